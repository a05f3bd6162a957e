/*
 * Maps one JSON survey entry onto Gson fields: string id, title and image, int mandatory and
 * completed flags, and the area name and image. The flags become booleans only through
 * TextFormatUtils.isEnabled, and the rest are plain getters.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.utils.TextFormatUtils;

import java.io.Serializable;

public class WhatsupSurvey implements Serializable {

    @SerializedName("id")
    private String id = encoded.strings.decoder.StringDecoder.decode(-154982959736860L);

    @SerializedName("title")
    private String title = encoded.strings.decoder.StringDecoder.decode(-154987254704156L);

    @SerializedName("image")
    private String image = encoded.strings.decoder.StringDecoder.decode(-154991549671452L);

    @SerializedName("mandatory")
    private int mandatory = 0;

    @SerializedName("completed")
    private int completed = 0;

    /**
     * Stored under group naming but read from the JSON key area_name; area_image likewise fills
     * groupImage.
     */
    @SerializedName("area_name")
    private String groupName = encoded.strings.decoder.StringDecoder.decode(-154995844638748L);

    @SerializedName("area_image")
    private String groupImage = encoded.strings.decoder.StringDecoder.decode(-155000139606044L);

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
    public boolean isCompleted() {
        return TextFormatUtils.isEnabled(completed);
    }

    public boolean isMandatory() {
        return TextFormatUtils.isEnabled(mandatory);
    }
}
