/*
 * Holds a titled summary that Gson fills from JSON. The summary is a list of name and value pairs,
 * each one a nested CalendarResumeItem.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CalendarResume implements Serializable {

    /**
     * Starts as an empty list, so getItems returns a list rather than null when the JSON has no
     * "items" key. getItems hands out this same list, so a caller's changes show in the object.
     */
    @SerializedName("items")
    private ArrayList<CalendarResumeItem> items = new ArrayList<>();

    @SerializedName("title")
    private String title;

    public CalendarResume() {
    }

    public ArrayList<CalendarResumeItem> getItems() {
        return items;
    }

    public String getTitle() {
        return title;
    }

    public static class CalendarResumeItem implements Serializable {

        @SerializedName("name")
        private String name;

        @SerializedName("value")
        private String value;

        public CalendarResumeItem() {
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
