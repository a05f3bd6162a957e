/*
 * Describes one entry of a comparison, with a header flag, a name, image, email, integer flags and
 * two nested lists: comparativeDays holds ComparativeDay values and requestedPeriods holds
 * ComparativeRequest values. The object can come from JSON through Gson, using the keys in
 * @SerializedName. Every field also has a setter, so the entry can be assembled in code as well.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ComparativeItem implements Serializable {

    @SerializedName("admin")
    private int admin;

    /**
     * Starts empty, so an entry without comparative_days still yields a list; setComparativeDays
     * swaps in the caller's list itself, not a copy.
     */
    @SerializedName("comparative_days")
    private ArrayList<ComparativeDay> comparativeDays = new ArrayList<>();

    @SerializedName("enabled")
    private int enabled;

    @SerializedName("image")
    private String image;

    @SerializedName("name")
    private String name;

    @SerializedName("user_availability")
    private int userAvailability;

    /**
     * A JSON boolean, unlike the int flags beside it; it is false when the key is absent.
     */
    @SerializedName("header")
    private boolean header;

    @SerializedName("email")
    private String email;

    @SerializedName("requested_periods")
    private ArrayList<ComparativeRequest> requestedPeriods = new ArrayList<>();

    public ComparativeItem() {
    }

    public int getAdmin() {
        return admin;
    }

    public ArrayList<ComparativeDay> getComparativeDays() {
        return comparativeDays;
    }

    public int getEnabled() {
        return enabled;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public int getUserAvailability() {
        return userAvailability;
    }

    public boolean isHeader() {
        return header;
    }

    public void setAdmin(int admin) {
        this.admin = admin;
    }

    public void setComparativeDays(ArrayList<ComparativeDay> comparativeDays) {
        this.comparativeDays = comparativeDays;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public void setHeader(boolean header) {
        this.header = header;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRequestedPeriods(ArrayList<ComparativeRequest> requestedPeriods) {
        this.requestedPeriods = requestedPeriods;
    }

    public void setUserAvailability(int userAvailability) {
        this.userAvailability = userAvailability;
    }
}
