/*
 * A named frame with a URL, read by Gson, plus an empty_frame flag. The name and the flag have
 * setters so code can build an entry itself, but url stays null unless it came from JSON.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ProfileFrame implements Serializable {

    @SerializedName("name")
    private String name;

    @SerializedName("url")
    private String url;

    @SerializedName("empty_frame")
    private boolean emptyFrame;

    public ProfileFrame() {
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public boolean isEmptyFrame() {
        return emptyFrame;
    }

    public void setEmptyFrame(boolean emptyFrame) {
        this.emptyFrame = emptyFrame;
    }

    public void setName(String name) {
        this.name = name;
    }
}
