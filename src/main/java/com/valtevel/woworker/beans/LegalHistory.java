/*
 * Gson-mapped history of one legal document: an id, a title and a list of LegalVersion entries,
 * each holding its own LegalResponse list. The constructor fills id and title from
 * StringDecoder.decode and starts an empty list.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import obfuscation.text.decoder.StringDecoder;

import java.io.Serializable;
import java.util.ArrayList;

public class LegalHistory implements Serializable {

    @SerializedName("id") private String id;
    @SerializedName("title") private String title;
    @SerializedName("versions") private ArrayList<LegalVersion> versions;

    /** Instancia un objeto LegalHistory con valores iniciales. */
    public LegalHistory () {
        this.id = StringDecoder.decode(-157551350179868L);
        this.title = StringDecoder.decode(-157555645147164L);
        this.versions = new ArrayList<>();
    }

    public String getId() {
        return this.id;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * Replaces a null list with an empty one and stores it. Callers can therefore add to the
     * returned list even after setVersions(null) or a JSON null.
     */
    public ArrayList<LegalVersion> getVersions() {
        if (this.versions == null) {
            this.versions = new ArrayList<>();
        }

        return this.versions;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVersions(ArrayList<LegalVersion> versions) {
        this.versions = versions;
    }
}
