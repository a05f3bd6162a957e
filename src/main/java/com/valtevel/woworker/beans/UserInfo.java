/*
 * Describes one user information entry read by Gson. It holds a typed value with title, key, icon
 * and URLs, an optional linked document, a parent grouping with its own order, and boolean flags
 * for visibility, editing and verification. Only verified has a setter, so it is the single field
 * code can change after deserialization; everything else reflects the JSON as received.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class UserInfo implements Serializable {

    /**
     * These two fields keep the snake_case JSON names as Java names, so their getters are
     * getDocument_id and getDocument_url.
     */
    @SerializedName("document_id")
    private String document_id;

    @SerializedName("document_url")
    private String document_url;

    @SerializedName("icon")
    private String icon;

    @SerializedName("id_type_user_info")
    private int idTypeUserInfo;

    @SerializedName("key")
    private String key;

    @SerializedName("max_count")
    private int maxCount;

    /**
     * Null when the JSON has no parent object; callers must check before reading the parent's id,
     * name or order.
     */
    @SerializedName("parent")
    private UserInfoParent parent;

    @SerializedName("title")
    private String title;

    @SerializedName("type")
    private int type;

    @SerializedName("url")
    private String url;

    @SerializedName("user_info_id")
    private int userInfoId;

    /**
     * value and value_info are separate strings, and neither is parsed here, whatever the type
     * code says.
     */
    @SerializedName("value")
    private String value;

    @SerializedName("value_info")
    private String valueInfo;

    @SerializedName("editable_by_user")
    private boolean editableByUser;

    @SerializedName("hidden")
    private boolean hidden;

    @SerializedName("hidden_editable")
    private boolean hiddenEditable;

    @SerializedName("verifiable")
    private boolean verifiable;

    @SerializedName("verified")
    private boolean verified;

    @SerializedName("visible_to_user")
    private boolean visibleToUser;

    /**
     * A missing order defaults to 0 as an int, so unordered entries sort alongside an explicit 0.
     */
    @SerializedName("order")
    private int order;

    public UserInfo() {
    }

    public String getDocument_id() {
        return document_id;
    }

    public String getDocument_url() {
        return document_url;
    }

    public String getIcon() {
        return icon;
    }

    public int getIdTypeUserInfo() {
        return idTypeUserInfo;
    }

    public String getKey() {
        return key;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public UserInfoParent getParent() {
        return parent;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public int getUserInfoId() {
        return userInfoId;
    }

    public String getValue() {
        return value;
    }

    public String getValueInfo() {
        return valueInfo;
    }

    public boolean isEditableByUser() {
        return editableByUser;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isHiddenEditable() {
        return hiddenEditable;
    }

    public boolean isVerifiable() {
        return verifiable;
    }

    public boolean isVerified() {
        return verified;
    }

    public boolean isVisibleToUser() {
        return visibleToUser;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public int getOrder() {
        return order;
    }
}
