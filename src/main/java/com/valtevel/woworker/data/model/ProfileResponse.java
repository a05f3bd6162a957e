/*
 * Holds one user's profile as parsed from JSON: id, names, pictures, skills, competences, areas,
 * contact entries, documents, cards, external content, follow counts and states, block state,
 * permission flags and a score detail. The constructor seeds the strings, most lists and the
 * score, and several list getters also guard against null. Flags are stored as ints and turned
 * into booleans by getters, and a block of alias getters serves the profile header under other
 * names. getMainUserInfo picks one entry out of the contact list.
 */
package com.valtevel.woworker.data.model;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.Competence;
import com.valtevel.woworker.beans.DocumentProfile;
import com.valtevel.woworker.beans.ExternalContent;
import com.valtevel.woworker.beans.ProfileCard;
import com.valtevel.woworker.beans.ScoreProfile;
import com.valtevel.woworker.beans.Skill;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.beans.UserInfoLog;
import com.valtevel.woworker.repository.ApiResponse;
import com.valtevel.woworker.utils.TextFormatUtils;

import java.io.Serializable;
import java.util.ArrayList;

import codec.strings.decoder.StringDecoder;

public class ProfileResponse extends ApiResponse implements Serializable {

    @SerializedName("id")
    private String profileId;

    /**
     * Flags arrive as ints and default to 0 when the key is absent. The boolean getters below pass
     * them through TextFormatUtils.isEnabled.
     */
    @SerializedName("guest")
    private int guest = 0;

    @SerializedName("name")
    private String displayName;

    @SerializedName("lastname")
    private String lastname;

    @SerializedName("image")
    private String image;

    @SerializedName("header")
    private String header;

    @SerializedName("skills")
    private ArrayList<Skill> skills;

    @SerializedName("competences")
    private ArrayList<Competence> competences;

    @SerializedName("areas")
    private ArrayList<String> areas;

    @SerializedName("user_info")
    private ArrayList<UserInfo> userInfo;

    @SerializedName("follows_me")
    private int followsMe = 0;

    @SerializedName("follow")
    private int follow = 0;

    @SerializedName("num_follows_me")
    private int numFollowsMe = 0;

    @SerializedName("num_follow")
    private int numFollow = 0;

    @SerializedName("documents")
    private ArrayList<DocumentProfile> documents;

    @SerializedName("disable_private_chat")
    private int disablePrivateChat = 0;

    @SerializedName("labor_enable")
    private int laborEnable = 0;

    @SerializedName("convertibles_enabled")
    private int convertiblesEnabled = 0;

    @SerializedName("has_assigned_awards")
    private int hasAssignedAwards = 0;

    @SerializedName("security_pin")
    private int securityPin = 0;

    @SerializedName("evaluated_enable")
    private int evaluatedEnable = 0;

    @SerializedName("evaluator_enable")
    private int evaluatorEnable = 0;

    @SerializedName("reviewer_enable")
    private int reviewerEnable = 0;

    @SerializedName("cards")
    private ArrayList<ProfileCard> cards;

    /**
     * Unlike the other flags, canChangeName and canChangePhoto default to 1 rather than 0 when
     * their keys are absent.
     */
    @SerializedName("can_change_name")
    private int canChangeName = 1;

    @SerializedName("can_change_photo")
    private int canChangePhoto = 1;

    @SerializedName("external_content")
    private ArrayList<ExternalContent> externalContent;

    @SerializedName("block_type")
    private int blockType = 0;

    @SerializedName("blocked_me")
    private int blockedMe = 0;

    @SerializedName("user_info_log")
    private ArrayList<UserInfoLog> userInfoLog;

    @SerializedName("user_availability")
    private int userAvailability = 0;

    @SerializedName("score_detail")
    private ScoreProfile scoreDetail;

    /**
     * externalContent and userInfoLog are not seeded here; their getters create the lists on first
     * use and keep them.
     */
    public ProfileResponse() {
        this.profileId = StringDecoder.decode(-503356347050012L);
        this.displayName = StringDecoder.decode(-503360642017308L);
        this.lastname = StringDecoder.decode(-503364936984604L);
        this.image = StringDecoder.decode(-503369231951900L);
        this.header = StringDecoder.decode(-503373526919196L);
        this.skills = new ArrayList<>();
        this.competences = new ArrayList<>();
        this.areas = new ArrayList<>();
        this.userInfo = new ArrayList<>();
        this.documents = new ArrayList<>();
        this.cards = new ArrayList<>();
        this.scoreDetail = new ScoreProfile();
    }

    public boolean isEvaluatorEnable() {
        return TextFormatUtils.isEnabled(evaluatorEnable);
    }

    public boolean isFollow() {
        return TextFormatUtils.isEnabled(follow);
    }

    public boolean isFollowsMe() {
        return TextFormatUtils.isEnabled(followsMe);
    }

    public boolean isGuest() {
        return TextFormatUtils.isEnabled(guest);
    }

    public boolean isLaborEnable() {
        return TextFormatUtils.isEnabled(laborEnable);
    }

    public boolean isReviewerEnable() {
        return TextFormatUtils.isEnabled(reviewerEnable);
    }

    /**
     * This is the only setter, so the security pin is the one value that can change after parsing.
     */
    public void setSecurityPin(int securityPin) {
        this.securityPin = securityPin;
    }

