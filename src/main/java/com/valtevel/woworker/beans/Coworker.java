/*
 * Describes a coworker as Gson reads it from JSON: names, id, image, areas, delegations, counts
 * and follow flags. Identity rests only on the id string, which equals and hashCode both use while
 * ignoring every other field.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Coworker implements Serializable {

    @SerializedName("areas")
    private ArrayList<String> areas = new ArrayList<>();

    @SerializedName("block_type")
    private int blockType;

    @SerializedName("complete_name")
    private String completeName;

    @SerializedName("delegations")
    private String delegations;

    @SerializedName("id")
    private String id;

    @SerializedName("image")
    private String image;

    @SerializedName("last_name")
    private String lastName;

    @SerializedName("name")
    private String name;

    @SerializedName("number_publications")
    private int numberPublications;

    @SerializedName("user_availability")
    private int userAvailability;

    @SerializedName("admin")
    private boolean admin;

    @SerializedName("follow")
    private boolean follow;

    @SerializedName("follows_me")
    private boolean followsMe;

    @SerializedName("guest")
    private boolean guest;

    public Coworker() {
    }

    public ArrayList<String> getAreas() {
        return areas;
    }

    public int getBlockType() {
        return blockType;
    }

    public String getCompleteName() {
        return completeName;
    }

    public String getDelegations() {
        return delegations;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getLastName() {
        return lastName;
    }

    public String getName() {
        return name;
    }

    public int getNumberPublications() {
        return numberPublications;
    }

    public int getUserAvailability() {
        return userAvailability;
    }

    public boolean isAdmin() {
        return admin;
    }

    public boolean isFollow() {
        return follow;
    }

    public boolean isFollowsMe() {
        return followsMe;
    }

    public boolean isGuest() {
        return guest;
    }

    /**
     * Changing the id changes equals and hashCode, so never call this while the object sits in a
     * HashSet or serves as a HashMap key, or it can no longer be found there.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** Hashes only id, as equals compares only id. */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Example: a null id leaves result at 31 * 1 + 0 = 31, so every coworker with a null id
        // shares hash 31, which fits equals treating them as equal.
        result = prime * result + ((id == null) ? 0 : id.hashCode());
        return result;
    }

    /** Two coworkers are the same person when their ids match. */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        } else if (Coworker.class != obj.getClass()) {
            return false;
        }
        // Objects.equals makes two null ids match, and a null id never matches a non-null one.
        return Objects.equals(this.getId(), ((Coworker) obj).getId());
    }
}
