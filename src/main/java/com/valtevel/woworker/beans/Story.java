/*
 * Holds one wall entry as Gson maps it from the JSON keys named in @SerializedName: a post, or an
 * event occurrence when eventId is non-zero. A few extra fields are set by the client itself. The
 * no-argument constructor fills defaults for keys missing from the JSON. The copy constructor
 * starts from the same defaults and then pulls values through the source's getters, so getter
 * fallbacks also shape the copy. As a ListItem, each story reports how much of its row view is
 * visible and starts or stops a VideoView in that row. Equality and compare use id plus eventId.
 */
package com.valtevel.woworker.beans;

import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import com.volokh.danylo.visibility_utils.items.ListItem;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.ui.wall.fragment.StoryViewState;
import com.valtevel.woworker.utils.ContactType;
import com.valtevel.woworker.utils.DateUtils;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;

import decoder.StringDecoder;

import java.io.Serializable;
import java.util.ArrayList;

import tcking.github.com.giraffeplayer2.VideoView;

/**
 * Serializable lets whole stories pass through Java serialization; the transient rectangle is
 * dropped there and rebuilt on demand in getVisibilityPercents.
 */
public class Story implements Serializable, ListItem {

    @SerializedName("id")
    private String id;

    @SerializedName("event_id")
    private int eventId;

    @SerializedName("id_event_date")
    private int idEventDate;

    @SerializedName("user_id")
    private String userId;

    @SerializedName("is_admin")
    private int isAdmin;

    @SerializedName("group_id")
    private int groupId;

    @SerializedName("group_name")
    private String groupName;

    @SerializedName("group_image")
    private String groupImage;

    @SerializedName("group_hidden")
    private int groupHidden;

    @SerializedName("group_include_all")
    private int groupIncludeAll;

    @SerializedName("user_name")
    private String userName;

    @SerializedName("user_lastname")
    private String userLastName;

    @SerializedName("user_image")
    private String userImage;

    @SerializedName("category_id")
    private String categoryId;

    @SerializedName("category_image")
    private String categoryImage;

    @SerializedName("category_type")
    private int categoryType;

    @SerializedName("user_send_id")
    private String userSendId;

    @SerializedName("user_send_name")
    private String userSendName;

    @SerializedName("user_send_lastname")
    private String userSendLastName;

    @SerializedName("user_send_image")
    private String userSendImage;

    @SerializedName("user_hidden")
    private int userHidden;

    @SerializedName("title")
    private String title;

    @SerializedName("text")
    private String text;

    @SerializedName("date_utc")
    private String dateUtc;

    /**
     * Stored as the raw int from the key public; isPublic() turns it into a boolean through
     * TextFormatUtils.isEnabled, while the copy constructor reads this field directly to keep the
     * exact int.
     */
    @SerializedName("public")
    private int isPublic;

    @SerializedName("url")
    private String url;

    @SerializedName("document_url")
    private String documentUrl;

    @SerializedName("document_title")
    private String documentTitle;

    @SerializedName("mentions")
    private ArrayList<Mention> mentions;

    @SerializedName("number_reactions")
    private int numberReactions;

    @SerializedName("reacted")
    private int reacted;

    @SerializedName("number_comments")
    private int numberComments;

    @SerializedName("commented")
    private int commented;

    @SerializedName("number_votes")
    private int numberVotes;

    @SerializedName("voted")
    private int voted;

    @SerializedName("number_shares")
    private int numberShares;

    @SerializedName("shared")
    private int shared;

    @SerializedName("priority")
    private int priority;

    @SerializedName("status_image")
    private String statusImage;

    @SerializedName("status")
    private Status status;

    /**
     * A shared post carries the original story as a nested object of this same class, so the same
     * key mapping applies to it; neither constructor sets it, so it stays null when the JSON has
     * no shared_post.
     */
    @SerializedName("shared_post")
    private Story sharedPost;

    @SerializedName("event_type")
    private EventType eventType;

    @SerializedName("subscribed")
    private int subscribed;

    @SerializedName("images")
    private ArrayList<String> images;

    @SerializedName("images_sizes")
    private ArrayList<ImageSize> imagesSizes;

    @SerializedName("videos")
    private ArrayList<String> videos;

    @SerializedName("external_media")
    private ArrayList<String> externalMedia;

    @SerializedName("number_votes_like")
    private int numberVotesLike;

    @SerializedName("number_votes_nolike")
    private int numberVotesNoLike;

    @SerializedName("number_votes_indifferent")
    private int numberVotesIndifferent;

    @SerializedName("event_date_start")
    private String eventDateStart;

