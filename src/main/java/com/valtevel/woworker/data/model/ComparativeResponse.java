/*
 * An API reply holding calendar days, comparatives, a CalendarResume under info, and the
 * requester. The two lists start empty, while info and requester stay null when the reply omits
 * them.
 */
package com.valtevel.woworker.data.model;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.beans.CalendarResume;
import com.valtevel.woworker.beans.Comparative;
import com.valtevel.woworker.repository.ApiResponse;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ComparativeResponse extends ApiResponse implements Serializable {

    @SerializedName("calendar_days")
    private ArrayList<CalendarDay> calendarDays = new ArrayList<>();

    @SerializedName("comparatives")
    private ArrayList<Comparative> comparatives = new ArrayList<>();

    @SerializedName("info")
    private CalendarResume info;

    @SerializedName("requester")
    private Requester requester;

    public ComparativeResponse() {
    }

    public ArrayList<CalendarDay> getCalendarDays() {
        return calendarDays;
    }

    public ArrayList<Comparative> getComparatives() {
        return comparatives;
    }

    public CalendarResume getInfo() {
        return info;
    }

    public Requester getRequester() {
        return requester;
    }

    /**
     * The requester is parsed as a Comparative with an added request_status_id, whose int defaults
     * to 0 when the key is missing.
     */
    public static class Requester extends Comparative {

        @SerializedName("request_status_id")
        private int requestStatusId;

        public Requester() {
        }

        public int getRequestStatusId() {
            return requestStatusId;
        }
    }
}
