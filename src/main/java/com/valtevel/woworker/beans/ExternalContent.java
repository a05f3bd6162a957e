/*
 * Describes an external content item read by Gson from JSON: id, name, URL, icon, priority, scroll
 * and fullscreen position, plus rotation and open-in-browser flags. Items nest: sections holds
 * more ExternalContent objects, each with its own sections, so the data forms a tree that callers
 * walk recursively.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ExternalContent implements Serializable {

    @SerializedName("fullscreen_position")
    private int fullscreenPosition;

    @SerializedName("icon")
    private String icon;

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("priority")
    private int priority;

    @SerializedName("scroll")
    private int scroll;

    /**
     * Starts empty, so a leaf without a sections key yields an empty list and recursion ends
     * there.
     */
    @SerializedName("sections")
    private ArrayList<ExternalContent> sections = new ArrayList<>();

    @SerializedName("url")
    private String url;

    @SerializedName("allow_rotation")
    private boolean allowRotation;

    @SerializedName("open_in_browser")
    private boolean openInBrowser;

    public ExternalContent() {
    }

    public int getFullscreenPosition() {
        return fullscreenPosition;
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

    public int getPriority() {
        return priority;
    }

    public int getScroll() {
        return scroll;
    }

    public ArrayList<ExternalContent> getSections() {
        return sections;
    }

    public String getUrl() {
        return url;
    }

    public boolean isAllowRotation() {
        return allowRotation;
    }

    public boolean isOpenInBrowser() {
        return openInBrowser;
    }
}