    @SerializedName("confirmed")
    private int confirmed;

    @SerializedName("cancelled")
    private int cancelled;

    @SerializedName("event_location")
    private LocationEvent eventLocation;

    @SerializedName("event_date_finish")
    private String eventDateFinish;

    @SerializedName("event_confirmation_limit_date")
    private String eventConfirmationLimitDate;

    @SerializedName("can_join")
    private int canJoin;

    @SerializedName("can_invite")
    private int canInvite;

    @SerializedName("total_invitations")
    private int totalInvitations;

    @SerializedName("total_confirmations")
    private int totalConfirmations;

    @SerializedName("total_rejected")
    private int totalRejected;

    @SerializedName("invitations")
    private ArrayList<Invitation> invitations;

    @SerializedName("concurrent_dates")
    private ArrayList<ConcurrentDate> concurrentDates;

    /**
     * Comes from the JSON or from setConcurrentDatesCount and is independent of
     * concurrentDates.size(); the copy constructor does not carry it over, so a copy starts at 0.
     */
    @SerializedName("concurrent_dates_count")
    private int concurrentDatesCount;

    @SerializedName("hashtag")
    private Hashtag hashtag;

    @SerializedName("poll")
    private Poll poll;

    @SerializedName("download_disabled")
    private int downloadDisabled;

    @SerializedName("share_url")
    private String shareUrl;

    @SerializedName("edit_date")
    private String editDate;

    @SerializedName("event_informative")
    private int eventInformative;

    @SerializedName("disabled")
    private int disabled;

    @SerializedName("anonymous_type")
    private int anonymousType;

    @SerializedName("reviewed")
    private int reviewed;

    @SerializedName("reviewed_date")
    private String reviewedDate;

    @SerializedName("reviewed_msg")
    private String reviewedMsg;

    @SerializedName("important")
    private int important;

    @SerializedName("important_read")
    private int importantRead;

    @SerializedName("finished")
    private int finished;

    @SerializedName("user_availability")
    private int userAvailability;

    @SerializedName("valid")
    private int valid;

    @SerializedName("manual_validation")
    private int manualValidation;

    @SerializedName("event_managers")
    private ArrayList<String> eventManagers;

    private String state;

    /**
     * Set by callers through setTodayDate; nothing in this class reads it except getTodayDate.
     */
    private String todayDate;

    /**
     * Reused as the output of getLocalVisibleRect so no new Rect is made per call; being
     * transient, Java serialization and Gson skip it, and it comes back null after Java
     * deserialization.
     */
    private transient Rect mCurrentViewRect;

    /**
     * Client-side value stored by setEventTimeLine and returned unchanged by getEventTimeLine;
     * nothing else here reads it.
     */
    private int eventTimeLine;

