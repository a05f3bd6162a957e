/*
 * Holds a record's id, title and image for Gson and Java serialization. The only constructor sets
 * the id, so title and image keep their field defaults unless they are filled from JSON.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import app.strings.decoder.StringDecoder;

import java.io.Serializable;

public class Record implements Serializable{

    public static final String KEY = StringDecoder.decode(-157435386062876L);

    @SerializedName("id")
    private String id = StringDecoder.decode(-157422501160988L);

    @SerializedName("title")
    private String title = StringDecoder.decode(-157426796128284L);

    @SerializedName("image")
    private String image = StringDecoder.decode(-157431091095580L);

    public Record(String id){
        this.id = id;
    }

    public String getId(){
        return id;
    }

    public String getTitle(){
        return title;
    }

    public String getImage(){
        return image;
    }
}
