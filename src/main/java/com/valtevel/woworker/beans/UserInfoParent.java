/*
 * Identifies a grouping by id, name and order, as read by Gson.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class UserInfoParent implements Serializable {

    /**
     * A boxed Integer, unlike parentOrder, so a missing or null parent_id stays null instead of
     * becoming 0.
     */
    @SerializedName("parent_id")
    private Integer parentId;

    @SerializedName("parent_name")
    private String parentName;

    @SerializedName("parent_order")
    private int parentOrder;

    public UserInfoParent() {
    }

    public Integer getParentId() {
        return parentId;
    }

    public String getParentName() {
        return parentName;
    }

    public int getParentOrder() {
        return parentOrder;
    }
}
