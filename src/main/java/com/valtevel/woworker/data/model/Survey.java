/*
 * Gson model of a survey: its text, dates, attached document, media lists, flags and a tree of
 * groups, each holding levels of questions. The copy constructor shares every field with the
 * source except groups, which it rebuilds. Index helpers walk the tree from group to level to
 * question, and the section-named methods reach that same tree under other names.
 */
package com.valtevel.woworker.data.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.valtevel.woworker.beans.Question;
import com.valtevel.woworker.beans.SurveyGroup;
import com.valtevel.woworker.beans.SurveyLevel;
import com.valtevel.woworker.beans.SurveyResponse;
import com.valtevel.woworker.beans.SurveyStatistic;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Survey implements Serializable {

    /**
     * Compared against exactly 1 by requiresUserKey; any other value, including the 0 left when
     * the key is absent, means no user key.
     */
    @SerializedName("identified")
    private int identified;

    /**
     * The only collection the copy constructor rebuilds; the index helpers below read levels and
     * questions through it.
     */
    @SerializedName("groups")
    private ArrayList<SurveyGroup> groups = new ArrayList<>();

    /**
     * Read by hasStatus, which counts only values above 0 as a status.
     */
    @SerializedName("status")
    private int status;

    @SerializedName("additional_text")
    private String additionalText;

    @SerializedName("additional_type")
    private String additionalType;

    @SerializedName("additional_url")
    private String additionalUrl;

    @SerializedName("answered_status_text")
    private String answeredStatusText;

    @SerializedName("date_utc")
    private String dateUtc;

    @SerializedName("description")
    private String description;

    @SerializedName("document")
    private String document;

    @SerializedName("document_name")
    private String documentName;

    @SerializedName("document_path")
    private String documentPath;

    @SerializedName("document_url")
    private String documentUrl;

    @SerializedName("editable")
    private int editable;

    @SerializedName("end_date")
    private String endDate;

    @SerializedName("id")
    private String id;

    /**
     * Raw list with no initializer: null when the key is absent, and its elements arrive in Gson's
     * untyped form, such as maps, strings or Doubles; imagesSizes below behaves the same.
     */
    @SerializedName("images")
    private ArrayList images;

    @SerializedName("images_sizes")
    private ArrayList imagesSizes;

    @SerializedName("link_url")
    private String linkUrl;

    @SerializedName("links")
    private ArrayList<String> links = new ArrayList<>();

    @SerializedName("msg")
    private String msg;

    @SerializedName("name")
    private String name;

    /**
     * Typed as Object, so each page arrives in Gson's untyped form rather than as a model class.
     */
    @SerializedName("pages")
    private ArrayList<Object> pages = new ArrayList<>();

    @SerializedName("pending_status_text")
    private String pendingStatusText;

    @SerializedName("share_enabled")
    private boolean shareEnabled;

    /**
     * The answered, started and completed flags are read from their own keys; nothing here keeps
     * them consistent with each other or with status.
     */
    @SerializedName("answered")
    private boolean answered;

    @SerializedName("url")
    private String url;

    @SerializedName("started")
    private boolean started;

    @SerializedName("completed")
    private boolean completed;

    @SerializedName("additional_info_hidden")
    private boolean additionalInfoHidden;

    @SerializedName("comment_enabled")
    private boolean commentEnabled;

    @SerializedName("statistics")
    private ArrayList<SurveyStatistic> statistics = new ArrayList<>();

    @SerializedName("title")
    private String title;

    @SerializedName("responses")
    private ArrayList<SurveyResponse> responses = new ArrayList<>();

    @SerializedName("videos")
    private ArrayList<String> videos = new ArrayList<>();

    public Survey() {
    }

    /**
     * Copy whose groups, levels and questions are new objects (a JSON round trip), so answers
     * merged into the copy leave the original untouched.
     */
    public Survey(Survey other) {
        // Throws NullPointerException when other is null, before any field is set.
        this.identified = other.identified;
        this.status = other.status;
        this.additionalText = other.additionalText;
        this.additionalType = other.additionalType;
        this.additionalUrl = other.additionalUrl;
        this.answeredStatusText = other.answeredStatusText;
        this.dateUtc = other.dateUtc;
        this.description = other.description;
        this.document = other.document;
        this.documentName = other.documentName;
        this.documentPath = other.documentPath;
        this.documentUrl = other.documentUrl;
        this.editable = other.editable;
        this.endDate = other.endDate;
        this.id = other.id;
        // From here on, every list except groups is the same object as in other: changing images,
        // links, pages, statistics, responses or videos through one survey shows in the other.
        this.images = other.images;
        this.imagesSizes = other.imagesSizes;
        this.linkUrl = other.linkUrl;
        this.links = other.links;
        this.msg = other.msg;
        this.name = other.name;
        this.pages = other.pages;
        this.pendingStatusText = other.pendingStatusText;
        this.shareEnabled = other.shareEnabled;
        this.answered = other.answered;
        this.url = other.url;
        this.started = other.started;
        this.completed = other.completed;
        this.additionalInfoHidden = other.additionalInfoHidden;
        this.commentEnabled = other.commentEnabled;
        this.statistics = other.statistics;
        this.title = other.title;
        this.responses = other.responses;
        this.videos = other.videos;
        // Each new Gson has default settings, so only what default Gson writes survives; a
        // transient field in the group tree, if any, comes back as its default, and a null groups
        // list stays null, since null serializes to the text null.
        this.groups = new Gson().fromJson(new Gson().toJson(other.groups), new TypeToken<ArrayList<SurveyGroup>>() {}.getType());
    }

    public String getAdditionalText() {
        return additionalText;
    }

    public String getAdditionalType() {
        return additionalType;
    }

    public String getAdditionalUrl() {
        return additionalUrl;
    }

    public String getAnsweredStatusText() {
        return answeredStatusText;
    }

    public String getDateUtc() {
        return dateUtc;
    }

    public String getDescription() {
        return description;
    }

    public String getDocument() {
        return document;
    }

    public String getDocumentName() {
        return documentName;
    }

    public String getDocumentPath() {
        return documentPath;
    }

    public String getDocumentUrl() {
        return documentUrl;
    }

    public int getEditable() {
        return editable;
    }

    public String getEndDate() {
        return endDate;
    }

    /**
     * Returns the live list; getSections returns this same object.
     */
    public ArrayList<SurveyGroup> getGroups() {
        return groups;
    }

    public String getId() {
        return id;
    }

    public int getIdentified() {
        return identified;
    }

    public ArrayList getImages() {
        return images;
    }

    public ArrayList getImagesSizes() {
        return imagesSizes;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public ArrayList<String> getLinks() {
        return links;
    }

    public String getMsg() {
        return msg;
    }

    public String getName() {
        return name;
    }

    public ArrayList<Object> getPages() {
        return pages;
    }

    public String getPendingStatusText() {
        return pendingStatusText;
    }

    public boolean isShareEnabled() {
        return shareEnabled;
    }

    public boolean isAnswered() {
        return answered;
    }

    public String getUrl() {
        return url;
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isCompleted() {
        return completed;
    }

    public boolean isAdditionalInfoHidden() {
        return additionalInfoHidden;
    }

    public boolean isCommentEnabled() {
        return commentEnabled;
    }

    public int getStatus() {
        return status;
    }

    public ArrayList<SurveyStatistic> getStatistics() {
        return statistics;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<SurveyResponse> getResponses() {
        return responses;
    }

    public ArrayList<String> getVideos() {
        return videos;
    }

    /** Identified surveys are answered with the user key. */
    public boolean requiresUserKey() {
        // Exact match only: an identified value of 2 or -1 gives false, as does the default 0.
        return identified == 1;
    }

    public ArrayList<SurveyLevel> getLevels(int group) {
        // Throws IndexOutOfBoundsException when group is outside 0 to groups.size() - 1; on a copy
        // made by the copy constructor, this reads the rebuilt groups, not the source's.
        return groups.get(group).getLevels();
    }

    public ArrayList<Question> getQuestions(int group, int level) {
        // Two lookups in a row: getQuestions(1, 0) takes the second group, then that group's first
        // level, and returns its questions; either index out of range throws.
        return getLevels(group).get(level).getQuestions();
    }

    /** The sections are the survey's groups. */
    public ArrayList<SurveyGroup> getSections() {
        // Same object as getGroups, not a copy.
        return groups;
    }

    public ArrayList<SurveyLevel> getSectionGroups(int section) {
        // The names shift one step down: a section index here is a group index, so
        // getSectionGroups(2) equals getLevels(2).
        return getLevels(section);
    }

    public ArrayList<Question> getGroupQuestions(int section, int group) {
        // Likewise, section maps to group and group maps to level: getGroupQuestions(2, 1) returns
        // getQuestions(2, 1), the questions of level 1 in group 2.
        return getQuestions(section, group);
    }

    /** True once the survey has a status (the status is a positive number). */
    public boolean hasStatus() {
        // A status of 0, the value when the key is absent, or any negative value gives false; 1 or
        // 3 gives true.
        return status > 0;
    }
}
