/*
 * Describes one content category as Gson maps it from JSON: ids, names, help text, image and link
 * data, mailbox settings, a numeric type and a set of feature flags. Company and CompanyArea look
 * categories up by getId and getType, so those two values act as keys elsewhere. Most flags arrive
 * as JSON booleans, but create_enabled and interactive_enabled arrive as ints and are read as true
 * only when they equal 1. A few setters let code build or adjust a category by hand.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Category implements Serializable {

    @SerializedName("anonymity_type")
    private int anonymityType;

    @SerializedName("category_informative")
    private int categoryInformative;

    @SerializedName("external_id")
    private String externalId;

    @SerializedName("fullscreen_position")
    private int fullscreenPosition;

    @SerializedName("gallery")
    private int gallery;

    @SerializedName("help_msg")
    private String helpMsg;

    /**
     * Serves as the key of Company's id map. A category with a null id is left out of that map but
     * can still be found by CompanyArea.findCategoryById(null).
     */
    @SerializedName("id")
    private String id;

    @SerializedName("image")
    private String image;

    @SerializedName("mailbox_procedure")
    private String mailboxProcedure;

    @SerializedName("mailbox_target")
    private String mailboxTarget;

    @SerializedName("name")
    private String name;

    @SerializedName("parent_id")
    private String parentId;

    @SerializedName("provider_icon")
    private String providerIcon;

    /**
     * A numeric kind that CompanyArea compares with ==. It is also the key of Company's type map,
     * where the first category of each type in walk order wins. A missing key gives 0.
     */
    @SerializedName("type")
    private int type;

    @SerializedName("url")
    private String url;

    @SerializedName("allow_rotation")
    private boolean allowRotation;

    @SerializedName("alone")
    private boolean alone;

    @SerializedName("comments_enabled")
    private boolean commentsEnabled;

    /**
     * An int rather than a boolean. isCreateEnabled returns true only for 1, so 0, 2 or a missing
     * key all mean false. CompanyArea uses this flag to pick the categories the user can write to.
     */
    @SerializedName("create_enabled")
    private int createEnabled;

    /**
     * Read like createEnabled: isInteractiveEnabled is true only for the value 1.
     */
    @SerializedName("interactive_enabled")
    private int interactiveEnabled;

    @SerializedName("open_in_browser")
    private boolean openInBrowser;

    @SerializedName("reactions_enabled")
    private boolean reactionsEnabled;

    @SerializedName("area_id")
    private String areaId;

    @SerializedName("create_restriction")
    private int createRestriction;

    public Category() {
    }

    public int getAnonymityType() {
        return anonymityType;
    }

    public int getCategoryInformative() {
        return categoryInformative;
    }

    public String getExternalId() {
        return externalId;
    }

    public int getFullscreenPosition() {
        return fullscreenPosition;
    }

    public int getGallery() {
        return gallery;
    }

    public String getHelpMsg() {
        return helpMsg;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getMailboxProcedure() {
        return mailboxProcedure;
    }

    public String getMailboxTarget() {
        return mailboxTarget;
    }

    public String getName() {
        return name;
    }

    public String getParentId() {
        return parentId;
    }

    public String getProviderIcon() {
        return providerIcon;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public boolean isAllowRotation() {
        return allowRotation;
    }

    public boolean isAlone() {
        return alone;
    }

    public boolean isCommentsEnabled() {
        return commentsEnabled;
    }

    public boolean isCreateEnabled() {
        return createEnabled == 1;
    }

    public boolean isInteractiveEnabled() {
        return interactiveEnabled == 1;
    }

    public boolean isOpenInBrowser() {
        return openInBrowser;
    }

    public boolean isReactionsEnabled() {
        return reactionsEnabled;
    }

    public void setCreateEnabled(int createEnabled) {
        this.createEnabled = createEnabled;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public void setHelpMsg(String helpMsg) {
        this.helpMsg = helpMsg;
    }

    public void setInteractiveEnabled(int interactiveEnabled) {
        this.interactiveEnabled = interactiveEnabled;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getAreaId() {
        return areaId;
    }

    public int getCreateRestriction() {
        return createRestriction;
    }
}
