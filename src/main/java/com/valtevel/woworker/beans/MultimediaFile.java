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

    @SerializedName("can_email")
    private boolean canEmail;

    @SerializedName("document")
    private Document document;

    public MultimediaFile(String url, String type, boolean downloadable) {
        this.url = url;
        this.type = type;
        this.downloadable = downloadable;
    }

    public MultimediaFile(String url, String type, boolean downloadable, boolean canEmail) {
        this.url = url;
        this.type = type;
        this.downloadable = downloadable;
        this.canEmail = canEmail;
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
