/*
 * Gson model holding one session identifier read from session_id; it is not an ApiResponse, so it
 * carries only that field.
 */
package com.valtevel.woworker.data.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class GuestSession implements Serializable {

    @SerializedName("session_id")
    private String sessionId;

    public GuestSession() {
    }

    public String getSessionId() {
        return sessionId;
    }
}
