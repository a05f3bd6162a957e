/*
 * Gson-mapped hashtag entry with a total count and an event string. The constructor starts total
 * at 0 and fills hashtag and event from StringDecoder.decode. As a result, when Gson uses this
 * constructor, JSON missing those keys still yields non-null strings.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import obfuscation.text.decoder.StringDecoder;

import java.io.Serializable;

public class Hashtag implements Serializable {

    @SerializedName("total") 	private int total;
    @SerializedName("hashtag") 	private String hashtag;
    @SerializedName("event") 	private String event;

    public Hashtag () {
        this.total = 0;
        hashtag = StringDecoder.decode(-156469018421276L);
        event = StringDecoder.decode(-156473313388572L);
    }

    public String getEvent () {
        return event;
    }

    public String getHashtag() {
        return hashtag;
    }

    public int getTotal () {
        return total;
    }

    public void setEvent (String event) {
        this.event = event;
    }

    public void setHashtag(String hashtag) {
        this.hashtag = hashtag;
    }

    public void setTotal (int total) {
        this.total = total;
    }
}
