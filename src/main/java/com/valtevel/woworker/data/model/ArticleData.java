/*
 * Holds one article as Gson parses it from the JSON keys title, description, source, image and
 * three image_* integers, alongside the ApiResponse fields it inherits. The constructor fills only
 * the three text fields. The getters, including three alias getters, return the stored values
 * unchanged.
 */
package com.valtevel.woworker.data.model;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.repository.ApiResponse;

import codec.strings.decoder.StringDecoder;

public class ArticleData extends ApiResponse{

    @SerializedName("title")
    private String title = StringDecoder.decode(-503266152736796L);

    @SerializedName("description")
    private String description = StringDecoder.decode(-503270447704092L);

    @SerializedName("source")
    private String source = StringDecoder.decode(-503274742671388L);

    @SerializedName("image")
    private String image = StringDecoder.decode(-503279037638684L);

    @SerializedName("image_size")
    private int imageSize = 0;

    @SerializedName("image_width")
    private int imageWidth = 0;

    @SerializedName("image_height")
    private int imageHeight = 0;

    /**
     * Only title, description and source come from the arguments. Image keeps its initializer
     * value, and imageSize, imageWidth and imageHeight stay 0 until parsing overwrites them.
     */
    public ArticleData(String title, String description, String source)
    {
        super();
        this.title = title;
        this.description= description;
        this.source= source;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public int getImageSize() {
        return imageSize;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public String getSource() {
        return source;
    }

    public String getTitle() {
        return title;
    }

    /** Same value as getImage. */
    public String getImageUrl() {
        return image;
    }

    /**
     * How the image shows: its size class (0 a thumbnail beside the text, else full width).
     */
    public int getImageType() {
        // Returns the raw image_size number unchanged, so a server value of 2 comes back as 2, and
        // the caller decides the layout from it.
        return imageSize;
    }

    /** Same value as getDescription. */
    public String getSubtitle() {
        return description;
    }
}
