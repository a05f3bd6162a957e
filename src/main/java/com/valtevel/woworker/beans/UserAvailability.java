/*
 * Wraps a single integer type code read by Gson from the type key, with no setter.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class UserAvailability implements Serializable {

    @SerializedName("type")
    private int type;

    public UserAvailability() {
    }

    public int getType() {
        return type;
    }
}
