/*
 * Describes one notification type's state from JSON: its integer type and name, disabled and muted
 * flags kept as integers, and an expiration date kept as a string. All fields are read-only and
 * are returned as read.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class NotificationType implements Serializable {

    @SerializedName("disabled")
    private int disabled;

    @SerializedName("expiration_date")
    private String expirationDate;

    @SerializedName("muted")
    private int muted;

    @SerializedName("name")
    private String name;

    @SerializedName("type")
    private int type;

    public NotificationType() {
    }

    public int getDisabled() {
        return disabled;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public int getMuted() {
        return muted;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
