package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import app.strings.decoder.StringDecoder;

import java.io.Serializable;

/**
 * Catalog entry built by Gson. Each initializer is the value kept when its key is absent from the
 * payload.
 */
public class ProductCatalog implements Serializable {

    /**
     * Static constant, not a payload field: Gson skips static fields.
     */
    public static final String KEY = StringDecoder.decode(-156593572472860L);

    @SerializedName("id")
    private int id = 0;

    @SerializedName("image")
    private String image = StringDecoder.decode(-156572097636380L);

    @SerializedName("title")
    private String title = StringDecoder.decode(-156576392603676L);

    @SerializedName("description")
    private String description = StringDecoder.decode(-156580687570972L);

    @SerializedName("instructions")
    private String instructions = StringDecoder.decode(-156584982538268L);

    @SerializedName("date")
    private String date = StringDecoder.decode(-156589277505564L);

    /**
     * -1 is the status when the payload has none, so it is kept apart from a sent 0.
     */
    @SerializedName("status")
    private int status = -1;

    @SerializedName("value")
    private int value = 0;

    /**
     * Starts as an empty category, so the getter returns non-null unless the payload sends JSON
     * null for this key.
     */
    @SerializedName("product_category")
    private ProductCatalogCategory productCatalogCategory = new ProductCatalogCategory();

    /**
     * Constructor
     */
    public ProductCatalog() {
    }

    /**
     * Gets image.
     *
     * @return the image
     */
    public String getImage() {
        return image;
    }

    /**
     * Gets title.
     *
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * Gets date.
     *
     * @return the date
     */
    public String getDate() {
        return date;
    }

    /**
     * Gets instructions.
     *
     * @return the instructions
     */
    public String getInstructions() {
        return instructions;
    }

    /**
     * Gets product catalog category.
     *
     * @return the product catalog category
     */
    public ProductCatalogCategory getProductCatalogCategory() {
        return productCatalogCategory;
    }

    /**
     * Gets description.
     *
     * @return the description
     */
    public String getDescription() {
        return description;
    }

    /**
     * Gets id.
     *
     * @return the id
     */
    public int getId() {
        return id;
    }

    /**
     * Gets status.
     *
     * @return the status
     */
    public int getStatus() {
        return status;
    }

    /**
     * Gets value.
     *
     * @return the value
     */
    public int getValue() {
        return value;
    }
}
