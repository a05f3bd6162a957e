package com.valtevel.woworker.data.models;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class UserData implements Serializable {

    @SerializedName("session_id")
    private String sessionId;

    public UserData() {
    }

    public String getSessionId() {
        return sessionId;
    }
}