    /**
     * Gson builds instances through this no-argument constructor, so any key missing from the JSON
     * leaves the default assigned here; string fields get decoded constant values and every list
     * starts empty.
     */
    public Story() {
        id = StringDecoder.decode(-161691698653212L);
        eventId = 0;
        idEventDate = 0;
        userId = StringDecoder.decode(-161695993620508L);
        isAdmin = 0;
        groupId = 0;
        groupName = StringDecoder.decode(-161700288587804L);
        groupImage = StringDecoder.decode(-161704583555100L);
        groupHidden = 0;
        groupIncludeAll = 0;
        userName = StringDecoder.decode(-161708878522396L);
        userLastName = StringDecoder.decode(-161713173489692L);
        userImage = StringDecoder.decode(-161717468456988L);
        categoryId = StringDecoder.decode(-161721763424284L);
        categoryImage = StringDecoder.decode(-161726058391580L);
        categoryType = 0;
        userSendId = StringDecoder.decode(-161730353358876L);
        userSendName = StringDecoder.decode(-161734648326172L);
        userSendLastName = StringDecoder.decode(-161738943293468L);
        userSendImage = StringDecoder.decode(-161743238260764L);
        userHidden = 0;
        title = StringDecoder.decode(-161747533228060L);
        text = StringDecoder.decode(-161751828195356L);
        dateUtc = StringDecoder.decode(-161756123162652L);
        isPublic = 0;
        url = StringDecoder.decode(-161760418129948L);
        documentUrl = StringDecoder.decode(-161764713097244L);
        documentTitle = StringDecoder.decode(-161769008064540L);
        mentions = new ArrayList<>();
        numberReactions = 0;
        reacted = 0;
        numberComments = 0;
        commented = 0;
        numberVotes = 0;
        voted = 0;
        numberShares = 0;
        shared = 0;
        priority = 0;
        statusImage = StringDecoder.decode(-161773303031836L);
        images = new ArrayList<>();
        imagesSizes = new ArrayList<>();
        videos = new ArrayList<>();
        externalMedia = new ArrayList<>();
        numberVotesLike = 0;
        numberVotesNoLike = 0;
        numberVotesIndifferent = 0;
        eventDateStart = StringDecoder.decode(-161777597999132L);
        confirmed = 0;
        cancelled = 0;
        eventDateFinish = StringDecoder.decode(-161781892966428L);
        eventConfirmationLimitDate = StringDecoder.decode(-161786187933724L);
        canJoin = 0;
        canInvite = 0;
        totalInvitations = 0;
        // Defaults to -1 rather than 0, so getTotalConfirmations returns -1 for a story whose JSON
        // lacks total_confirmations, distinct from a real count of zero.
        totalConfirmations = -1;
        totalRejected = 0;
        invitations = new ArrayList<>();
        concurrentDates = new ArrayList<>();
        concurrentDatesCount = 0;
        downloadDisabled = 0;
        shareUrl = StringDecoder.decode(-161790482901020L);
        editDate = StringDecoder.decode(-161794777868316L);
        eventInformative = 0;
        disabled = 0;
        // Besides totalConfirmations, this is the only int field whose default is not 0.
        anonymousType = 1;
        reviewed = 0;
        reviewedDate = StringDecoder.decode(-161799072835612L);
        reviewedMsg = StringDecoder.decode(-161803367802908L);
        important = 0;
        importantRead = 0;
        finished = 0;
        userAvailability = 0;
        valid = 0;
        manualValidation = 0;
        eventManagers = new ArrayList<>();
        // Created up front so the visibility helpers find a Rect; objects restored by Java
        // deserialization skip this constructor and rely on the null check in
        // getVisibilityPercents.
        mCurrentViewRect = new Rect();
        state = StringDecoder.decode(-161807662770204L);
        todayDate = StringDecoder.decode(-161811957737500L);
        eventTimeLine = 0;
    }

