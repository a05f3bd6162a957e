/*
 * Gson model of one string read from the value key; null when that key is absent.
 */
package com.valtevel.woworker.data.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ValueSource implements Serializable {

    @SerializedName("value")
    private String value;

    public ValueSource() {
    }

    public String getValue() {
        return value;
    }
}
