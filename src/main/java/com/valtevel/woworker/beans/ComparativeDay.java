/*
 * Carries one day of a comparison with a primary and a secondary colour, all as strings read from
 * JSON by Gson or set in code through the setters.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ComparativeDay implements Serializable {

    /**
     * Stored exactly as received; nothing here checks the format of the day or the colours.
     */
    @SerializedName("day")
    private String day;

    @SerializedName("primary_color")
    private String primaryColor;

    @SerializedName("secondary_color")
    private String secondaryColor;

    public ComparativeDay() {
    }

    public String getDay() {
        return day;
    }

    public String getPrimaryColor() {
        return primaryColor;
    }

    public String getSecondaryColor() {
        return secondaryColor;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setPrimaryColor(String primaryColor) {
        this.primaryColor = primaryColor;
    }

    public void setSecondaryColor(String secondaryColor) {
        this.secondaryColor = secondaryColor;
    }
}
