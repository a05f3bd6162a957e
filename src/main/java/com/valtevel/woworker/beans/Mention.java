package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Mention implements Serializable {

    @SerializedName("id")
    private int id;

    @SerializedName("position")
    private int position;

    @SerializedName("length")
    private int length;

    @SerializedName("value")
    private String value;

    public Mention(int id, int position, int length, String value) {
        this.id = id;
        this.position = position;
        this.length = length;
        this.value = value;
    }

    /** Id of the user mentioned. */
    public int getId() {
        return id;
    }

    /** Start of the mention in the text. */
    public int getPosition() {
        return position;
    }

    public int getLength() {
        return length;
    }

    /** The text shown for the mention (the user's name). */
    public String getValue() {
        return value;
    }
}
