/*
 * A Gson-mapped card holder: id, name, last name, image and status, plus their ProfileCard list.
 * All fields are read only through getters.
 */
package com.valtevel.woworker.data.entities;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.ProfileCard;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CardProfile implements Serializable {

    /**
     * This starts as an empty list, so getCards is not null when the JSON has no cards key.
     */
    @SerializedName("cards")
    private ArrayList<ProfileCard> cards = new ArrayList<>();

    @SerializedName("id")
    private String id;

    @SerializedName("image")
    private String image;

    @SerializedName("lastname")
    private String lastname;

    @SerializedName("name")
    private String name;

    @SerializedName("status")
    private int status;

    public CardProfile() {
    }

    public ArrayList<ProfileCard> getCards() {
        return cards;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getLastname() {
        return lastname;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }
}
