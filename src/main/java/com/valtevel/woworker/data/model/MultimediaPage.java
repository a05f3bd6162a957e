/*
 * Response model for one page of multimedia content: the page number, the total page count and
 * that page's items, initialized to 0 and an empty list. getMultimediaContent returns the field as
 * is, without the null replacement the other list models apply.
 */
package com.valtevel.woworker.data.model;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.Multimedia;
import com.valtevel.woworker.repository.ApiResponse;

import java.util.ArrayList;

public class MultimediaPage extends ApiResponse {
    @SerializedName("total_pages")
    private int totalPages = 0;
    @SerializedName("page")
    private int page = 0;
    @SerializedName("multimedia_content")
    private ArrayList<Multimedia> multimediaContent = new ArrayList<>();

    public ArrayList<Multimedia> getMultimediaContent() {
        return multimediaContent;
    }

    public int getPage() {
        return page;
    }

    public int getTotalPages() {
        return totalPages;
    }
}
