/*
 * Describes one calendar entry as Gson maps it from JSON: its dates as server text, a status code
 * with its description, display color and texts, half-day and request flags, and a linked Ticket.
 * compareTo gives entries a natural order by start date text, so sorting a list of them orders it
 * by that text alone. The setters let code change the dates, color, info, request flag and linked
 * Ticket after reading.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Date;

public class CalendarDay implements Serializable, Comparable<CalendarDay> {

    @SerializedName("color")
    private String color;

    @SerializedName("comment")
    private String comment;

    /**
     * date, startDate and endDate are kept as plain text; nothing in this class parses them.
     */
    @SerializedName("date")
    private String date;

    @SerializedName("end_date")
    private String endDate;

    @SerializedName("guid")
    private String guid;

    @SerializedName("id_ticket_category")
    private String idTicketCategory;

    @SerializedName("info")
    private String info;

    @SerializedName("reviser_name")
    private String reviserName;

    @SerializedName("start_date")
    private String startDate;

    @SerializedName("status")
    private int status;

    @SerializedName("status_desc")
    private String statusDesc;

    @SerializedName("title")
    private String title;

    @SerializedName("half_day")
    private boolean halfDay;

    @SerializedName("request")
    private boolean request;

    /**
     * The linked Ticket, filled from the JSON "object" key or by setObject.
     */
    @SerializedName("object")
    private Ticket object;

    @SerializedName("name")
    private String name;

    public CalendarDay() {
    }

    public String getColor() {
        return color;
    }

    public String getComment() {
        return comment;
    }

    public String getDate() {
        return date;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getGuid() {
        return guid;
    }

    public String getIdTicketCategory() {
        return idTicketCategory;
    }

    public String getInfo() {
        return info;
    }

    public String getReviserName() {
        return reviserName;
    }

    public String getStartDate() {
        return startDate;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public String getTitle() {
        return title;
    }

    public boolean isHalfDay() {
        return halfDay;
    }

    public boolean isRequest() {
        return request;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setObject(Ticket object) {
        this.object = object;
    }

    public void setRequest(boolean request) {
        this.request = request;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public Ticket getObject() {
        return object;
    }

    public String getName() {
        return name;
    }

    /**
     * Natural order: by start date (the server's date text), days without one first.
     */
    @Override
    public int compareTo(CalendarDay other) {
        // Traced: null against a set date gives -1, a set date against null gives 1, and two nulls
        // give 0.
        if (startDate == null || other.startDate == null) {
            return startDate == null ? (other.startDate == null ? 0 : -1) : 1;
        }
        // Plain String order, so it matches time order only when both texts share one fixed-width
        // layout: "9" sorts after "10". Two days with the same start date compare as 0 even when
        // other fields differ, so a sorted set keeps just one of them.
        return startDate.compareTo(other.startDate);
    }
}
