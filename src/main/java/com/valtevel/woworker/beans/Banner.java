/*
 * A banner filled from JSON by Gson. Most fields also have setters, so code can build one by hand,
 * but imageBig and idMood can only come from parsing.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Banner implements Serializable {

    /**
     * Kept as the raw color string from the JSON, and nothing here checks its format.
     */
    @SerializedName("color")
    private String color;

    @SerializedName("id")
    private String id;

    @SerializedName("image_big")
    private String imageBig;

    @SerializedName("image_small")
    private String imageSmall;

    @SerializedName("text")
    private String text;

    /**
     * Stays 0 when the type key is absent.
     */
    @SerializedName("type")
    private int type;

    @SerializedName("url")
    private String url;

    /**
     * custom_banner arrives as a JSON boolean, unlike dismissable, which arrives as a number.
     */
    @SerializedName("custom_banner")
    private boolean customBanner;

    @SerializedName("dismissable")
    private int dismissable;

    @SerializedName("id_mood")
    private int idMood;

    public Banner() {
    }

    public String getColor() {
        return color;
    }

    public String getId() {
        return id;
    }

    public String getImageBig() {
        return imageBig;
    }

    public String getImageSmall() {
        return imageSmall;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public boolean isCustomBanner() {
        return customBanner;
    }

    /**
     * Only exactly 1 counts as dismissable. For example, 1 gives true, while 0, 2, -1 or a missing
     * key (left at 0) give false.
     */
    public boolean isDismissable() {
        return dismissable == 1;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCustomBanner(boolean customBanner) {
        this.customBanner = customBanner;
    }

    public void setDismissable(int dismissable) {
        this.dismissable = dismissable;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageSmall(String imageSmall) {
        this.imageSmall = imageSmall;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getIdMood() {
        return idMood;
    }
}
