/*
 * An id and label pair filled from JSON by Gson. It has no setters, so it is read-only after
 * parsing.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ActionTicket implements Serializable {

    /**
     * Stays 0 when the JSON has no id key.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("label")
    private String label;

    public ActionTicket() {
    }

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }
}
