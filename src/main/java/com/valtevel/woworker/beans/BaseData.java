/*
 * Holds one key and value pair that Gson maps to and from the JSON keys "key" and "value". The
 * class has no setters, so both are set only by the constructor.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class BaseData implements Serializable {

    @SerializedName("key")
    private String key;

    @SerializedName("value")
    private String value;

    public BaseData(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
