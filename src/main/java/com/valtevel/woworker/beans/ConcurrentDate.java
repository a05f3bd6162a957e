/*
 * Holds one event's start and finish date strings and its numeric id as Gson reads them from JSON,
 * plus a formatted date that code sets afterwards.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ConcurrentDate implements Serializable {

    @SerializedName("event_date_finish")
    private String eventDateFinish;

    @SerializedName("event_date_start")
    private String eventDateStart;

    /**
     * Stays 0 when the JSON has no id key.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("date_formatted")
    private String dateFormatted;

    public ConcurrentDate() {
    }

    public String getEventDateFinish() {
        return eventDateFinish;
    }

    public String getEventDateStart() {
        return eventDateStart;
    }

    public int getId() {
        return id;
    }

    public void setDateFormatted(String dateFormatted) {
        this.dateFormatted = dateFormatted;
    }
}
