/*
 * Models one chat entry as Gson maps it from JSON: the sender as a UserChat, the text and a type
 * code, and attachments such as images, audio, a place, a contact, a file, a link or a video. It
 * also holds mentions, a nested reply, an optional Announcement, and local flags for sending,
 * reading, deletion and forwarding. Entries come from the no-arg constructor during
 * deserialization, or from the two field constructors for messages made on the device. Setters
 * then record the send outcome, read status and deletion as the chat changes.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MsgChat implements Serializable {

    /**
     * guid starts as an empty string, so an entry from the no-arg constructor has a non-null id
     * until JSON or setGuid fills it.
     */
    @SerializedName("guid")
    private String guid = "";

    @SerializedName("area_id")
    private String areaId;

    @SerializedName("user")
    private UserChat user;

    @SerializedName("message")
    private String message;

    @SerializedName("type")
    private int type;

    @SerializedName("date")
    private String date;

    @SerializedName("read")
    private boolean read;

    @SerializedName("writing_status")
    private int writingStatus;

    @SerializedName("title")
    private String title;

    /**
     * The three lists start empty, so their getters give empty lists when the keys are missing.
     * The getters hand back the lists themselves, so adding to one changes this message.
     */
    @SerializedName("images_sizes")
    private ArrayList<ImageSize> imagesSizes = new ArrayList<>();

    @SerializedName("images")
    private ArrayList<String> images = new ArrayList<>();

    @SerializedName("tag")
    private String tag;

    @SerializedName("audio_time")
    private int audioTime;

    @SerializedName("location_event")
    private LocationEvent locationEvent;

    @SerializedName("contact")
    private Contact contact;

    @SerializedName("file_url")
    private String fileUrl;

    @SerializedName("link_url")
    private String linkUrl;

    @SerializedName("mentions")
    private ArrayList<Mention> mentions = new ArrayList<>();

    /**
     * sended and hasError are changed by setSended, setHasError and error. setSended(true) alone
     * does not clear hasError, so a message once marked failed keeps hasError until
     * setHasError(false) is called.
     */
    @SerializedName("sended")
    private boolean sended;

    @SerializedName("has_error")
    private boolean hasError;

    @SerializedName("announcement")
    private Announcement announcement;

    @SerializedName("audio_duration")
    private String audioDuration;

    @SerializedName("audio_url")
    private String audioUrl;

    @SerializedName("file_name")
    private String fileName;

    @SerializedName("meeting_room_id")
    private String meetingRoomId;

    @SerializedName("pending_remove")
    private boolean pendingRemove;

    @SerializedName("video_url")
    private String videoUrl;

    /**
     * deleted is an integer flag. isDeleted counts only the value 1, so 0, 2 or any other value
     * reads as not deleted.
     */
    @SerializedName("deleted")
    private int deleted;

    @SerializedName("forwarded")
    private boolean forwarded;

    /**
     * A reply embeds the whole quoted message, which can hold its own reply in turn.
     */
    @SerializedName("reply_msg")
    private MsgChat replyMsg;

    @SerializedName("deleted_user")
    private String deletedUser;

    @SerializedName("live_msg")
    private boolean liveMsg;

    @SerializedName("deleted_date")
    private String deletedDate;

    @SerializedName("header")
    private boolean header;

    /**
     * readStatus is only written through setReadStatus, which keeps read in step with it. Gson
     * fills read and read_status separately, so after reading JSON they need not agree.
     */
    @SerializedName("read_status")
    private int readStatus;

    @SerializedName("meeting_room_name")
    private String meetingRoomName;

    public MsgChat() {
    }

    /**
     * Builds a text-only entry: the lists stay empty, the attachment fields stay null and
     * audioDuration stays null.
     */
    public MsgChat(String guid, String areaId, UserChat user, String message, int type, String date, boolean read, int writingStatus) {
        this.guid = guid;
        this.areaId = areaId;
        this.user = user;
        this.message = message;
        this.type = type;
        this.date = date;
        this.read = read;
        this.writingStatus = writingStatus;
    }

    /**
     * A message written on this device: the text, then its attachments as the chat screen hands
     * them over (image sizes and urls, a link, a recorded audio and its seconds, a place, a
     * contact, a document's name and url).
     */
    public MsgChat(String guid, String areaId, UserChat user, String message, ArrayList<ImageSize> imagesSizes, ArrayList<String> images, String linkUrl, String audioUrl, int audioTime, LocationEvent locationEvent, Contact contact, String fileName, String fileUrl, int type, String date, boolean read, int writingStatus, ArrayList<Mention> mentions) {
        this.guid = guid;
        this.areaId = areaId;
        this.user = user;
        this.message = message;
        // The given lists are stored as passed, not copied. A null list argument makes its getter
        // return null instead of an empty list.
        this.imagesSizes = imagesSizes;
        this.images = images;
        this.linkUrl = linkUrl;
        this.audioUrl = audioUrl;
        this.audioTime = audioTime;
        this.locationEvent = locationEvent;
        this.contact = contact;
        this.fileName = fileName;
        this.fileUrl = fileUrl;
        this.type = type;
        this.date = date;
        this.read = read;
        this.writingStatus = writingStatus;
        this.mentions = mentions;
        // audioDuration is derived from audioTime: 42 gives "42", while 0 or a negative value
        // gives "", so a message without audio gets an empty duration rather than null.
        this.audioDuration = audioTime > 0 ? String.valueOf(audioTime) : "";
    }

    public Announcement getAnnouncement() {
        return announcement;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getAudioDuration() {
        return audioDuration;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public Contact getContact() {
        return contact;
    }

    public String getDate() {
        return date;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getGuid() {
        return guid;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public LocationEvent getLocationEvent() {
        return locationEvent;
    }

    public String getMeetingRoomId() {
        return meetingRoomId;
    }

    public String getMessage() {
        return message;
    }

    public boolean getPendingRemove() {
        return pendingRemove;
    }

    public int getType() {
        return type;
    }

    public UserChat getUser() {
        return user;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getWritingStatus() {
        return writingStatus;
    }

    public boolean isDeleted() {
        return deleted == 1;
    }

    public boolean isRead() {
        return read;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setAudioDuration(String audioDuration) {
        this.audioDuration = audioDuration;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setForwarded(boolean forwarded) {
        this.forwarded = forwarded;
    }

    public void setPendingRemove(boolean pendingRemove) {
        this.pendingRemove = pendingRemove;
    }

    public void setHasError(boolean hasError) {
        this.hasError = hasError;
    }

    public void setReplyMsg(MsgChat replyMsg) {
        this.replyMsg = replyMsg;
    }

    public void setUser(UserChat user) {
        this.user = user;
    }

    public void setDeletedUser(String deletedUser) {
        this.deletedUser = deletedUser;
    }

    public void setLiveMsg(boolean liveMsg) {
        this.liveMsg = liveMsg;
    }

    public boolean isSended() {
        return sended;
    }

    public void setSended(boolean sended) {
        this.sended = sended;
    }

    /**
     * Takes the raw integer; only 1 makes isDeleted return true.
     */
    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setDeletedDate(String deletedDate) {
        this.deletedDate = deletedDate;
    }

    /** A date header row of the chat list, not a message. */
    public boolean isHeader() {
        return header;
    }

    public void setHeader(boolean header) {
        this.header = header;
    }

    /** The read status of the message; 1 is read, so isRead follows it. */
    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
        this.read = readStatus == 1;
    }

    public void setMeetingRoomId(String meetingRoomId) {
        this.meetingRoomId = meetingRoomId;
    }

    public void setMeetingRoomName(String meetingRoomName) {
        this.meetingRoomName = meetingRoomName;
    }

    /** Marks the message as failed to send. */
    public void error() {
        this.sended = false;
        this.hasError = true;
    }

    public boolean hasError() {
        return hasError;
    }

    /**
     * Nested announcement carried by a message under the announcement key: an integer type code
     * and the UserChat it concerns, both read-only.
     */
    public static class Announcement implements Serializable {

        @SerializedName("type")
        private int type;

        @SerializedName("user")
        private UserChat user;

        public Announcement() {
        }

        public int getType() {
            return type;
        }

        public UserChat getUser() {
            return user;
        }
    }
}
