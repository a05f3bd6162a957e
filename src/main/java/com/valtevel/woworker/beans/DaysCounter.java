/*
 * Holds an event's name, its date, a day count and an image, all as strings read by Gson from
 * JSON. The day count stays text, so any arithmetic on it needs parsing first.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class DaysCounter implements Serializable {

    @SerializedName("date")
    private String date;

    @SerializedName("days")
    private String days;

    @SerializedName("event")
    private String event;

    @SerializedName("image")
    private String image;

    public DaysCounter() {
    }

    public String getDate() {
        return date;
    }

    public String getDays() {
        return days;
    }

    public String getEvent() {
        return event;
    }

    public String getImage() {
        return image;
    }
}
