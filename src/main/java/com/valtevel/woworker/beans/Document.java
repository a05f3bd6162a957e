/*
 * Describes one document or folder entry as Gson reads it from JSON: ids, names, icon and file
 * URLs, date, size and type, plus download, email and folder flags. Every value other than the
 * three flags is a string, including size and date, so sorting or arithmetic on them needs parsing
 * first. Only name, type and url can change after loading, through their setters.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Document implements Serializable {

    @SerializedName("category_id")
    private String categoryId;

    @SerializedName("date")
    private String date;

    @SerializedName("external_id")
    private String externalId;

    @SerializedName("icon_url")
    private String iconUrl;

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("name_cache")
    private String nameCache;

    /**
     * Kept as text from the JSON, so comparing two sizes compares strings, not numbers.
     */
    @SerializedName("size")
    private String size;

    @SerializedName("type")
    private String type;

    @SerializedName("url")
    private String url;

    @SerializedName("user_id")
    private String userId;

    /**
     * Absent keys leave this flag and the two below it false.
     */
    @SerializedName("can_download")
    private boolean canDownload;

    @SerializedName("can_email")
    private boolean canEmail;

    @SerializedName("folder")
    private boolean folder;

    public Document() {
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getDate() {
        return date;
    }

    public String getExternalId() {
        return externalId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNameCache() {
        return nameCache;
    }

    public String getSize() {
        return size;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isCanDownload() {
        return canDownload;
    }

    public boolean isCanEmail() {
        return canEmail;
    }

    public boolean isFolder() {
        return folder;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
