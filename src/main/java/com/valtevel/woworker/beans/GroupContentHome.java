/*
 * Holds a group's id, name, icon and an int enabled value as read by Gson from JSON. The enabled
 * value is returned raw, unlike Config, which turns its int switches into booleans.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class GroupContentHome implements Serializable {

    @SerializedName("enabled")
    private int enabled;

    @SerializedName("icon")
    private String icon;

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    public GroupContentHome() {
    }

    public int getEnabled() {
        return enabled;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
