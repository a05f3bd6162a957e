/*
 * Carries one block option as Gson reads it from JSON: a color string and an int id, which stays 0
 * when the JSON has no "id" key.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class BlockOption implements Serializable {

    @SerializedName("color")
    private String color;

    @SerializedName("id")
    private int id;

    public BlockOption() {
    }

    public String getColor() {
        return color;
    }

    public int getId() {
        return id;
    }
}
