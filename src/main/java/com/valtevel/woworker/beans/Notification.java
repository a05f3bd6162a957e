/*
 * Models one notification read from JSON, with integer action, category and option codes, an area,
 * a destination, texts, images and a read flag. compareTo orders notifications by their UTC date
 * string. equals and hashCode use only action, destinationId and areaId. Because the two keys
 * differ, two notifications with the same date compare as 0 without being equal, and a sorted set
 * keeps only one of them.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

public class Notification implements Serializable, Comparable<Notification> {

    @SerializedName("action")
    private int action;

    @SerializedName("area_id")
    private String areaId;

    @SerializedName("area_image")
    private String areaImage;

    @SerializedName("area_name")
    private String areaName;

    @SerializedName("category")
    private int category;

    @SerializedName("date_utc")
    private String dateUtc;

    @SerializedName("destination_id")
    private String destinationId;

    @SerializedName("icon")
    private String icon;

    @SerializedName("id")
    private String id;

    @SerializedName("image")
    private String image;

    @SerializedName("option")
    private int option;

    @SerializedName("text")
    private String text;

    @SerializedName("read")
    private boolean read;

    public Notification() {
    }

    public int getAction() {
        return action;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getAreaImage() {
        return areaImage;
    }

    public String getAreaName() {
        return areaName;
    }

    public int getCategory() {
        return category;
    }

    public String getDateUtc() {
        return dateUtc;
    }

    public String getDestinationId() {
        return destinationId;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getOption() {
        return option;
    }

    public String getText() {
        return text;
    }

    public boolean isRead() {
        return read;
    }

    /**
     * Newest first: the UTC dates are compared as text (their fields run from year to second);
     * a notification without a date goes last.
     */
    @Override
    public int compareTo(Notification other) {
        if (dateUtc == null) {
            return other.dateUtc == null ? 0 : 1;
        }
        // other itself must not be null, or reading other.dateUtc throws.
        if (other.dateUtc == null) {
            return -1;
        }
        // The arguments are swapped to get descending order. With this date "10" and other "11",
        // the result is positive, so this goes after other. Text comparison follows time order
        // only while every date uses the same fixed-width layout.
        return other.dateUtc.compareTo(dateUtc);
    }

    /**
     * Notifications of the same action on the same content in the same area are equal: the list
     * shows them as one group (NotificationGroup), as the exclusions (ExcludeType) match them.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Notification)) {
            return false;
        }
        Notification other = (Notification) o;
        // Objects.equals lets a null destinationId or areaId match another null. Two notifications
        // with the same action and both ids null are therefore equal.
        return action == other.action && Objects.equals(destinationId, other.destinationId)
                && Objects.equals(areaId, other.areaId);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal notifications hash alike;
        // any change to one method must be made to the other.
        return Objects.hash(action, destinationId, areaId);
    }
}
