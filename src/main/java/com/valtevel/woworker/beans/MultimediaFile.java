/*
 * Wraps a file to show or open: its url, its type as a string, whether it may be downloaded, an
 * optional Document and a can_email flag.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class MultimediaFile implements Serializable {

    @SerializedName("url")
    private String url;

    @SerializedName("type")
    private String type;

    @SerializedName("downloadable")
    private boolean downloadable;

    @SerializedName("document")
    private Document document;

    /**
     * canEmail is set by neither constructor, so it stays false unless Gson fills it from
     * can_email.
     */
    @SerializedName("can_email")
    private boolean canEmail;

    /**
     * Leaves document null; use the four-argument constructor when the file has a Document.
     */
    public MultimediaFile(String url, String type, boolean downloadable) {
        this.url = url;
        this.type = type;
        this.downloadable = downloadable;
    }

    public MultimediaFile(String url, String type, Document document, boolean downloadable) {
        this.url = url;
        this.type = type;
        this.document = document;
        this.downloadable = downloadable;
    }

    public Document getDocument() {
        return document;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public boolean isCanEmail() {
        return canEmail;
    }

    public boolean isDownloadable() {
        return downloadable;
    }
}
