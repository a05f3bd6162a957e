/*
 * Holds the display data for an in-app currency as Gson maps it from JSON: an icon, an info text,
 * and the name in singular and plural form. It has getters only, so nothing in this class changes
 * the values after reading.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Coin implements Serializable {

    @SerializedName("coin_icon")
    private String coinIcon;

    @SerializedName("coin_info_text")
    private String coinInfoText;

    @SerializedName("coin_name")
    private String coinName;

    @SerializedName("coin_name_plural")
    private String coinNamePlural;

    public Coin() {
    }

    public String getCoinIcon() {
        return coinIcon;
    }

    public String getCoinInfoText() {
        return coinInfoText;
    }

    public String getCoinName() {
        return coinName;
    }

    public String getCoinNamePlural() {
        return coinNamePlural;
    }
}
