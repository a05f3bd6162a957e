/*
 * Holds a calendar reply as four lists mapped by Gson: calendar days, requested days, year labels
 * and CalendarResume entries. The four getters share one pattern, so callers can iterate any of
 * them without a null check.
 */
package com.valtevel.woworker.data.model;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.beans.CalendarResume;
import com.valtevel.woworker.repository.ApiResponse;

import java.io.Serializable;
import java.util.ArrayList;

public class CalendarResponse extends ApiResponse implements Serializable {

    @SerializedName("calendar")
    private ArrayList<CalendarDay> calendar = new ArrayList<>();
    @SerializedName("requests")
    private ArrayList<CalendarDay> requests = new ArrayList<>();
    @SerializedName("years")
    private ArrayList<String> years = new ArrayList<>();
    @SerializedName("resume")
    private ArrayList<CalendarResume> resume = new ArrayList<>();

    /**
     * If the reply sends an explicit null, Gson leaves the field null, and this getter swaps in a
     * new empty list. It returns the stored list itself, so items added through it stay in this
     * object. getRequests, getResume and getYears work the same way.
     */
    public ArrayList<CalendarDay> getCalendar() {
        if (calendar == null) {
            calendar = new ArrayList<>();
        }
        return calendar;
    }

    public ArrayList<CalendarDay> getRequests() {
        if (requests == null) {
            requests = new ArrayList<>();
        }
        return requests;
    }

    public ArrayList<CalendarResume> getResume() {
        if (resume == null) {
            resume = new ArrayList<>();
        }
        return resume;
    }

    public ArrayList<String> getYears() {
        if (years == null) {
            years = new ArrayList<>();
        }
        return years;
    }
}
