package com.valtevel.woworker.data.model;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.repository.ApiResponse;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserInfoContainer extends ApiResponse implements Serializable {

    @SerializedName("items")
    private ArrayList<UserInfo> items = new ArrayList<>();

    @SerializedName("msg")
    private String msg;

    @SerializedName("status")
    private int status;

    public UserInfoContainer() {
    }

    public ArrayList<UserInfo> getItems() {
        return items;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
