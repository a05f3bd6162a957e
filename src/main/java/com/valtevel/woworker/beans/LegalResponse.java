/*
 * Gson-mapped single response with a date string and an int accepted flag. The constructor starts
 * date from StringDecoder.decode and accepted at 0. The flag is exposed only as the raw int, with
 * no boolean reading.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import obfuscation.text.decoder.StringDecoder;

import java.io.Serializable;

public class LegalResponse implements Serializable {

    @SerializedName("date") private String date;
    @SerializedName("accepted") private int accepted;

    /** Instancia un objeto LegalResponse con valores iniciales. */
    public LegalResponse() {
        this.date = StringDecoder.decode(-156378824108060L);
        this.accepted = 0;
    }

    public int getAccepted() {
        return this.accepted;
    }

    public String getDate() {
        return this.date;
    }

    public void setAccepted(int accepted) {
        this.accepted = accepted;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
