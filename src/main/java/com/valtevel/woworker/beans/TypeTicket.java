/*
 * Describes a tree of ticket types read by Gson. Each node carries a name, an icon, category ids,
 * integer permission values (can_create, can_manage, can_interactive and their category
 * counterparts), integer created/managed pending and planned values, a hide value and a list of
 * child nodes of the same type. No getter converts the integers to booleans, so the raw JSON
 * numbers reach callers unchanged.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TypeTicket implements Serializable {

    @SerializedName("can_create")
    private int canCreate;

    @SerializedName("can_interactive")
    private int canInteractive;

    @SerializedName("can_manage")
    private int canManage;

    @SerializedName("category_can_create")
    private int categoryCanCreate;

    @SerializedName("category_can_manage")
    private int categoryCanManage;

    @SerializedName("category_created_pending")
    private int categoryCreatedPending;

    @SerializedName("category_managed_pending")
    private int categoryManagedPending;

    @SerializedName("category_managed_planned")
    private int categoryManagedPlanned;

    /**
     * The structure is recursive: each child can hold its own children, so visiting every node
     * needs a recursive walk. The list is empty for a node whose JSON has no children key.
     */
    @SerializedName("children")
    private ArrayList<TypeTicket> children = new ArrayList<>();

    @SerializedName("hide")
    private int hide;

    @SerializedName("icon")
    private String icon;

    @SerializedName("id_ticket_category")
    private int idTicketCategory;

    @SerializedName("name")
    private String name;

    @SerializedName("ticket_category_type_id")
    private int ticketCategoryTypeId;

    public TypeTicket() {
    }

    public int getCanCreate() {
        return canCreate;
    }

    public int getCanInteractive() {
        return canInteractive;
    }

    public int getCanManage() {
        return canManage;
    }

    public int getCategoryCanCreate() {
        return categoryCanCreate;
    }

    public int getCategoryCanManage() {
        return categoryCanManage;
    }

    public int getCategoryCreatedPending() {
        return categoryCreatedPending;
    }

    public int getCategoryManagedPending() {
        return categoryManagedPending;
    }

    public int getCategoryManagedPlanned() {
        return categoryManagedPlanned;
    }

    public ArrayList<TypeTicket> getChildren() {
        return children;
    }

    public int getHide() {
        return hide;
    }

    public String getIcon() {
        return icon;
    }

    public int getIdTicketCategory() {
        return idTicketCategory;
    }

    public String getName() {
        return name;
    }

    public int getTicketCategoryTypeId() {
        return ticketCategoryTypeId;
    }
}
