/*
 * Gson-mapped legal text made up of a title, text, question, response date, two int flags and a
 * document title and URL. The constructor fills every string from StringDecoder.decode and sets
 * both flags to 0. documentTitle and documentUrl have getters but no setters, so only
 * deserialization can change them.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.utils.CommonUtils;

import obfuscation.text.decoder.StringDecoder;

import java.io.Serializable;

/**
 * Gson-mapped legal document with its question and response state. mandatory and accepted are int
 * flags read as booleans through CommonUtils.isEnabled.
 */
public class Legal implements Serializable {

    @SerializedName("id") private String id;
    @SerializedName("title") private String title;
    @SerializedName("text") private String text;
    @SerializedName("question") private String question;
    @SerializedName("mandatory") private int mandatory;
    @SerializedName("response_date") private String responseDate;
    @SerializedName("accepted") private int accepted;
    @SerializedName("document_title") private String documentTitle;
    @SerializedName("document_url") private String documentUrl;

    /** Instancia un objeto Legal con valores iniciales. */
    public Legal() {
        this.id = StringDecoder.decode(-159097538406428L);
        this.title = StringDecoder.decode(-159101833373724L);
        this.text = StringDecoder.decode(-159106128341020L);
        this.question = StringDecoder.decode(-159110423308316L);
        this.mandatory = 0;
        this.responseDate = StringDecoder.decode(-159114718275612L);
        this.accepted = 0;
        this.documentTitle = StringDecoder.decode(-159119013242908L);
        this.documentUrl = StringDecoder.decode(-159123308210204L);
    }

    /**
     * Returns the raw int, whereas isAccepted interprets it through CommonUtils.isEnabled.
     */
    public int getAccepted () {
        return accepted;
    }

    public String getDocumentTitle () {
        return documentTitle;
    }

    public String getDocumentUrl () {
        return documentUrl;
    }

    public String getId() {
        return this.id;
    }

    public String getQuestion() {
        return this.question;
    }

    public String getResponseDate() {
        return this.responseDate;
    }

    public String getText() {
        return this.text;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isAccepted() {
        return CommonUtils.isEnabled(this.accepted);
    }

    /**
     * Same test as isAccepted, applied to the mandatory flag.
     */
    public boolean isMandatory() {
        boolean value;
        value = CommonUtils.isEnabled(this.mandatory);

        return value;
    }

    /**
     * Stores any int unchecked. Whether it counts as accepted is decided only when isAccepted
     * reads it.
     */
    public void setAccepted(int accepted) {
        this.accepted = accepted;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMandatory(int mandatory) {
        this.mandatory = mandatory;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setResponseDate(String responseDate) {
        this.responseDate = responseDate;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
