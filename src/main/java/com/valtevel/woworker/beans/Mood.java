/*
 * Pairs a Banner card with the MoodSettings for it, both read from JSON; either is null when its
 * key is missing.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Mood implements Serializable {

    @SerializedName("card")
    private Banner card;

    @SerializedName("settings")
    private MoodSettings settings;

    public Mood() {
    }

    public Banner getCard() {
        return card;
    }

    public MoodSettings getSettings() {
        return settings;
    }
}
