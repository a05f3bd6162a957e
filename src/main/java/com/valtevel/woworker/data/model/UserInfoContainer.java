/*
 * Gson model of a response whose user info records arrive under the generic key items.
 */
package com.valtevel.woworker.data.model;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.repository.ApiResponse;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserInfoContainer extends ApiResponse implements Serializable {

    /**
     * Stays empty when the JSON has no items key.
     */
    @SerializedName("items")
    private ArrayList<UserInfo> items = new ArrayList<>();

    public UserInfoContainer() {
    }

    public ArrayList<UserInfo> getItems() {
        return items;
    }
}
