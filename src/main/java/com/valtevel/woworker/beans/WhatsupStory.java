/*
 * Maps one JSON story entry onto Gson fields: string id, title and image, two int flags and the
 * area name and image. The flags are exposed only as booleans, through TextFormatUtils.isEnabled,
 * and the other accessors return the stored strings.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.utils.TextFormatUtils;

import java.io.Serializable;

public class WhatsupStory implements Serializable {

    @SerializedName("id")
    private String id = encoded.strings.decoder.StringDecoder.decode(-149889128523804L);

    @SerializedName("title")
    private String title = encoded.strings.decoder.StringDecoder.decode(-149893423491100L);

    @SerializedName("image")
    private String image = encoded.strings.decoder.StringDecoder.decode(-149897718458396L);

    @SerializedName("important")
    private int important = 0;

    @SerializedName("important_read")
    private int importantRead = 0;

    /**
     * The Java name says group, but the JSON key is area_name, and getGroupName returns it.
     * area_image below follows the same pattern.
     */
    @SerializedName("area_name")
    private String groupName = encoded.strings.decoder.StringDecoder.decode(-149902013425692L);

    @SerializedName("area_image")
    private String groupImage = encoded.strings.decoder.StringDecoder.decode(-149906308392988L);

    public String getGroupImage() {
        return groupImage;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Both flags arrive as ints and become booleans through TextFormatUtils.isEnabled. The
     * default 0 applies when the key is absent.
     */
    public boolean isImportant() {
        return TextFormatUtils.isEnabled(important);
    }

    public boolean isImportantRead() {
        return TextFormatUtils.isEnabled(importantRead);
    }
}
