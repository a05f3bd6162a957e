/*
 * Carries an awards screen's data parsed from JSON: the coin, a catalog flag stored as an int, the
 * total count, user id and name strings, and the award list. The constructor seeds every field
 * with a default, so keys missing from the JSON still leave usable values. getAwards also replaces
 * a null list before returning it.
 */
package com.valtevel.woworker.data.model;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.Award;
import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.repository.ApiResponse;

import java.util.ArrayList;

import codec.strings.decoder.StringDecoder;

public class AwardsResponse extends ApiResponse {
    @SerializedName("coin")
    private Coin coin;
    @SerializedName("catalog_enabled")
    private int catalogEnabled;
    @SerializedName("empty_awards")
    private String emptyAwards;
    @SerializedName("total_awards")
    private int totalAwards;
    @SerializedName("user_id_awards")
    private String userIdAwards;
    @SerializedName("user_name_awards")
    private String userNameAwards;
    @SerializedName("awards")
    private ArrayList<Award> awards;

    public AwardsResponse() {
        this.coin = new Coin();
        this.catalogEnabled = 0;
        this.emptyAwards = StringDecoder.decode(-501801568888860L);
        this.totalAwards = 0;
        this.userIdAwards = StringDecoder.decode(-501805863856156L);
        this.userNameAwards = StringDecoder.decode(-501810158823452L);
        // Starting from an empty list means a response without an awards key iterates as zero
        // awards.
        this.awards = new ArrayList<>();
    }


    public ArrayList<Award> getAwards() {
        // The new list is stored in the field, so later calls, and any additions made through
        // them, share that one list.
        if(this.awards==null){
            this.awards = new ArrayList<>();
        }
        return this.awards;
    }

    public int getCatalogEnabled() {
        return this.catalogEnabled;
    }

    /**
     * Unlike getAwards, this has no null guard and returns the field as it is stored.
     */
    public Coin getCoin() {
        return this.coin;
    }

    public String getEmptyAwards() {
        return this.emptyAwards;
    }

    public int getTotalAwards() {
        return this.totalAwards;
    }

    public String getUserIdAwards() {
        return this.userIdAwards;
    }

    public String getUserNameAwards() {
        return this.userNameAwards;
    }
}
