package com.valtevel.woworker.data.model;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.repository.ApiResponse;
import java.io.Serializable;

public class MessageResponse extends ApiResponse implements Serializable {

    @SerializedName("msg")
    private String msg;

    @SerializedName("status")
    private int status;

    public MessageResponse() {
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