    /**
     * originalStory must not be null. The copy first takes the same defaults as the no-argument
     * constructor, then most fields are overwritten from the source. Lists and nested objects are
     * assigned by reference. The copy and the source therefore share the same ArrayList and object
     * instances, and a change made through one shows in the other.
     */
    public Story(Story originalStory) {
        id = StringDecoder.decode(-161816252704796L);
        eventId = 0;
        idEventDate = 0;
        userId = StringDecoder.decode(-161820547672092L);
        isAdmin = 0;
        groupId = 0;
        groupName = StringDecoder.decode(-161824842639388L);
        groupImage = StringDecoder.decode(-161829137606684L);
        groupHidden = 0;
        groupIncludeAll = 0;
        userName = StringDecoder.decode(-161833432573980L);
        userLastName = StringDecoder.decode(-161837727541276L);
        userImage = StringDecoder.decode(-161842022508572L);
        categoryId = StringDecoder.decode(-161846317475868L);
        categoryImage = StringDecoder.decode(-161850612443164L);
        categoryType = 0;
        userSendId = StringDecoder.decode(-161854907410460L);
        userSendName = StringDecoder.decode(-161859202377756L);
        userSendLastName = StringDecoder.decode(-161863497345052L);
        userSendImage = StringDecoder.decode(-161867792312348L);
        userHidden = 0;
        title = StringDecoder.decode(-161872087279644L);
        text = StringDecoder.decode(-161876382246940L);
        dateUtc = StringDecoder.decode(-161880677214236L);
        isPublic = 0;
        url = StringDecoder.decode(-161884972181532L);
        documentUrl = StringDecoder.decode(-161889267148828L);
        documentTitle = StringDecoder.decode(-161893562116124L);
        mentions = new ArrayList<>();
        numberReactions = 0;
        reacted = 0;
        numberComments = 0;
        commented = 0;
        numberVotes = 0;
        voted = 0;
        numberShares = 0;
        shared = 0;
        priority = 0;
        statusImage = StringDecoder.decode(-161897857083420L);
        images = new ArrayList<>();
        imagesSizes = new ArrayList<>();
        videos = new ArrayList<>();
        externalMedia = new ArrayList<>();
        numberVotesLike = 0;
        numberVotesNoLike = 0;
        numberVotesIndifferent = 0;
        eventDateStart = StringDecoder.decode(-161902152050716L);
        confirmed = 0;
        cancelled = 0;
        eventDateFinish = StringDecoder.decode(-161906447018012L);
        eventConfirmationLimitDate = StringDecoder.decode(-161910741985308L);
        canJoin = 0;
        canInvite = 0;
        totalInvitations = 0;
        totalConfirmations = -1;
        totalRejected = 0;
        invitations = new ArrayList<>();
        concurrentDates = new ArrayList<>();
        concurrentDatesCount = 0;
        downloadDisabled = 0;
        shareUrl = StringDecoder.decode(-161915036952604L);
        editDate = StringDecoder.decode(-161919331919900L);
        eventInformative = 0;
        disabled = 0;
        anonymousType = 1;
        reviewed = 0;
        reviewedDate = StringDecoder.decode(-161923626887196L);
        reviewedMsg = StringDecoder.decode(-161927921854492L);
        important = 0;
        importantRead = 0;
        finished = 0;
        userAvailability = 0;
        valid = 0;
        manualValidation = 0;
        eventManagers = new ArrayList<>();
        mCurrentViewRect = new Rect();
        state = StringDecoder.decode(-161932216821788L);
        todayDate = StringDecoder.decode(-161936511789084L);
        eventTimeLine = 0;

        // Fields never assigned below keep the defaults just set: subscribed,
        // concurrentDatesCount, eventManagers, state, todayDate and eventTimeLine, while
        // mCurrentViewRect is a fresh Rect.
        this.id = originalStory.getId();
        this.eventId = originalStory.getEventId();
        this.idEventDate = originalStory.getIdEventDate();
        // Read through getUserId, so a null userId in the source becomes the decoded default in
        // the copy and is also stored back into the source.
        this.userId = originalStory.getUserId();
        // isAdmin and isPublic are read as raw fields because their accessors return booleans;
        // this keeps the source's exact int value.
        this.isAdmin = originalStory.isAdmin;
        this.groupId = originalStory.getGroupId();
        this.groupName = originalStory.getGroupName();
        this.groupImage = originalStory.getGroupImage();
        this.groupHidden = originalStory.getGroupHidden();
        this.groupIncludeAll = originalStory.getGroupIncludeAll();
        this.userName = originalStory.getUserName();
        this.userLastName = originalStory.getUserLastName();
        this.userImage = originalStory.getUserImage();
        this.categoryId = originalStory.getCategoryId();
        this.categoryImage = originalStory.getCategoryImage();
        this.categoryType = originalStory.getCategoryType();
        this.userSendId = originalStory.getUserSendId();
        this.userSendName = originalStory.getUserSendName();
        this.userSendLastName = originalStory.getUserSendLastName();
        this.userSendImage = originalStory.getUserSendImage();
        this.userHidden = originalStory.getUserHidden();
        this.title = originalStory.getTitle();
        this.text = originalStory.getText();
        this.dateUtc = originalStory.getDateUtc();
        this.isPublic = originalStory.isPublic;
        this.url = originalStory.getUrl();
        this.documentUrl = originalStory.getDocumentUrl();
        // getDocumentTitle substitutes a resource string when the stored title is null or empty,
        // so such a source gives the copy that fallback text as its stored documentTitle.
        this.documentTitle = originalStory.getDocumentTitle();
        // Each list getter used here first replaces a null list in the source with an empty one.
        // The copy therefore never receives null for mentions, images, imagesSizes, videos,
        // externalMedia, invitations or concurrentDates.
        this.mentions = originalStory.getMentions();
        this.numberReactions = originalStory.getNumberReactions();
        this.reacted = originalStory.getReacted();
        this.numberComments = originalStory.getNumberComments();
        this.commented = originalStory.getCommented();
        this.numberVotes = originalStory.getNumberVotes();
        this.voted = originalStory.getVoted();
        this.numberShares = originalStory.getNumberShares();
        this.shared = originalStory.getShared();
        this.priority = originalStory.getPriority();
        this.statusImage = originalStory.getStatusImage();
        this.status = originalStory.getStatus();
        this.images = originalStory.getImages();
        this.imagesSizes = originalStory.getImagesSizes();
        this.videos = originalStory.getVideos();
        this.externalMedia = originalStory.getExternalMedia();
        this.sharedPost = originalStory.getSharedPost();
        this.numberVotesLike = originalStory.getNumberVotesLike();
        this.numberVotesNoLike = originalStory.getNumberVotesNoLike();
        this.numberVotesIndifferent = originalStory.getNumberVotesIndifferent();
        this.eventType = originalStory.getEventType();
        this.eventDateStart = originalStory.getEventDateStart();
        this.confirmed = originalStory.getConfirmed();
        this.eventLocation = originalStory.getEventLocation();
        this.cancelled = originalStory.getCancelled();
        this.eventDateFinish = originalStory.getEventDateFinish();
        this.eventConfirmationLimitDate = originalStory.getEventConfirmationLimitDate();
        this.canJoin = originalStory.getCanJoin();
        this.canInvite = originalStory.getCanInvite();
        this.totalInvitations = originalStory.getTotalInvitations();
        this.totalConfirmations = originalStory.getTotalConfirmations();
        this.totalRejected = originalStory.getTotalRejected();
        this.invitations = originalStory.getInvitations();
        this.concurrentDates = originalStory.getConcurrentDates();
        this.hashtag = originalStory.getHashtag();
        this.poll = originalStory.getPoll();
        this.downloadDisabled = originalStory.getDownloadDisabled();
        this.shareUrl = originalStory.getShareUrl();
        this.editDate = originalStory.getEditDate();
        // These flags pass through boolean accessors and come back as 1 or 0. A source
        // eventInformative of 2 is not equal to 1 and becomes 0; the others follow what
        // TextFormatUtils.isEnabled accepts.
        this.eventInformative = originalStory.isEventInformative() ? 1 : 0;
        this.disabled = originalStory.getDisabled();
        this.anonymousType = originalStory.getAnonymousType();
        this.reviewed = originalStory.isReviewed() ? 1 : 0;
        this.reviewedDate = originalStory.getReviewedDate();
        this.reviewedMsg = originalStory.getReviewedMsg();
        this.important = originalStory.isImportant() ? 1 : 0;
        this.importantRead = originalStory.isImportantRead() ? 1 : 0;
        this.finished = originalStory.getFinished();
        this.userAvailability = originalStory.getUserAvailability();
        this.valid = originalStory.isValid() ? 1 : 0;
        this.manualValidation = originalStory.isManualValidation() ? 1 : 0;
    }

