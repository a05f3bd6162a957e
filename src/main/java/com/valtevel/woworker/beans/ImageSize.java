/*
 * Holds one image's url with its width and height, as Gson reads them from JSON or as the
 * constructor builds them; there are no setters, so the values stay as first set.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ImageSize implements Serializable {

    @SerializedName("url")
    private String url;

    @SerializedName("width")
    private int width;

    @SerializedName("height")
    private int height;

    public ImageSize(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }
}
