/*
 * Gives an icon and a title for each of three moods (happy, normal and sad), as read from JSON.
 * Each icon pairs with the title of the same mood. Any of the six strings is null when its key is
 * absent, and there are no setters.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class MoodSettings implements Serializable {

    @SerializedName("happy_icon")
    private String happyIcon;

    @SerializedName("happy_title")
    private String happyTitle;

    @SerializedName("normal_icon")
    private String normalIcon;

    @SerializedName("normal_title")
    private String normalTitle;

    @SerializedName("sad_icon")
    private String sadIcon;

    @SerializedName("sad_title")
    private String sadTitle;

    public MoodSettings() {
    }

    public String getHappyIcon() {
        return happyIcon;
    }

    public String getHappyTitle() {
        return happyTitle;
    }

    public String getNormalIcon() {
        return normalIcon;
    }

    public String getNormalTitle() {
        return normalTitle;
    }

    public String getSadIcon() {
        return sadIcon;
    }

    public String getSadTitle() {
        return sadTitle;
    }
}
