/*
 * Wraps the list of calendar years that the server returns as strings under calendar_years.
 */
package com.valtevel.woworker.data.model;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.repository.ApiResponse;

import java.util.ArrayList;

public class CalendarYearsResponse extends ApiResponse {

    @SerializedName("calendar_years")
    private ArrayList<String> calendarYears;

    public CalendarYearsResponse() {
        this.calendarYears = new ArrayList<>();
    }

    public ArrayList<String> getCalendarYears() {
        // Replaces a null list with an empty one and keeps it, so callers can loop without a null
        // check.
        if(this.calendarYears == null){
            this.calendarYears= new ArrayList<>();
        }
        return calendarYears;
    }
}
