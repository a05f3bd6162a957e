/*
 * Holds an event type's id, title, icon URL and color as strings read by Gson from JSON. The color
 * stays text, so turning it into a displayable color is left to the caller.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class EventType implements Serializable {

    @SerializedName("color")
    private String color;

    @SerializedName("icon_url")
    private String iconUrl;

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    public EventType() {
    }

    public String getColor() {
        return color;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
