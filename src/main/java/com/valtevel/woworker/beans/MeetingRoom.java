/*
 * Describes a meeting room read from JSON: its background and icon, its name and description, two
 * limits given as integers, whether it is closed and whether it may be closed, and the Coworker
 * entries listed in it. After reading, only joinData can be changed, through setJoinData.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MeetingRoom implements Serializable {

    @SerializedName("background")
    private String background;

    @SerializedName("description")
    private String description;

    @SerializedName("icon")
    private String icon;

    @SerializedName("id")
    private String id;

    @SerializedName("join_data")
    private String joinData;

    /**
     * The two limits are returned exactly as read; no unit or range is checked here.
     */
    @SerializedName("max_time_closed")
    private int maxTimeClosed;

    @SerializedName("max_time_user")
    private int maxTimeUser;

    @SerializedName("name")
    private String name;

    /**
     * Starts empty, so getUsers gives an empty list when the users key is absent. The list
     * returned is the field itself, not a copy.
     */
    @SerializedName("users")
    private ArrayList<Coworker> users = new ArrayList<>();

    @SerializedName("allow_close")
    private boolean allowClose;

    @SerializedName("closed")
    private boolean closed;

    public MeetingRoom() {
    }

    public String getBackground() {
        return background;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getJoinData() {
        return joinData;
    }

    public int getMaxTimeClosed() {
        return maxTimeClosed;
    }

    public int getMaxTimeUser() {
        return maxTimeUser;
    }

    public String getName() {
        return name;
    }

    public ArrayList<Coworker> getUsers() {
        return users;
    }

    public boolean isAllowClose() {
        return allowClose;
    }

    public boolean isClosed() {
        return closed;
    }

    public void setJoinData(String joinData) {
        this.joinData = joinData;
    }
}
