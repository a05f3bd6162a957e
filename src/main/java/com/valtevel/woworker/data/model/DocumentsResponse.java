/*
 * Gson model of a response with one category and the documents listed under it, each read from its
 * own JSON key.
 */
package com.valtevel.woworker.data.model;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.repository.ApiResponse;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DocumentsResponse extends ApiResponse implements Serializable {

    /**
     * Null when the response has no category key, as no default is set.
     */
    @SerializedName("category")
    private Category category;

    @SerializedName("documents")
    private ArrayList<Document> documents = new ArrayList<>();

    public DocumentsResponse() {
    }

    public Category getCategory() {
        return category;
    }

    public ArrayList<Document> getDocuments() {
        return documents;
    }
}