    /**
     * Returns the last contact entry whose type is 10 or 11, or null when none matches. For
     * entries of types 3, 10 and 11 in that order, it returns the type-11 entry. Because
     * getUserInfo supplies an empty list when the field is null, the loop never fails on a missing
     * list.
     */
    public UserInfo getMainUserInfo(){
        UserInfo uInfo = null;
        for (UserInfo aux : this.getUserInfo()){
            if(aux.getType() == 10 || aux.getType() == 11 ){
                uInfo = aux;
            }
        }
        return uInfo;
    }

    public boolean isCanChangeName(){ return TextFormatUtils.isEnabled(canChangeName); }
    public boolean isCanChangePhoto(){ return TextFormatUtils.isEnabled(canChangePhoto); }

    public ArrayList<String> getAreas() {
        if(this.areas == null) {
            this.areas = new ArrayList<>();
        }
        return this.areas;
    }

    public int getBlockType() {
        return this.blockType;
    }

    /**
     * Unlike getSkills, this has no null guard. getCard returns the same list.
     */
    public ArrayList<ProfileCard> getCards() {
        return this.cards;
    }

    public ArrayList<Competence> getCompetences() {
        if(this.competences == null){
            this.competences = new ArrayList<>();
        }
        return this.competences;
    }

    public String getId() {
        return this.profileId;
    }

    public String getName() {
        return this.displayName;
    }

    public int getUserAvailability() {
        return this.userAvailability;
    }

    /**
     * Returns the raw int of disable_private_chat, while isPrivateChatDisabled gives the boolean
     * form of the same field.
     */
    public int getDisablePrivateChat() {
        return this.disablePrivateChat;
    }

    public ArrayList<DocumentProfile> getDocuments() {
        return this.documents;
    }

    public ArrayList<ExternalContent> getExternalContent() {
        if(this.externalContent == null){
            this.externalContent = new ArrayList<>();
        }
        return this.externalContent;
    }

    public String getHeader() {
        return this.header;
    }

    public String getImage() {
        return this.image;
    }

    public String getLastname() {
        return this.lastname;
    }

    public int getNumFollow() {
        return this.numFollow;
    }

    public int getNumFollowsMe() {
        return this.numFollowsMe;
    }

    /**
     * The constructor seeds a ScoreProfile, but there is no null guard if the field is later set
     * to null.
     */
    public ScoreProfile getScoreDetail() {
        return this.scoreDetail;
    }

    public int getSecurityPin() {
        return this.securityPin;
    }

    public ArrayList<Skill> getSkills() {
        if(this.skills == null){
            this.skills = new ArrayList<>();
        }
        return this.skills;
    }

    /**
     * When the field is null, this returns a fresh empty list without storing it, so entries added
     * to that list are lost. The other guarded getters keep their new list.
     */
    public ArrayList<UserInfo> getUserInfo() {
        if(this.userInfo == null){
            return new ArrayList<>();
        }
        return this.userInfo;
    }

    public ArrayList<UserInfoLog> getUserInfoLog() {
        if(this.userInfoLog == null){
            this.userInfoLog = new ArrayList<>();
        }
        return this.userInfoLog;
    }

    public boolean hasAssignedAwards() {
        return TextFormatUtils.isEnabled(this.hasAssignedAwards);
    }

    public boolean isBlockedMe() {
        return TextFormatUtils.isEnabled(this.blockedMe);
    }

    public boolean isConvertiblesEnabled() {
        return TextFormatUtils.isEnabled(this.convertiblesEnabled);
    }

    /**
     * Here true means private chat is disabled, the opposite sense of the *_enable flags.
     */
    public boolean isPrivateChatDisabled() {
        return TextFormatUtils.isEnabled(this.disablePrivateChat);
    }

    public boolean isEvaluatedEnable() {
        return TextFormatUtils.isEnabled(this.evaluatedEnable);
    }

    // ----- the names the profile header uses for the same values

    /**
     * The header (cover) picture shown across the top of the profile.
     */
    public String getPhoto() {
        return this.header;
    }

    /**
     * The user's own picture, shown in the round avatar.
     */
    public String getCoverPhoto() {
        return this.image;
    }

    public String getSurname() {
        return this.lastname;
    }

    /**
     * The codes shown after the contact data in the header: the user's areas.
     */
    public ArrayList<String> getCodes() {
        return getAreas();
    }

    public ArrayList<UserInfo> getContactInfo() {
        return getUserInfo();
    }

    public ArrayList<ProfileCard> getCard() {
        return getCards();
    }

    /**
     * Pictures can be changed (on one's own profile).
     */
    public boolean isEditable() {
        return isCanChangePhoto();
    }

    /**
     * The name on the cover can be changed (on one's own profile).
     */
    public boolean isInteractive() {
        return isCanChangeName();
    }

    /**
     * The follow button's state: true while the current user follows this one.
     */
    public boolean isPublic() {
        return isFollow();
    }

    /**
     * The "follows me" badge shows while this user follows the current one.
     */
    public boolean isSecondaryEnabled() {
        return isFollowsMe();
    }

    /**
     * A blocked user (block type 2, either way round; 1 only mutes) keeps contact data and
     * actions hidden.
     */
    public boolean isRestricted() {
        // Compares the raw value instead of calling TextFormatUtils.isEnabled: 0 and 1 give false,
        // and 2 or higher gives true.
        return this.blockType > 1;
    }
}
