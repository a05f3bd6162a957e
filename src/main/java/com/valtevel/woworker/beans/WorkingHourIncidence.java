/*
 * An incidence with id, name, comment and a type_deferred_date flag, read by Gson. id, name and
 * comment have setters so code can also fill one in locally, while the flag comes only from JSON
 * or stays false.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class WorkingHourIncidence implements Serializable {

    @SerializedName("comment")
    private String comment;

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("type_deferred_date")
    private boolean typeDeferredDate;

    public WorkingHourIncidence() {
    }

    public String getComment() {
        return comment;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isTypeDeferredDate() {
        return typeDeferredDate;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
