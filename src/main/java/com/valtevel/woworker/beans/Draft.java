/*
 * Holds a comment text together with its mentions, a reaction and a status; Gson fills it through
 * the listed keys, and the setters change it afterwards.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Draft implements Serializable {

    @SerializedName("comment")
    private String comment;

    /**
     * Starts empty. setMentions replaces the list reference rather than copying it, so later edits
     * to the caller's list show here, and passing null leaves no list at all.
     */
    @SerializedName("mentions")
    private ArrayList<Mention> mentions = new ArrayList<>();

    @SerializedName("reaction")
    private Reaction reaction;

    @SerializedName("status")
    private Status status;

    public Draft() {
    }

    public String getComment() {
        return comment;
    }

    public ArrayList<Mention> getMentions() {
        return mentions;
    }

    public Reaction getReaction() {
        return reaction;
    }

    public Status getStatus() {
        return status;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setMentions(ArrayList<Mention> mentions) {
        this.mentions = mentions;
    }

    public void setReaction(Reaction reaction) {
        this.reaction = reaction;
    }

    public void setStatus(Status status) {
        this.status = status;
    }
}
