/*
 * Maps the cards reply into a list of working-hour cards. The list starts empty, but getCards has
 * no null guard, so a reply that sends cards as null yields null.
 */
package com.valtevel.woworker.data.model;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.WorkingHourCard;
import com.valtevel.woworker.repository.ApiResponse;

import java.util.ArrayList;

public class WorkingHourCardsResponse extends ApiResponse {

    @SerializedName("cards")
    private ArrayList<WorkingHourCard> cards = new ArrayList<>();

    static {
        obfuscation.strings.decoder.StringDecoder.decode(-502454403917852L);
    }

    public ArrayList<WorkingHourCard> getCards() {
        return cards;
    }
}
