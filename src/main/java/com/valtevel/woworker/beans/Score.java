/*
 * A named score whose total arrives as a string rather than a number, so callers must parse it
 * before arithmetic.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Score implements Serializable {

    @SerializedName("name")
    private String name;

    @SerializedName("total")
    private String total;

    public Score() {
    }

    public String getName() {
        return name;
    }

    public String getTotal() {
        return total;
    }
}
