/*
 * Holds one requested period as a colour, an info text and start and end dates, all strings. The
 * dates are kept as text, so no parsing and no check that start precedes end happens here. Values
 * arrive through the setters or from JSON via the Gson keys.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Date;

public class ComparativeRequest implements Serializable {

    @SerializedName("color")
    private String color;

    @SerializedName("end_request_date")
    private String endRequestDate;

    @SerializedName("info")
    private String info;

    @SerializedName("start_request_date")
    private String startRequestDate;

    public ComparativeRequest() {
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setEndRequestDate(String endRequestDate) {
        this.endRequestDate = endRequestDate;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setStartRequestDate(String startRequestDate) {
        this.startRequestDate = startRequestDate;
    }
}
