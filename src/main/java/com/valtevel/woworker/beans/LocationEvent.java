/*
 * Describes a place as an id, a title and coordinates, filled from JSON by Gson or set one field
 * at a time through its setters; MsgChat carries one as a message's location.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class LocationEvent implements Serializable {

    @SerializedName("id")
    private String id;

    /**
     * Latitude and longitude are kept as strings, so code that plots or compares them has to parse
     * them and handle null or non-numeric text.
     */
    @SerializedName("latitude")
    private String latitude;

    @SerializedName("longitude")
    private String longitude;

    @SerializedName("title")
    private String title;

    @SerializedName("empty")
    private boolean empty;

    @SerializedName("temporal_location")
    private boolean temporalLocation;

    public LocationEvent() {
    }

    public String getId() {
        return id;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getTitle() {
        return title;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setTemporalLocation(boolean temporalLocation) {
        this.temporalLocation = temporalLocation;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
