/*
 * Holds a poll's closing date as a string and its list of PollOptions, read from JSON or set
 * through the setters.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Poll implements Serializable {

    @SerializedName("date_to")
    private String date_to;

    @SerializedName("options")
    private ArrayList<PollOptions> options = new ArrayList<>();

    public Poll() {
    }

    public String getDate_to() {
        return date_to;
    }

    public ArrayList<PollOptions> getOptions() {
        return options;
    }

    public void setDate_to(String date_to) {
        this.date_to = date_to;
    }

    /**
     * Replaces the list reference itself, so passing null makes getOptions return null.
     */
    public void setOptions(ArrayList<PollOptions> options) {
        this.options = options;
    }
}
