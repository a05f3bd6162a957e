/*
 * Describes one process as Gson reads it from JSON. It holds names, images, date strings kept
 * unparsed, a completion percent, a blocked flag with its message, and the ordered list of
 * ProcessAction steps under config. There are no setters, so after deserialization its values
 * change only through the list getConfig returns, which is the live field rather than a copy.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Process implements Serializable {

    @SerializedName("blocked_msg")
    private String blockedMsg;

    @SerializedName("completed_date")
    private String completedDate;

    /**
     * Starts empty so a response without a config key still yields an empty list; an explicit JSON
     * null replaces it with null.
     */
    @SerializedName("config")
    private ArrayList<ProcessAction> config = new ArrayList<>();

    @SerializedName("description")
    private String description;

    @SerializedName("duration")
    private String duration;

    @SerializedName("finish_date")
    private String finishDate;

    @SerializedName("group_image")
    private String groupImage;

    @SerializedName("group_name")
    private String groupName;

    @SerializedName("id")
    private String id;

    @SerializedName("image")
    private String image;

    @SerializedName("name")
    private String name;

    /**
     * A double, so Gson accepts both whole and fractional JSON numbers here.
     */
    @SerializedName("percent")
    private double percent;

    @SerializedName("blocked")
    private boolean blocked;

    public Process() {
    }

    public String getBlockedMsg() {
        return blockedMsg;
    }

    public String getCompletedDate() {
        return completedDate;
    }

    public ArrayList<ProcessAction> getConfig() {
        return config;
    }

    public String getDescription() {
        return description;
    }

    public String getDuration() {
        return duration;
    }

    public String getFinishDate() {
        return finishDate;
    }

    public String getGroupImage() {
        return groupImage;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public double getPercent() {
        return percent;
    }

    public boolean isBlocked() {
        return blocked;
    }
}
