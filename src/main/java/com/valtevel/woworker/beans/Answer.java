/*
 * An answer made of an id, a value and optional free text. Every field has a setter, so code can
 * build one as well as get it from JSON through Gson.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Answer implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("value")
    private String value;

    /**
     * Read and written under the key free_text. It stays null unless it is set or present in the
     * JSON.
     */
    @SerializedName("free_text")
    private String freeText;

    public Answer() {
    }

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public void setFreeText(String freeText) {
        this.freeText = freeText;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getFreeText() {
        return freeText;
    }
}
