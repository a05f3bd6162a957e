/*
 * Gson-mapped language entry with a key string and a default marker, which is kept as a String
 * rather than a boolean. The constructor fills both from StringDecoder.decode.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import obfuscation.text.decoder.StringDecoder;

import java.io.Serializable;

public class Language implements Serializable {

    @SerializedName("key") private String key;
    @SerializedName("default") private String isDefault;

    /** Instancia un objeto Language con valores iniciales. */
    public Language () {
        this.key = StringDecoder.decode(-158723876251676L);
        this.isDefault = StringDecoder.decode(-158728171218972L);
    }

    /**
     * Compares isDefault with a single string from StringDecoder.decode. An exact match gives
     * false and any other value gives true. If setIsDefault(null) was called, the equals call
     * throws a NullPointerException.
     */
    public boolean getIsDefault () {
        boolean value;

        if (this.isDefault.equals(StringDecoder.decode(-158736761153564L))) {
            value = false;
        } else {
            value = true;
        }

        return value;
    }

    public String getKey() {
        return this.key;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
