/*
 * Gson model, not a view, holding a logo string and two integers, password_level and status; each
 * integer reads as 0 when its key is absent.
 */
package com.valtevel.woworker.data.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class HeaderViewHolder implements Serializable {

    @SerializedName("logo")
    private String logo;

    @SerializedName("password_level")
    private int passwordLevel;

    @SerializedName("status")
    private int status;

    public HeaderViewHolder() {
    }

    public String getLogo() {
        return logo;
    }

    public int getPasswordLevel() {
        return passwordLevel;
    }

    public int getStatus() {
        return status;
    }
}
