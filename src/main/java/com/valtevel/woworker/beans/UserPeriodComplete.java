/*
 * Maps one JSON object, with keys such as evaluation_id, state, score and blocks, onto fields
 * through Gson @SerializedName, and carries whatever ApiResponse adds. Most values are stored as
 * strings, including ids such as reviewer_id, the scores and all the dates; four accessors turn
 * date strings into Date objects by calling DateUtils.parseDateWithFormat with a format from
 * StringDecoder.decode. The nested blocks list is reached through getPeriodBlocks, which
 * findPeriodBlockById also uses, so a missing list never causes a NullPointerException.
 * getEvaluatorNotes and hasReviewer add the only other logic; the remaining members read or
 * replace a single field.
 */
package com.valtevel.woworker.beans;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.repository.ApiResponse;
import com.valtevel.woworker.utils.DateUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class UserPeriodComplete extends ApiResponse implements Serializable {

    /**
     * Public constant built once, when the class loads, by StringDecoder.decode; no member of this
     * class reads it.
     */
    public static final String KEY = encoded.strings.decoder.StringDecoder.decode(-156288629794844L);

    /**
     * The initializer values below stay in place when a key is absent from the JSON. With Gson, an
     * explicit JSON null still overwrites a non-primitive field, so any String here can end up
     * null.
     */
    @SerializedName("id")
    private int id = 0;

    @SerializedName("title")
    private String title = encoded.strings.decoder.StringDecoder.decode(-155992277051420L);

    @SerializedName("evaluation_id")
    private int evaluationId = 0;

    @SerializedName("evaluation_title")
    private String evaluationTitle = encoded.strings.decoder.StringDecoder.decode(-155996572018716L);

    @SerializedName("evaluator_name")
    private String evaluatorName = encoded.strings.decoder.StringDecoder.decode(-156000866986012L);

    @SerializedName("evaluated_id")
    private int evaluatedId = 0;

    @SerializedName("evaluated_name")
    private String evaluatedName = encoded.strings.decoder.StringDecoder.decode(-156005161953308L);

    @SerializedName("evaluated_image")
    private String evaluatedImage = encoded.strings.decoder.StringDecoder.decode(-156009456920604L);

    @SerializedName("date_start_objectives")
    private String dateStartObjectives = encoded.strings.decoder.StringDecoder.decode(-156013751887900L);

    @SerializedName("date_finish_objectives")
    private String dateFinishObjectives = encoded.strings.decoder.StringDecoder.decode(-156018046855196L);

    @SerializedName("date_start_result")
    private String dateStartResult = encoded.strings.decoder.StringDecoder.decode(-156022341822492L);

    @SerializedName("date_finish_result")
    private String dateFinishResult = encoded.strings.decoder.StringDecoder.decode(-156026636789788L);

    @SerializedName("evaluator_comment")
    private String evaluatorComment = encoded.strings.decoder.StringDecoder.decode(-156030931757084L);

    @SerializedName("evaluated_comment")
    private String evaluatedComment = encoded.strings.decoder.StringDecoder.decode(-156035226724380L);

    @SerializedName("reviewer_comment")
    private String reviewerComment = encoded.strings.decoder.StringDecoder.decode(-156039521691676L);

    @SerializedName("date_evaluator_comment")
    private String dateEvaluatorComment = encoded.strings.decoder.StringDecoder.decode(-156043816658972L);

    @SerializedName("date_evaluated_comment")
    private String dateEvaluatedComment = encoded.strings.decoder.StringDecoder.decode(-156048111626268L);

    @SerializedName("date_reviewer_comment")
    private String dateReviewerComment = encoded.strings.decoder.StringDecoder.decode(-156052406593564L);

    /**
     * Kept as the raw int from the JSON; this class gives no meaning to any value, and 0 is what
     * an absent key leaves.
     */
    @SerializedName("state")
    private int state = 0;

    /**
     * Score and max score stay strings, and no arithmetic or parsing is done on them here.
     */
    @SerializedName("score")
    private String score = encoded.strings.decoder.StringDecoder.decode(-156056701560860L);

    @SerializedName("max_score")
    private String maxScore = encoded.strings.decoder.StringDecoder.decode(-156060996528156L);

    @SerializedName("ask_evaluated")
    private int askEvaluated = 0;

    @SerializedName("help_document_url")
    private String helpDocumentUrl = encoded.strings.decoder.StringDecoder.decode(-156065291495452L);

    @SerializedName("report_url")
    private String reportUrl = encoded.strings.decoder.StringDecoder.decode(-156069586462748L);

    @SerializedName("date_review")
    private String dateReview = encoded.strings.decoder.StringDecoder.decode(-156073881430044L);

    @SerializedName("reviewer_id")
    private String reviewerId = encoded.strings.decoder.StringDecoder.decode(-156078176397340L);

    @SerializedName("reviewer_name")
    private String reviewerName = encoded.strings.decoder.StringDecoder.decode(-156082471364636L);

    @SerializedName("document_dpt")
    private String documentDpt = encoded.strings.decoder.StringDecoder.decode(-156086766331932L);

    @SerializedName("evaluator_notes")
    private String evaluatorNotes = encoded.strings.decoder.StringDecoder.decode(-156091061299228L);

    /**
     * Gson fills this list with PeriodBlock objects. A JSON null replaces the empty list with
     * null, which getPeriodBlocks repairs on the next read.
     */
    @SerializedName("blocks")
    private ArrayList<PeriodBlock> periodBlocks = new ArrayList<>();

    /**
     * Scans the blocks in list order and returns the first one whose getId equals id, so with
     * duplicate ids the earlier entry wins. Returns null when nothing matches or the list is
     * empty. Going through getPeriodBlocks rather than the field means a null list is first
     * replaced by an empty one, so the result is null instead of a crash.
     */
    public PeriodBlock findPeriodBlockById(int id) {
        PeriodBlock result = null;

        for (PeriodBlock pb : getPeriodBlocks()) {
            if (pb.getId() == id) {
                result = pb;

                break;
            }
        }

        return result;
    }

    /**
     * Returns the raw int; unlike the flag accessors in the sibling beans, it is not passed
     * through TextFormatUtils.isEnabled.
     */
    public int getAskEvaluated() {
        return askEvaluated;
    }

    public String getDateEvaluatedComment() {
        return dateEvaluatedComment;
    }

    public String getDateEvaluatorComment() {
        return dateEvaluatorComment;
    }

    public String getDateFinishObjectives() {
        return dateFinishObjectives;
    }

    /**
     * Parses the stored string again on every call; nothing is cached, so a later
     * setDateFinishObjectives changes what the next call returns. What comes back for an empty or
     * malformed string depends on DateUtils.parseDateWithFormat.
     */
    public Date getDateFinishObjectivesDate() {
        return DateUtils.parseDateWithFormat(dateFinishObjectives,
                encoded.strings.decoder.StringDecoder.decode(-156142600906780L));
    }

    public String getDateFinishResult() {
        return dateFinishResult;
    }

    /**
     * Same approach as the other Date accessors: the current dateFinishResult is parsed on each
     * call, using its own decoded format argument.
     */
    public Date getDateFinishResultDate() {
        return DateUtils.parseDateWithFormat(dateFinishResult,
                encoded.strings.decoder.StringDecoder.decode(-156237090187292L));
    }

    public String getDateReview() {
        return dateReview;
    }

    public String getDateReviewerComment() {
        return dateReviewerComment;
    }

    public String getDateStartObjectives() {
        return dateStartObjectives;
    }

    /**
     * Parses dateStartObjectives on each call; pairs with getDateFinishObjectivesDate for the
     * objectives window.
     */
    public Date getDateStartObjectivesDate() {
        return DateUtils.parseDateWithFormat(dateStartObjectives,
                encoded.strings.decoder.StringDecoder.decode(-156095356266524L));
    }

    public String getDateStartResult() {
        return dateStartResult;
    }

    /**
     * Parses dateStartResult on each call; pairs with getDateFinishResultDate for the result
     * window.
     */
    public Date getDateStartResultDate() {
        return DateUtils.parseDateWithFormat(dateStartResult,
                encoded.strings.decoder.StringDecoder.decode(-156189845547036L));
    }

    public String getDocumentDpt() {
        return documentDpt;
    }

    public String getEvaluatedComment() {
        return evaluatedComment;
    }

    public int getEvaluatedId() {
        return evaluatedId;
    }

    public String getEvaluatedImage() {
        return evaluatedImage;
    }

    public String getEvaluatedName() {
        return evaluatedName;
    }

    public int getEvaluationId() {
        return evaluationId;
    }

    public String getEvaluationTitle() {
        return evaluationTitle;
    }

    public String getEvaluatorComment() {
        return evaluatorComment;
    }

    public String getEvaluatorName() {
        return evaluatorName;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either case is swapped for the decoded
     * fallback text, and callers never receive the empty field itself. A non-empty value, even one
     * that is only whitespace, is returned unchanged.
     */
    public String getEvaluatorNotes() {
        String notes = evaluatorNotes;
        if (android.text.TextUtils.isEmpty(evaluatorNotes)) {
            notes = encoded.strings.decoder.StringDecoder.decode(-156284334827548L);
        }
        return notes;
    }

    public String getHelpDocumentUrl() {
        return helpDocumentUrl;
    }

    public int getId() {
        return id;
    }

    public String getMaxScore() {
        return maxScore;
    }

    /**
     * Lazily replaces a null list with an empty one and stores it. The returned list is the live
     * field, so adding or removing items changes this object.
     */
    public ArrayList<PeriodBlock> getPeriodBlocks() {
        if (periodBlocks == null)
            periodBlocks = new ArrayList<PeriodBlock>();

        return periodBlocks;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public String getReviewerComment() {
        return reviewerComment;
    }

    public String getReviewerId() {
        return reviewerId;
    }

    public String getReviewerName() {
        return reviewerName;
    }

    public String getScore() {
        return score;
    }

    public int getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Only the reviewer id decides this: a reviewer name without an id gives false. Because only
     * emptiness is tested, any non-empty id counts, including a string such as "0".
     */
    public boolean hasReviewer() {
        return !TextUtils.isEmpty(getReviewerId());
    }

    public void setAskEvaluated(int askEvaluated) {
        this.askEvaluated = askEvaluated;
    }

    public void setDateEvaluatedComment(String dateEvaluatedComment) {
        this.dateEvaluatedComment = dateEvaluatedComment;
    }

    public void setDateEvaluatorComment(String dateEvaluatorComment) {
        this.dateEvaluatorComment = dateEvaluatorComment;
    }

    public void setDateFinishObjectives(String dateFinishObjectives) {
        this.dateFinishObjectives = dateFinishObjectives;
    }

    public void setDateFinishResult(String dateFinishResult) {
        this.dateFinishResult = dateFinishResult;
    }

    public void setDateReview(String dateReview) {
        this.dateReview = dateReview;
    }

    public void setDateReviewerComment(String dateReviewerComment) {
        this.dateReviewerComment = dateReviewerComment;
    }

    public void setDateStartObjectives(String dateStartObjectives) {
        this.dateStartObjectives = dateStartObjectives;
    }

    public void setDateStartResult(String dateStartResult) {
        this.dateStartResult = dateStartResult;
    }

    public void setDocumentDpt(String documentDpt) {
        this.documentDpt = documentDpt;
    }

    public void setEvaluatedComment(String evaluatedComment) {
        this.evaluatedComment = evaluatedComment;
    }

    public void setEvaluatedId(int evaluatedId) {
        this.evaluatedId = evaluatedId;
    }

    public void setEvaluatedImage(String evaluatedImage) {
        this.evaluatedImage = evaluatedImage;
    }

    public void setEvaluatedName(String evaluatedName) {
        this.evaluatedName = evaluatedName;
    }

    public void setEvaluationId(int evaluationId) {
        this.evaluationId = evaluationId;
    }

    public void setEvaluationTitle(String evaluationTitle) {
        this.evaluationTitle = evaluationTitle;
    }

    public void setEvaluatorComment(String evaluatorComment) {
        this.evaluatorComment = evaluatorComment;
    }

    public void setEvaluatorName(String evaluatorName) {
        this.evaluatorName = evaluatorName;
    }

    public void setEvaluatorNotes(String evaluatorNotes) {
        this.evaluatorNotes = evaluatorNotes;
    }

    public void setHelpDocumentUrl(String helpDocumentUrl) {
        this.helpDocumentUrl = helpDocumentUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMaxScore(String maxScore) {
        this.maxScore = maxScore;
    }

    /**
     * Stores the reference as given, and null is accepted; getPeriodBlocks turns a null into an
     * empty list on the next read.
     */
    public void setPeriodBlocks(ArrayList<PeriodBlock> periodBlocks) {
        this.periodBlocks = periodBlocks;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    public void setReviewerComment(String reviewerComment) {
        this.reviewerComment = reviewerComment;
    }

    public void setReviewerId(String reviewerId) {
        this.reviewerId = reviewerId;
    }

    public void setReviewerName(String reviewerName) {
        this.reviewerName = reviewerName;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
