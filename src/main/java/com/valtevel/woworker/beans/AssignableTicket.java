/*
 * An id with a name and username, filled from JSON by Gson under the same key names. It has no
 * setters, so its values come only from parsing.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class AssignableTicket implements Serializable {

    /**
     * Stays 0 if the id key is absent.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("username")
    private String username;

    public AssignableTicket() {
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUsername() {
        return username;
    }
}
