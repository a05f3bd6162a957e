/*
 * Holds one decision read from JSON by Gson: a destination id, an int operator, and a value given
 * both as text and as a date string. Nothing here applies the operator or interprets its number.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Decision implements Serializable {

    @SerializedName("destination_id")
    private String destinationId;

    @SerializedName("operator")
    private int operator;

    @SerializedName("value")
    private String value;

    @SerializedName("value_date")
    private String valueDate;

    public Decision() {
    }

    public String getDestinationId() {
        return destinationId;
    }

    public int getOperator() {
        return operator;
    }

    public String getValue() {
        return value;
    }

    public String getValueDate() {
        return valueDate;
    }
}
