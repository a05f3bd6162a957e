/*
 * Describes a client as the server returns it: verification and password level numbers, name, last
 * name, logo, color, description and a custom registration flag, plus the ApiResponse fields.
 * Defaults come partly from field initializers and partly from the constructor. Three alias
 * getters return the same fields under other names. It implements Serializable, so an instance can
 * go through Java serialization.
 */
package com.valtevel.woworker.data.model;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.repository.ApiResponse;

import java.io.Serializable;

import codec.strings.decoder.StringDecoder;

public class ClientInfo extends ApiResponse implements Serializable {

    @SerializedName("verification")
    private int verification = 0;

    @SerializedName("name")
    private String clientName = StringDecoder.decode(-502428634114076L);

    @SerializedName("lastname")
    private String clientLastname = StringDecoder.decode(-502432929081372L);

    @SerializedName("client_logo")
    private String clientLogo = StringDecoder.decode(-502437224048668L);

    @SerializedName("client_color")
    private String clientColor;

    @SerializedName("description")
    private String description;

    @SerializedName("custom_registration")
    private int customRegistration;

    @SerializedName("password_level")
    private int passwordLevel;

    /**
     * Field initializers run before this body, so afterwards every string field holds a
     * StringDecoder value and both ints are 0 until Gson overwrites them with parsed keys.
     */
    public ClientInfo() {
        StringDecoder.decode(-502441519015964L);
        this.clientColor = StringDecoder.decode(-502445813983260L);
        this.description = StringDecoder.decode(-502450108950556L);
        this.customRegistration = 0;
        this.passwordLevel = 0;
    }

    public String getClientColor() {
        return clientColor;
    }

    public String getClientLogo() {
        return clientLogo;
    }

    public int getCustomRegistration() {
        return customRegistration;
    }

    public String getDescription() {
        return description;
    }

    public String getLastname() {
        return clientLastname;
    }

    public int getPasswordLevel() {
        return passwordLevel;
    }

    public int getVerification() {
        return verification;
    }

    public String getName() {
        return clientName;
    }

    /** Same value as getClientColor. */
    public String getColor() {
        return clientColor;
    }

    /** Same value as getLastname. */
    public String getLastName() {
        // Delegates to getLastname instead of reading the field, so any change to getLastname
        // carries over here.
        return getLastname();
    }

    /** Same value as getClientLogo. */
    public String getLogo() {
        return clientLogo;
    }
}
