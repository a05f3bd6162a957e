/*
 * Models a ticket as Gson reads it from JSON: status, category, level and user identifiers,
 * calendar and labor-request dates kept as strings, and lists of actions, documents, images,
 * levels, messages, assignable users and file names. Several flags (security_pin, show_qr,
 * can_interactive, hide_block_comments) arrive as integers, and the boolean helpers treat only the
 * value 1 as true. The checked field and lastMessage are the values code changes after
 * deserialization. getActionByType and containsAction search the actions list for an entry by
 * numeric id.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Ticket implements Serializable {

    /**
     * Also read from JSON under the checked key, so a deserialized ticket may start already
     * checked.
     */
    @SerializedName("checked")
    private boolean checked;

    /**
     * Every list field starts empty so a missing key yields an empty list; Gson replaces it with
     * null only if the JSON holds an explicit null.
     */
    @SerializedName("actions")
    private ArrayList<ActionTicket> actions = new ArrayList<>();

    /**
     * Stored as an int and exposed only through hasSecurityPin, which accepts exactly 1; 0, 2 or
     * any other value reads as no pin.
     */
    @SerializedName("security_pin")
    private int securityPin;

    /**
     * Same convention as securityPin: showQr() is true only for 1.
     */
    @SerializedName("show_qr")
    private int showQr;

    @SerializedName("calendar_color")
    private String calendarColor;

    @SerializedName("calendar_end_date")
    private String calendarEndDate;

    @SerializedName("calendar_start_date")
    private String calendarStartDate;

    @SerializedName("category_name")
    private String categoryName;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("documents")
    private ArrayList<DocumentTicket> documents = new ArrayList<>();

    /**
     * documents and documentsInfo share the DocumentTicket type but come from separate keys and
     * are separate lists.
     */
    @SerializedName("documents_info")
    private ArrayList<DocumentTicket> documentsInfo = new ArrayList<>();

    @SerializedName("guid")
    private String guid;

    @SerializedName("hide_block_comments")
    private int hideBlockComments;

    @SerializedName("id_status")
    private int idStatus;

    @SerializedName("id_user")
    private String idUser;

    @SerializedName("images")
    private ArrayList<ImageTicket> images = new ArrayList<>();

    @SerializedName("images_sizes")
    private ArrayList<ImageSize> imagesSizes = new ArrayList<>();

    @SerializedName("labor_request_finish_date")
    private String laborRequestFinishDate;

    @SerializedName("labor_request_start_date")
    private String laborRequestStartDate;

    /**
     * A single message object, not a list; it is null when the key is absent and can be replaced
     * through setLastMessage.
     */
    @SerializedName("last_message")
    private MessageTicket lastMessage;

    @SerializedName("level_id")
    private int levelId;

    @SerializedName("levelname")
    private String levelname;

    @SerializedName("levels")
    private ArrayList<LevelTicket> levels = new ArrayList<>();

    @SerializedName("messages")
    private ArrayList<MessageTicket> messages = new ArrayList<>();

    @SerializedName("platform")
    private String platform;

    @SerializedName("receipt_date")
    private String receiptDate;

    @SerializedName("status_color")
    private String statusColor;

    @SerializedName("status_name")
    private String statusName;

    @SerializedName("user_name")
    private String userName;

    @SerializedName("version")
    private String version;

    @SerializedName("assignable_users")
    private ArrayList<AssignableTicket> assignableUsers = new ArrayList<>();

    @SerializedName("can_interactive")
    private int canInteractive;

    @SerializedName("filenames")
    private ArrayList<String> filenames = new ArrayList<>();

    @SerializedName("id_ticket_category")
    private int idTicketCategory;

    @SerializedName("ticket_category_type_id")
    private int ticketCategoryTypeId;

    public Ticket() {
    }

    public String getCalendarColor() {
        return calendarColor;
    }

    public String getCalendarEndDate() {
        return calendarEndDate;
    }

    public String getCalendarStartDate() {
        return calendarStartDate;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public ArrayList<DocumentTicket> getDocuments() {
        return documents;
    }

    public ArrayList<DocumentTicket> getDocumentsInfo() {
        return documentsInfo;
    }

    public String getGuid() {
        return guid;
    }

    public int getHideBlockComments() {
        return hideBlockComments;
    }

    public int getIdStatus() {
        return idStatus;
    }

    public String getIdUser() {
        return idUser;
    }

    public ArrayList<ImageTicket> getImages() {
        return images;
    }

    public ArrayList<ImageSize> getImagesSizes() {
        return imagesSizes;
    }

    public String getLaborRequestFinishDate() {
        return laborRequestFinishDate;
    }

    public String getLaborRequestStartDate() {
        return laborRequestStartDate;
    }

    public MessageTicket getLastMessage() {
        return lastMessage;
    }

    public int getLevelId() {
        return levelId;
    }

    public String getLevelname() {
        return levelname;
    }

    public ArrayList<LevelTicket> getLevels() {
        return levels;
    }

    public ArrayList<MessageTicket> getMessages() {
        return messages;
    }

    public String getPlatform() {
        return platform;
    }

    public String getReceiptDate() {
        return receiptDate;
    }

    public String getStatusColor() {
        return statusColor;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Replaces only lastMessage and leaves the messages list as it was, so the two can differ
     * afterwards.
     */
    public void setLastMessage(MessageTicket lastMessage) {
        this.lastMessage = lastMessage;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getVersion() {
        return version;
    }

    public ArrayList<ActionTicket> getActions() {
        return actions;
    }

    public ArrayList<AssignableTicket> getAssignableUsers() {
        return assignableUsers;
    }

    public int getCanInteractive() {
        return canInteractive;
    }

    public ArrayList<String> getFilenames() {
        return filenames;
    }

    public int getIdTicketCategory() {
        return idTicketCategory;
    }

    public int getTicketCategoryTypeId() {
        return ticketCategoryTypeId;
    }

    /**
     * There is no matching getter, so the value set here is observable only through
     * hasSecurityPin.
     */
    public void setSecurityPin(int securityPin) {
        this.securityPin = securityPin;
    }

    /**
     * Flips the local flag in place; calling it twice restores the starting state.
     */
    public void toggleChecked() {
        checked = !checked;
    }

    /**
     * Delegates to getActionByType, so it is true exactly when that lookup finds a match.
     */
    public boolean containsAction(int type) {
        return getActionByType(type) != null;
    }

    /** The ticket's action of the given type, or null. */
    public ActionTicket getActionByType(int type) {
        // A linear scan in list order. If two actions share the id, the first one wins, and an
        // empty list returns null at once.
        for (ActionTicket action : actions) {
            if (action.getId() == type) {
                return action;
            }
        }
        return null;
    }

    public boolean hasSecurityPin() {
        return securityPin == 1;
    }

    /** show_qr is an int flag. */
    public boolean showQr() {
        return showQr == 1;
    }
}