    /**
     * sessionResponse must not be null. getUserId never returns null, so a story without user_id
     * counts as own only if the session id equals the decoded default.
     */
    public boolean getEventIsOwn(SessionResponse sessionResponse) {
        return getUserId().equals(sessionResponse.getId());
    }

    /**
     * Maps each invitation to its coworker in list order, one entry per invitation; with no
     * invitations, or a null list that getInvitations replaces, the result is an empty list.
     */
    public ArrayList<Coworker> getCoworkersInvited() {
        ArrayList<Coworker> coworkers = new ArrayList<>();

        for (Invitation invitation : getInvitations()) {
            coworkers.add(invitation.getCoworker());
        }

        return coworkers;
    }

    /**
     * Builds popup entries identified by the ints 3 to 6, and later steps insert at index 0 to put
     * 3 and 4 first. For canDelete and canManage on a non-cancelled event with no concurrent dates
     * and a future start, the list grows [5], then [4,5], then [3,4,5], then [3,4,5,6]. With
     * concurrent dates it is [4,5,6], a cancelled event gives [5,6], and both flags false give an
     * empty list.
     */
    public ArrayList<CustomPopupItem> getEventMenuOptions(boolean canDelete, boolean canManage) {
        ArrayList<CustomPopupItem> menuOptions = new ArrayList<>();

        // Added first so that the later insertions at index 0 push it behind entries 3 and 4.
        if (canDelete) {
            menuOptions.add(new CustomPopupItem(5,
                    StringResources.getString(StringDecoder.decode(-162005231265820L)), Color.RED));
        }

        if (canManage) {
            // Solo se puede cancelar el evento si no está cancelado
            if (cancelled != 1) {
                // The entry id stays 4 in both branches; only the label resource depends on
                // whether the event has concurrent dates.
                if (getConcurrentDates().size() > 0) {
                    menuOptions.add(0, new CustomPopupItem(4,
                            StringResources.getString(StringDecoder.decode(-162043885971484L)),
                            TextFormatUtils.colorPrimary));
                } else {
                    menuOptions.add(0, new CustomPopupItem(4,
                            StringResources.getString(StringDecoder.decode(-162121195382812L)),
                            TextFormatUtils.colorPrimary));
                }

                // afterStartDate is true once the current timestamp is past eventDateStart, as
                // DateUtils compares them in its default format.
                boolean afterStartDate = DateUtils.isAfterDefaultFormat(DateUtils.currentTimestamp(), eventDateStart);
                // Solo se puede editar el evento si aún no ha llegado
                if (!afterStartDate && concurrentDates.size() == 0) {
                    menuOptions.add(0, new CustomPopupItem(3,
                            StringResources.getString(StringDecoder.decode(-162177029957660L)),
                            TextFormatUtils.colorPrimary));
                }
            }

            // Entry 6 is added for managers even when the event is cancelled and always goes last,
            // in red; again only its label depends on concurrent dates.
            if (getConcurrentDates().size() > 0) {
                menuOptions.add(new CustomPopupItem(6,
                        StringResources.getString(StringDecoder.decode(-162198504794140L)), Color.RED));
            } else {
                menuOptions.add(new CustomPopupItem(6,
                        StringResources.getString(StringDecoder.decode(-162275814205468L)), Color.RED));
            }
        }

        return menuOptions;
    }

