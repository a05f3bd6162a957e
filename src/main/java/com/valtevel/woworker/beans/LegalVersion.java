/*
 * Gson-mapped version of a legal document: an int id, a title and the LegalResponse list recorded
 * for it. The constructor sets id to 0, the title from StringDecoder.decode and an empty list.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import obfuscation.text.decoder.StringDecoder;

import java.io.Serializable;
import java.util.ArrayList;

public class LegalVersion implements Serializable {

    @SerializedName("id") private int id;
    @SerializedName("title") private String title;
    @SerializedName("responses") private ArrayList<LegalResponse> responses;

    /** Instancia un objeto LegalVersion con valores iniciales. */
    public LegalVersion () {
        this.id = 0;
        this.title = StringDecoder.decode(-156451838552092L);
        this.responses = new ArrayList<>();
    }

    public int getId() {
        return this.id;
    }

    /**
     * Replaces a null list with an empty one stored in the field. Later calls return that same
     * list, so additions made through it persist.
     */
    public ArrayList<LegalResponse> getResponses() {
        if (this.responses == null) {
            this.responses = new ArrayList<>();
        }

        return this.responses;
    }

    public String getTitle() {
        return this.title;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setResponses(ArrayList<LegalResponse> responses) {
        this.responses = responses;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
