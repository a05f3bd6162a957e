/*
 * Maps a mode reply: an int mode that starts at 0 and a message string. Both are returned exactly
 * as Gson filled them.
 */
package com.valtevel.woworker.data.model;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.repository.ApiResponse;

public class ModeResponse extends ApiResponse {

    @SerializedName("mode")
    private int mode = 0;
    @SerializedName("mode_msg")
    private String modeMsg = obfuscation.strings.decoder.StringDecoder.decode(-503261857769500L);

    public int getMode() {
        return mode;
    }

    public String getModeMsg() {
        return modeMsg;
    }
}
