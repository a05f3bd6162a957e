/*
 * An award parsed by Gson. It holds a nested AwardType object under award_type and keeps its dates
 * as the raw strings the JSON gives.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Award implements Serializable {

    /**
     * Parsed as a nested object, and null when award_type is missing.
     */
    @SerializedName("award_type")
    private AwardType awardType;

    /**
     * date and expiration_date stay as plain strings, and nothing here parses or compares them.
     */
    @SerializedName("date")
    private String date;

    @SerializedName("expiration_date")
    private String expirationDate;

    @SerializedName("id")
    private String id;

    @SerializedName("image")
    private String image;

    @SerializedName("title")
    private String title;

    /**
     * An int, so Gson fails to parse a value with a fraction such as 1.5.
     */
    @SerializedName("value")
    private int value;

    public Award() {
    }

    public AwardType getAwardType() {
        return awardType;
    }

    public String getDate() {
        return date;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public int getValue() {
        return value;
    }
}
