/*
 * A dated text entry read from JSON, with the date kept as an unparsed string and no setters.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class UserInfoLog implements Serializable {

    @SerializedName("date")
    private String date;

    @SerializedName("text")
    private String text;

    public UserInfoLog() {
    }

    public String getDate() {
        return date;
    }

    public String getText() {
        return text;
    }
}
