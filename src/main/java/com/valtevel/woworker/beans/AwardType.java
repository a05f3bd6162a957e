/*
 * The kind of an award: an image, a name and a numeric type, nested inside Award under award_type.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class AwardType implements Serializable {

    @SerializedName("image")
    private String image;

    @SerializedName("name")
    private String name;

    /**
     * Stays 0 if the type key is absent.
     */
    @SerializedName("type")
    private int type;

    public AwardType() {
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
