/*
 * Holds a contact's name and phone number as plain strings, filled from JSON by Gson or through
 * the setters; the phone is kept as given, with no formatting or check.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Contact implements Serializable {

    @SerializedName("name")
    private String name;

    @SerializedName("phone")
    private String phone;

    public Contact() {
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
