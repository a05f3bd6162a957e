/*
 * A link plus a named document link, built either by Gson from the JSON keys or directly through
 * the constructor, in the order url, name, document url.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class AdditionalInfo implements Serializable {

    @SerializedName("url")
    private String url;

    /**
     * The two document fields use the snake_case keys document_name and document_url, so renaming
     * the Java fields does not change the JSON they map to.
     */
    @SerializedName("document_name")
    private String documentName;

    @SerializedName("document_url")
    private String documentUrl;

    public AdditionalInfo(String url, String documentName, String documentUrl) {
        this.url = url;
        this.documentName = documentName;
        this.documentUrl = documentUrl;
    }

    public String getDocumentName() {
        return documentName;
    }

    public String getDocumentUrl() {
        return documentUrl;
    }

    public String getUrl() {
        return url;
    }
}
