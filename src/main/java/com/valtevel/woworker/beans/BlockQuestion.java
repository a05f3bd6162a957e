/*
 * Holds one block question as Gson maps it from JSON: a reference to its block, a title, a
 * description, the chosen option id and two flags. Setters let code fill or change most fields
 * after reading.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class BlockQuestion implements Serializable {

    @SerializedName("block_reference")
    private int blockReference;

    @SerializedName("description")
    private String description;

    @SerializedName("selected_option_id")
    private int selectedOptionId;

    @SerializedName("title")
    private String title;

    /**
     * Kept as an int because the JSON sends a number. isCustom reads it as true only for exactly
     * 1, so 0, 2 or -1 all count as false.
     */
    @SerializedName("custom")
    private int custom;

    /**
     * Has no setter, so only the JSON "optional" key sets it; a missing key leaves it false.
     */
    @SerializedName("optional")
    private boolean optional;

    public BlockQuestion() {
    }

    public int getBlockReference() {
        return blockReference;
    }

    public String getDescription() {
        return description;
    }

    public int getSelectedOptionId() {
        return selectedOptionId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCustom() {
        return custom == 1;
    }

    public boolean isOptional() {
        return optional;
    }

    public void setBlockReference(int blockReference) {
        this.blockReference = blockReference;
    }

    public void setCustom(int custom) {
        this.custom = custom;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSelectedOptionId(int selectedOptionId) {
        this.selectedOptionId = selectedOptionId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
