/*
 * Describes one area of a company as Gson maps it from JSON. It holds names, icons, last-message
 * data, counts, privacy and feature flags, plus its categories, wall categories and nested
 * sub-areas. Company walks these areas and their sub-areas to build its category maps, and calls
 * findCategoryById and findCategoryByType to find the area that owns a category. The search and
 * filter methods here read only this area's categories list, not categoriesWall or the sub-areas.
 * Identity rests on the id alone: equals, hashCode and isDistinct all compare ids and ignore every
 * other field.
 */
package com.valtevel.woworker.beans;

import android.text.TextUtils;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CompanyArea implements Serializable {

    @SerializedName("id")
    private String id;

    /**
     * Starts empty. setCategories can replace it, and every lookup below reads whichever list is
     * current.
     */
    @SerializedName("categories")
    private ArrayList<Category> categories = new ArrayList<>();

    /**
     * Nested sub-areas, which Company walks recursively when it builds its category maps.
     */
    @SerializedName("areas")
    private ArrayList<CompanyArea> areas = new ArrayList<>();

    @SerializedName("categories_wall")
    private ArrayList<Category> categoriesWall = new ArrayList<>();

    @SerializedName("datetime_utc")
    private String datetimeUtc;

    @SerializedName("description")
    private String description;

    @SerializedName("header_url")
    private String headerUrl;

    @SerializedName("icon")
    private String icon;

    @SerializedName("last_message")
    private String lastMessage;

    @SerializedName("name")
    private String name;

    @SerializedName("num_comments")
    private int numComments;

    @SerializedName("number_publications")
    private int numberPublications;

    @SerializedName("priority")
    private int priority;

    @SerializedName("type")
    private String type;

    @SerializedName("user_availability")
    private int userAvailability;

    @SerializedName("user_id")
    private String userId;

    @SerializedName("user_id_last_message")
    private String userIdLastMessage;

    @SerializedName("user_name_last_message")
    private String userNameLastMessage;

    /**
     * interactiveEnabled, interactiveReaction and interactiveComment are ints, and their
     * is-methods return true only for exactly 1; the other flags are JSON booleans.
     */
    @SerializedName("interactive_enabled")
    private int interactiveEnabled;

    @SerializedName("interactive_reaction")
    private int interactiveReaction;

    @SerializedName("meeting_room")
    private boolean meetingRoom;

    /**
     * Named isPrivate because private is a Java keyword; the JSON key is still "private".
     */
    @SerializedName("private")
    private boolean isPrivate;

    @SerializedName("interactive_comment")
    private int interactiveComment;

    @SerializedName("individual")
    private boolean individual;

    @SerializedName("admin")
    private boolean admin;

    @SerializedName("recommended_group")
    private boolean recommendedGroup;

    @SerializedName("personal")
    private boolean personal;

    @SerializedName("chat")
    private boolean chat;

    @SerializedName("wall")
    private boolean wall;

    @SerializedName("include_all")
    private boolean includeAll;

    public CompanyArea() {
    }

    public ArrayList<CompanyArea> getAreas() {
        return areas;
    }

    public ArrayList<Category> getCategories() {
        return categories;
    }

    public ArrayList<Category> getCategoriesWall() {
        return categoriesWall;
    }

    public String getDatetimeUtc() {
        return datetimeUtc;
    }

    public String getDescription() {
        return description;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public String getName() {
        return name;
    }

    public int getNumComments() {
        return numComments;
    }

    public int getNumberPublications() {
        return numberPublications;
    }

    public int getPriority() {
        return priority;
    }

    public String getType() {
        return type;
    }

    public int getUserAvailability() {
        return userAvailability;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserIdLastMessage() {
        return userIdLastMessage;
    }

    public String getUserNameLastMessage() {
        return userNameLastMessage;
    }

    public void setInteractiveEnabled(int interactiveEnabled) {
        this.interactiveEnabled = interactiveEnabled;
    }

    public void setInteractiveReaction(int interactiveReaction) {
        this.interactiveReaction = interactiveReaction;
    }

    public boolean isMeetingRoom() {
        return meetingRoom;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    public boolean isInteractiveComment() {
        return interactiveComment == 1;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCategories(ArrayList<Category> categories) {
        this.categories = categories;
    }

    public boolean isIndividual() {
        return individual;
    }

    public boolean isInteractiveEnabled() {
        return interactiveEnabled == 1;
    }

    public boolean isAdmin() {
        return admin;
    }

    public boolean isRecommendedGroup() {
        return recommendedGroup;
    }

    public boolean isPersonal() {
        return personal;
    }

    public boolean isInteractiveReaction() {
        return interactiveReaction == 1;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public boolean hasChat() {
        return chat;
    }

    public boolean hasWall() {
        return wall;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isIncludeAll() {
        return includeAll;
    }

    public void setInteractiveComment(int interactiveComment) {
        this.interactiveComment = interactiveComment;
    }

    public void setDatetimeUtc(String datetimeUtc) {
        this.datetimeUtc = datetimeUtc;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public void setNumComments(int numComments) {
        this.numComments = numComments;
    }

    public void setUserAvailability(int userAvailability) {
        this.userAvailability = userAvailability;
    }

    /** True when the two areas are not the same area (by id); a null on either side counts as distinct. */
    public static boolean isDistinct(CompanyArea first, CompanyArea second) {
        // Traced: two nulls give false, one null gives true, two set areas compare ids, and two
        // areas whose ids are both null count as the same.
        if (first == null || second == null) {
            return first != second;
        }
        return !TextUtils.equals(first.getId(), second.getId());
    }

    /** True when any category of the area lets the user create content. */
    public boolean containsCategoryWrite() {
        // An empty list gives false. Wall categories and sub-areas are not checked.
        for (Category category : categories) {
            if (category.isCreateEnabled()) {
                return true;
            }
        }
        return false;
    }

    public Category findCategoryById(String categoryId) {
        for (Category category : categories) {
            // TextUtils.equals matches null to null, so a null categoryId finds a category that
            // has no id.
            if (TextUtils.equals(category.getId(), categoryId)) {
                return category;
            }
        }
        return null;
    }

    public Category findCategoryByType(int type) {
        // The first match in list order wins; Company's getGroupByCategoryType and
        // getAreasWithPublications rely on this search.
        for (Category category : categories) {
            if (category.getType() == type) {
                return category;
            }
        }
        return null;
    }

    /** Categories of the given type whose parent is the given category id. */
    public ArrayList<Category> getCategoriesByTypeAndParent(int type, String parentId) {
        ArrayList<Category> result = new ArrayList<>();
        for (Category category : categories) {
            // A null parentId selects the categories that have no parent.
            if (category.getType() == type && TextUtils.equals(category.getParentId(), parentId)) {
                result.add(category);
            }
        }
        return result;
    }

    /** Categories of the given type; with onlyCreate, only those where the user can create content. */
    public ArrayList<Category> getCreateCategoriesByType(int type, boolean onlyCreate) {
        ArrayList<Category> result = new ArrayList<>();
        for (Category category : categories) {
            // With onlyCreate false, the create flag is ignored. With onlyCreate true, only
            // categories whose create_enabled is 1 are kept. List order is preserved either way.
            if (category.getType() == type && (!onlyCreate || category.isCreateEnabled())) {
                result.add(category);
            }
        }
        return result;
    }

    /**
     * Position of the first category of the given type among the area's categories, counted in list
     * order, or from the end when ascending is false; -1 when there is none.
     */
    public int getCategoryPosition(int type, boolean ascending) {
        for (int i = 0; i < categories.size(); i++) {
            // Example: with types [1, 2, 2] and type 2, ascending gives 1. Descending, index 2
            // matches first and the result is 0, the distance from the end, not the list index.
            int index = ascending ? i : categories.size() - 1 - i;
            if (categories.get(index).getType() == type) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CompanyArea)) {
            return false;
        }
        // Two areas with equal ids, or with both ids null, are equal whatever their other fields
        // hold.
        return TextUtils.equals(id, ((CompanyArea) o).id);
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null id, which keeps hashCode in line with equals treating two null ids
        // as equal.
        return id != null ? id.hashCode() : 0;
    }
}
