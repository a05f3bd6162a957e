/*
 * Carries a single image url, read from the url key of a JSON object; there is no setter.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ImageTicket implements Serializable {

    @SerializedName("url")
    private String url;

    public ImageTicket() {
    }

    public String getUrl() {
        return url;
    }
}
