/*
 * Carries a coin balance: the coin, the total balance, the conversion count, and two
 * ProductCatalog lists, one of products and one of conversions. The constructor sets defaults so
 * that a JSON body missing any of these keys still yields a coin, zero counts and empty lists. The
 * getters return the fields as stored.
 */
package com.valtevel.woworker.data.model;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.beans.ProductCatalog;
import com.valtevel.woworker.repository.ApiResponse;

import java.io.Serializable;
import java.util.ArrayList;

import codec.strings.decoder.StringDecoder;

public class CoinBalanceResponse extends ApiResponse implements Serializable {
    @SerializedName("coin")
    private Coin coin;
    @SerializedName("total_balance")
    private int totalBalance;
    @SerializedName("total_conversions")
    private int totalConversions;
    @SerializedName("products")
    private ArrayList<ProductCatalog> products;
    @SerializedName("conversions")
    private ArrayList<ProductCatalog> conversions;

    static {
        StringDecoder.decode(-503283332605980L);
    }

    public CoinBalanceResponse() {
        this.coin = new Coin();
        this.totalBalance = 0;
        this.totalConversions = 0;
        this.products = new ArrayList<>();
        this.conversions = new ArrayList<>();
    }

    public Coin getCoin() {
        return coin;
    }

    /**
     * There is no null guard here, so if the field was set to null this returns null, unlike the
     * empty default from the constructor.
     */
    public ArrayList<ProductCatalog> getConversions() {
        return conversions;
    }

    public ArrayList<ProductCatalog> getProducts() {
        return products;
    }

    public int getTotalBalance() {
        return totalBalance;
    }

    public int getTotalConversions() {
        return totalConversions;
    }
}
