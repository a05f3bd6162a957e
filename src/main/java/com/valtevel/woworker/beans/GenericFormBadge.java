/*
 * Holds a badge message and its color as strings read from JSON by Gson; there are no setters, so
 * both stay as loaded.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class GenericFormBadge implements Serializable {

    @SerializedName("color")
    private String color;

    @SerializedName("message")
    private String message;

    public GenericFormBadge() {
    }

    public String getColor() {
        return color;
    }

    public String getMessage() {
        return message;
    }
}
