/*
 * A reaction with id, image and count from JSON. Only the count has a setter, so code can adjust
 * the tally locally while id and image stay as deserialized.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Reaction implements Serializable {

    @SerializedName("count")
    private int count;

    @SerializedName("id")
    private String id;

    @SerializedName("image")
    private String image;

    public Reaction() {
    }

    public int getCount() {
        return count;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
