/*
 * Carries a group's integer id, image and name with a help text, as read from JSON for a post
 * error; all four fields are read-only.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class PostError implements Serializable {

    @SerializedName("group_id")
    private int groupId;

    @SerializedName("group_image")
    private String groupImage;

    @SerializedName("group_name")
    private String groupName;

    @SerializedName("help_text")
    private String helpText;

    public PostError() {
    }

    public int getGroupId() {
        return groupId;
    }

    public String getGroupImage() {
        return groupImage;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getHelpText() {
        return helpText;
    }
}
