/*
 * Holds an evaluation's title, a help document URL and its list of Period entries as read from
 * JSON by Gson.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Evaluation implements Serializable {

    @SerializedName("help_document_url")
    private String helpDocumentUrl;

    /**
     * Starts empty, so an evaluation without periods still yields a list.
     */
    @SerializedName("periods")
    private ArrayList<Period> periods = new ArrayList<>();

    @SerializedName("title")
    private String title;

    public Evaluation() {
    }

    public String getHelpDocumentUrl() {
        return helpDocumentUrl;
    }

    public ArrayList<Period> getPeriods() {
        return periods;
    }

    public String getTitle() {
        return title;
    }
}
