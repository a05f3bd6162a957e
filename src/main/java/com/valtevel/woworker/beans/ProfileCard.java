package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import app.strings.decoder.StringDecoder;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Profile card built by Gson. Absent keys keep the initializers, and int fields fall back to 0.
 */
public class ProfileCard implements Serializable {

    @SerializedName("name")
    private String name = StringDecoder.decode(-157542760245276L);

    @SerializedName("image_url")
    private String imageUrl = StringDecoder.decode(-157547055212572L);

    @SerializedName("style")
    private int style = 0;

    @SerializedName("code_type")
    private int codeType = 0;

    @SerializedName("white_text")
    private int whiteText = 0;

    @SerializedName("code_contents")
    private ArrayList<ProfileCardContent> codeContents;

    @SerializedName("code_content_visible")
    private int codeContentVisible = 0;

    /**
     * Has no initializer, so it is 0 when the payload omits it.
     */
    @SerializedName("timestamp")
    private int timestamp;

    /**
     * Instantiates a new Profile card.
     */
    public ProfileCard() {
        codeContents = new ArrayList<>();
    }

    /**
     * Has timestamp.
     *
     * @return the timestamp
     */
    public int hasTimestamp() {
        // Returns the raw int, not a boolean; 0 means no timestamp was sent.
        return timestamp;
    }

    /**
     * Gets code content visible.
     *
     * @return the code content visible
     */
    public int getCodeContentVisible() {
        return codeContentVisible;
    }

    /**
     * Gets code contents.
     *
     * @return the code contents
     */
    public ArrayList<ProfileCardContent> getCodeContents() {
        // A JSON null for code_contents leaves null here; it is replaced with an empty list so
        // callers always get a list.
        if (codeContents == null) {
            codeContents = new ArrayList<>();
        }
        return codeContents;
    }

    /**
     * Gets code type.
     *
     * @return the code type
     */
    public int getCodeType() {
        return codeType;
    }

    /**
     * Gets image url.
     *
     * @return the image url
     */
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Gets name.
     *
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * Gets style.
     *
     * @return the style
     */
    public int getStyle() {
        return style;
    }

    /**
     * Gets white text.
     *
     * @return the white text
     */
    public int getWhiteText() {
        return whiteText;
    }
}
