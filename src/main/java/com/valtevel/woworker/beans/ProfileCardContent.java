/*
 * A single key and value pair of strings read from JSON by Gson, with no way to change either
 * afterwards.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ProfileCardContent implements Serializable {

    @SerializedName("key")
    private String key;

    @SerializedName("value")
    private String value;

    public ProfileCardContent() {
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
