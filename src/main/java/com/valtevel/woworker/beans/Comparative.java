/*
 * Holds one person's row in a comparison, built from JSON by Gson, which fills each field from the
 * key named in its @SerializedName. There are no setters, so values change only through
 * deserialization. Each person carries a list of ComparativeMatch entries, each a colour, a date
 * and an info text, all kept as raw strings.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Comparative implements Serializable {

    @SerializedName("email")
    private String email;

    @SerializedName("enabled")
    private int enabled;

    @SerializedName("image")
    private String image;

    @SerializedName("is_admin")
    private int isAdmin;

    /**
     * Starts as an empty list, so a response without the matches key still gives callers a list to
     * loop over.
     */
    @SerializedName("matches")
    private ArrayList<ComparativeMatch> matches = new ArrayList<>();

    @SerializedName("name")
    private String name;

    @SerializedName("user_availability")
    private int userAvailability;

    public Comparative() {
    }

    public String getEmail() {
        return email;
    }

    public int getEnabled() {
        return enabled;
    }

    public String getImage() {
        return image;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    /**
     * Returns the live list, so changes a caller makes through it show in this object.
     */
    public ArrayList<ComparativeMatch> getMatches() {
        return matches;
    }

    public String getName() {
        return name;
    }

    public int getUserAvailability() {
        return userAvailability;
    }

    public static class ComparativeMatch implements Serializable {

        @SerializedName("color")
        private String color;

        @SerializedName("date")
        private String date;

        @SerializedName("info")
        private String info;

        public ComparativeMatch() {
        }

        public String getColor() {
            return color;
        }

        public String getDate() {
            return date;
        }

        public String getInfo() {
            return info;
        }
    }
}
