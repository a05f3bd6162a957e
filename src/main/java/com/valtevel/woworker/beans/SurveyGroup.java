/*
 * Maps a survey group from JSON: id, name, a colour string and a list of SurveyLevel entries.
 * getLevels never returns null, and getColor normalises the stored colour when it is read.
 */
package com.valtevel.woworker.beans;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import app.strings.decoder.StringDecoder;

import java.io.Serializable;
import java.util.ArrayList;

public class SurveyGroup implements Serializable {

    @SerializedName("group_id")
    private String id = StringDecoder.decode(-156421773781020L);

    @SerializedName("group_name")
    private String title = StringDecoder.decode(-156426068748316L);

    @SerializedName("group_color")
    private String color = StringDecoder.decode(-156430363715612L);

    @SerializedName("levels")
    private ArrayList<SurveyLevel> levels;

    /**
     * Instantiates a new Survey group.
     */
    public SurveyGroup() {
        levels = new ArrayList<>();
    }

    /**
     * Gets id.
     *
     * @return the id
     */
    public String getId() {
        return id;
    }

    /**
     * Gets title.
     *
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * Gets color.
     *
     * @return the color
     */
    public String getColor() {
        // Null or empty colours are returned untouched. Otherwise a fixed prefix is prepended
        // unless the value already contains a fixed marker, and the result is written back to the
        // field, so later calls see the prefixed value.
        if (!TextUtils.isEmpty(color) && !color.contains(StringDecoder.decode(-156434658682908L))) {
            color = StringDecoder.decode(-156443248617500L) + color;
        }
        return color;
    }

    /**
     * Gets levels.
     *
     * @return the levels
     */
    public ArrayList<SurveyLevel> getLevels() {
        if(levels == null){
            levels = new ArrayList<>();
        }
        return levels;
    }
}
