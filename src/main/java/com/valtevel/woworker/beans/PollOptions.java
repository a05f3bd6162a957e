/*
 * Describes one option of a Poll as read from JSON: its id, text, vote count and a selected flag
 * kept as an integer. Only the text can be changed afterwards.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class PollOptions implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("selected")
    private int selected;

    @SerializedName("text")
    private String text;

    @SerializedName("votes")
    private int votes;

    public PollOptions() {
    }

    public String getId() {
        return id;
    }

    public int getSelected() {
        return selected;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getVotes() {
        return votes;
    }
}
