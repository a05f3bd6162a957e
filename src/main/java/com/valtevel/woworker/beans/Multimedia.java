/*
 * Describes one shared media item of an area, with its date, the destination it belongs to and
 * that destination's integer type, a document title, a file icon and a url, all read from JSON.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Multimedia implements Serializable {

    @SerializedName("area_id")
    private String areaId;

    @SerializedName("date")
    private String date;

    @SerializedName("destination_id")
    private String destinationId;

    @SerializedName("destination_type")
    private int destinationType;

    @SerializedName("document_title")
    private String documentTitle;

    @SerializedName("file_icon")
    private String fileIcon;

    @SerializedName("url")
    private String url;

    /**
     * header and date are the only settable fields. A header row built on the device therefore
     * carries just these two and leaves the rest null or zero.
     */
    @SerializedName("header")
    private boolean header;

    public Multimedia() {
    }

    public String getAreaId() {
        return areaId;
    }

    public String getDate() {
        return date;
    }

    public String getDestinationId() {
        return destinationId;
    }

    public int getDestinationType() {
        return destinationType;
    }

    public String getDocumentTitle() {
        return documentTitle;
    }

    public String getFileIcon() {
        return fileIcon;
    }

    public String getUrl() {
        return url;
    }

    public boolean isHeader() {
        return header;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setHeader(boolean header) {
        this.header = header;
    }
}