    /**
     * Replaces a null userId with a decoded default and stores it, so later calls, getEventIsOwn
     * and the copy constructor all see a non-null string.
     */
    public String getUserId() {
        if (userId == null) {
            userId = StringDecoder.decode(-162000936298524L);
        }
        return userId;
    }

    public String getGroupImage() {
        return groupImage;
    }

    public int getGroupHidden() {
        return groupHidden;
    }

    public int getGroupIncludeAll() {
        return groupIncludeAll;
    }

    public int getCommented() {
        return commented;
    }

    public int getCategoryType() {
        return categoryType;
    }

    public int getVoted() {
        return voted;
    }

    /**
     * This and the other list getters store the new empty list in the field, so a caller adding to
     * the returned list changes this story.
     */
    public ArrayList<String> getImages() {
        if (images == null) {
            images = new ArrayList<>();
        }
        return images;
    }

    public ArrayList<String> getVideos() {
        if (videos == null) {
            videos = new ArrayList<>();
        }
        return videos;
    }

    public ArrayList<String> getExternalMedia() {
        if (externalMedia == null) {
            externalMedia = new ArrayList<>();
        }
        return externalMedia;
    }

    public Story getSharedPost() {
        return sharedPost;
    }

    public String getGroupName() {
        return groupName;
    }

    /**
     * Holds the decoded default from the constructor until setStatusEvent writes a value.
     */
    public String getState() {
        return state;
    }

    public int getIdEventDate() {
        return idEventDate;
    }

    public EventType getEventType() {
        return eventType;
    }

    public LocationEvent getEventLocation() {
        return eventLocation;
    }

    public String getCategoryImage() {
        return categoryImage;
    }

    public String getDateUtc(){
        return dateUtc;
    }

    public int getEventId() {
        return eventId;
    }

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserLastName() {
        return userLastName;
    }

    public String getUserSendId() {
        return userSendId;
    }

    public String getUserSendName() {
        return userSendName;
    }

