/*
 * An image URL and a text string read from JSON by Gson, exposed through getters only, with no
 * setters or logic.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class WorkingHourCard implements Serializable {

    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("text")
    private String text;

    public WorkingHourCard() {
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getText() {
        return text;
    }
}