    public String getUserSendLastName() {
        return userSendLastName;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Cuts the title to its first 120 characters: a 150-character title returns characters 0 to
     * 119, one of 120 or fewer comes back unchanged; title must not be null since length() is
     * called on it.
     */
    public String getShortTitle() {
        return title.length() > 120 ? title.substring(0, 120) : title;
    }

    public String getText() {
        return text;
    }

    public String getUrl(){
        return url;
    }
    public int getNumberReactions() {
        return numberReactions;
    }

    public int getReacted() {
        return reacted;
    }

    public int getNumberComments() {
        return numberComments;
    }

    public int getNumberVotes() {
        return numberVotes;
    }

    public int getPriority() {
        return priority;
    }
    public int getNumberShares() {
        return numberShares;
    }

    public int getShared(){
        return shared;
    }

    public Status getStatus(){
        return status;
    }

    public int getNumberVotesLike() {
        return numberVotesLike;
    }

    public int getNumberVotesNoLike() {
        return numberVotesNoLike;
    }

    public int getNumberVotesIndifferent() {
        return numberVotesIndifferent;
    }

    public ArrayList<Mention> getMentions() {
        if (mentions == null) {
            mentions = new ArrayList<>();
        }
        return mentions;
    }

    public String getEventDateStart() {
        return eventDateStart;
    }

    public int getConfirmed() {
        return confirmed;
    }

    public int getCancelled() {
        return cancelled;
    }

    public String getEventDateFinish() {
        return eventDateFinish;
    }

    public String getEventConfirmationLimitDate() {
        return eventConfirmationLimitDate;
    }

    public int getCanJoin() {
        return canJoin;
    }

    public int getCanInvite() {
        return canInvite;
    }

    public int getTotalInvitations() {
        return totalInvitations;
    }

    public int getTotalConfirmations() {
        return totalConfirmations;
    }

    public int getTotalRejected() {
        return totalRejected;
    }

    public ArrayList<Invitation> getInvitations() {
        if (invitations == null) {
            invitations = new ArrayList<>();
        }
        return invitations;
    }

    public ArrayList<ConcurrentDate> getConcurrentDates() {
        if (concurrentDates == null) {
            concurrentDates = new ArrayList<>();
        }
        return concurrentDates;
    }

    public int getConcurrentDatesCount() {
        return concurrentDatesCount;
    }

    public Hashtag getHashtag() {
        return hashtag;
    }

    public Poll getPoll() {
        return poll;
    }

    public String getDocumentUrl(){
        return documentUrl;
    }

    /**
     * TextUtils.isEmpty treats null and the empty string alike, so both return the resource
     * string; any non-empty title is returned as stored.
     */
    public String getDocumentTitle(){
        return (!TextUtils.isEmpty(documentTitle)) ? documentTitle : StringResources.getString(StringDecoder.decode(-161940806756380L));
    }

    public int getDownloadDisabled() {
        return downloadDisabled;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getEditDate() {
        return editDate;
    }

    public int getDisabled() {
        return disabled;
    }

    public int getAnonymousType() {
        return anonymousType;
    }

    /**
     * isReviewed, isImportant, isImportantRead, isValid, isManualValidation, isPublic, isAdmin and
     * isSubscribed all defer to TextFormatUtils.isEnabled on the raw int, unlike
     * isEventInformative, which tests for exactly 1.
     */
    public boolean isReviewed() {
        return TextFormatUtils.isEnabled(reviewed);
    }

    public String getReviewedDate() {
        return reviewedDate;
    }

    public String getReviewedMsg() {
        return reviewedMsg;
    }

    public boolean isImportant() {
        return TextFormatUtils.isEnabled(important);
    }

    public boolean isImportantRead() {
        return TextFormatUtils.isEnabled(importantRead);
    }

    public int getFinished() {
        return finished;
    }

    public int getUserAvailability() {
        return userAvailability;
    }

    public boolean isValid() {
        return TextFormatUtils.isEnabled(valid);
    }

    public boolean isManualValidation() {
        return TextFormatUtils.isEnabled(manualValidation);
    }

    /**
     * True only for events whose event type id string equals the text -1. Non-events short-circuit
     * to false, so getEventType() must be non-null whenever eventId is non-zero.
     */
    public boolean isInformativeNote() {
        return isEvent() ? String.valueOf(-1).equals(getEventType().getId()) : false;
    }

    public boolean isPublic() {
        return TextFormatUtils.isEnabled(isPublic);
    }

    /**
     * Tests for exactly 1, so any other stored value, such as 2, reads as false.
     */
    public boolean isEventInformative() {
        return eventInformative == 1;
    }

    public boolean isAdmin() {
        return TextFormatUtils.isEnabled(isAdmin);
    }

    public boolean isSubscribed() {
        return TextFormatUtils.isEnabled(subscribed);
    }

    public int getUserHidden() {
        return userHidden;
    }

    public String getStatusImage() {
        return statusImage;
    }

    public String getUserSendImage() {
        return userSendImage;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getUserImage() {
        return userImage;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public ArrayList<ImageSize> getImagesSizes() {
        if (imagesSizes == null) {
            imagesSizes = new ArrayList<>();
        }
        return imagesSizes;
    }

    /**
     * Both helpers read the rect last filled in getVisibilityPercents and are only meaningful
     * after that fill; a positive top means part of the view is clipped above.
     */
    private boolean viewIsPartiallyHiddenTop() {
        return mCurrentViewRect.top > 0;
    }

    /**
     * A bottom strictly between 0 and height means the visible area stops short of the view's full
     * height; a bottom equal to height means nothing is clipped below.
     */
    private boolean viewIsPartiallyHiddenBottom(int height) {
        return mCurrentViewRect.bottom > 0 && mCurrentViewRect.bottom < height;
    }

    /**
     * Returns 100 when currentView is null or nothing is clipped, otherwise the visible share
     * measured from the clipped edge with integer division. For a 400-pixel view with top 100,
     * (400 - 100) * 100 / 400 = 75. With top 0 and bottom 300, 300 * 100 / 400 = 75. With top 0
     * and bottom 400, neither branch applies and 100 stays.
     */
    @Override
    public int getVisibilityPercents(View currentView) {
        int percents = 100;

        if (currentView != null) {
            // Restores the transient rect after deserialization before it serves as the output of
            // getLocalVisibleRect.
            if (mCurrentViewRect == null) {
                mCurrentViewRect = new Rect();
            }

            currentView.getLocalVisibleRect(mCurrentViewRect);
            final int height = currentView.getHeight();

            // The top test runs first, so a view clipped at both edges is measured from the top
            // only.
            if (viewIsPartiallyHiddenTop()) {
                // view is partially hidden behind the top edge
                percents = (height - mCurrentViewRect.top) * 100 / height;
            } else if (viewIsPartiallyHiddenBottom(height)) {
                percents = mCurrentViewRect.bottom * 100 / height;
            }
        }
        return percents;
    }

    /**
     * Called when this item becomes the active list item; newActiveView must not be null. It acts
     * only when the row's tag is a StoryViewState. It then looks up ContactType.VIDEO_VIEW_ID
     * inside the holder's imagesLayout and starts that player.
     */
    @Override
    public void setActive(View newActiveView, int index) {
        if (newActiveView.getTag() != null && newActiveView.getTag() instanceof StoryViewState) {
            // Verificar que el view tiene un video
            VideoView videoView = (VideoView) ((StoryViewState) newActiveView.getTag()).getViewHolder()
                    .imagesLayout.findViewById(ContactType.VIDEO_VIEW_ID);

            // findViewById returns null when the images layout holds no view with that id, so rows
            // without a video do nothing.
            if (videoView != null) {
                videoView.getPlayer().start();
            }
        }
    }

    /**
     * Counterpart of setActive for the row leaving the active state; currentView must not be null,
     * and the tag and video lookup follow the same rules.
     */
    @Override
    public void deactivate(View currentView, int index) {
        if (currentView.getTag() != null && currentView.getTag() instanceof StoryViewState) {
            // Verificar que el view tiene un video
            VideoView videoView = (VideoView) ((StoryViewState) currentView.getTag()).getViewHolder()
                    .imagesLayout.findViewById(ContactType.VIDEO_VIEW_ID);

            if (videoView != null) {
                // stop runs before release so playback ends before the player's resources are
                // freed.
                videoView.getPlayer().stop();
                videoView.getPlayer().release();
            }
        }
    }

    /**
     * Overwrites the count without touching the concurrentDates list, so the two can hold
     * different numbers.
     */
    public void setConcurrentDatesCount(int concurrentDatesCount) {
        this.concurrentDatesCount = concurrentDatesCount;
    }

    /**
     * The copy constructor never assigns this list, so a copy always starts with its own empty
     * list here.
     */
    public ArrayList<String> getEventManagers() {
        if (eventManagers == null) {
            eventManagers = new ArrayList<>();
        }
        return eventManagers;
    }

    /**
     * A story counts as an event exactly when eventId is non-zero, 0 being the constructor
     * default; the result is a boxed Boolean that callers unbox.
     */
    public Boolean isEvent() {
        return eventId != 0;
    }

    /**
     * True when the current time is past the confirmation limit date, if one is set, or past
     * eventDateStart. An event whose limit date falls after its start therefore still closes
     * confirmations at the start.
     */
    public boolean isAfterEventConfirmationLimitDate() {
        return (eventConfirmationLimitDate != null && DateUtils.isAfterDefaultFormat(DateUtils.currentTimestamp(), eventConfirmationLimitDate)) ||
                DateUtils.isAfterDefaultFormat(DateUtils.currentTimestamp(), eventDateStart);
    }

    /**
     * Compara si dos stories son iguales.
     * En este caso la comparación es por id y por eventId.
     */
    public boolean compare(Story story) {
        // Same rule as equals but without its null and class checks: story must not be null and
        // this story's id must be non-null.
        return id.equals(story.getId()) && eventId == story.getEventId();
    }

    public void setEventTimeLine(int eventTimeLine) {
        this.eventTimeLine = eventTimeLine;
    }

    public int getEventTimeLine() {
        return eventTimeLine;
    }

    /**
     * Writes the state field that getState reads; the setter and getter names differ but share
     * that one field.
     */
    public void setStatusEvent(String state) {
        this.state = state;
    }

    public String getTodayDate() {
        return todayDate;
    }

    public void setTodayDate(String todayDate) {
        this.todayDate = todayDate;
    }

    /**
     * Hashes id only, which stays consistent with equals because equal stories share an id;
     * stories with the same id but different eventId land in the same bucket and are told apart by
     * equals.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((id == null) ? 0 : id.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        // The exact class test means an instance of a subclass is never equal to a Story, even
        // with the same id and eventId.
        if (obj == null) {
            return false;
        } else if (Story.class != obj.getClass()) {
            return false;
        }
        // Equal only when both the id strings and the eventId values match: id 7 with eventId 0
        // and id 7 with eventId 3 are different entries.
        return this.getId().equals(((Story) obj).getId()) && this.getEventId() == ((Story) obj).getEventId();
    }
}
