/*
 * Models one block of an evaluation period, read from JSON: its id, title and integer type,
 * options and questions as BlockOption and BlockQuestion lists, a comment with its date,
 * permission flags as integers, and a score with its maximum. reachExpectedValue compares the
 * float score with the maximum. The maximum arrives as a string and is parsed on each call.
 */
package com.valtevel.woworker.beans;

import android.text.TextUtils;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PeriodBlock implements Serializable {

    @SerializedName("max_score_block")
    private String maxScoreBlock;

    @SerializedName("score")
    private float score;

    /**
     * Both lists start empty, so their getters give empty lists when the keys are missing; the
     * getters return the lists themselves.
     */
    @SerializedName("block_options")
    private ArrayList<BlockOption> blockOptions = new ArrayList<>();

    @SerializedName("block_questions")
    private ArrayList<BlockQuestion> blockQuestions = new ArrayList<>();

    @SerializedName("can_comment")
    private int canComment;

    @SerializedName("can_edit")
    private int canEdit;

    @SerializedName("comment")
    private String comment;

    @SerializedName("comment_date")
    private String commentDate;

    @SerializedName("id")
    private int id;

    @SerializedName("title")
    private String title;

    @SerializedName("type")
    private int type;

    public PeriodBlock() {
    }

    public ArrayList<BlockOption> getBlockOptions() {
        return blockOptions;
    }

    public ArrayList<BlockQuestion> getBlockQuestions() {
        return blockQuestions;
    }

    public int getCanComment() {
        return canComment;
    }

    public int getCanEdit() {
        return canEdit;
    }

    public String getComment() {
        return comment;
    }

    public String getCommentDate() {
        return commentDate;
    }

    public int getId() {
        return id;
    }

    public String getMaxScoreBlock() {
        return maxScoreBlock;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** True when the block's score reaches its maximum score (a block with no maximum always does). */
    public boolean reachExpectedValue() {
        // TextUtils.isEmpty covers both null and "". Any other text must parse as a float, so a
        // value such as "n/a" throws NumberFormatException here.
        float max = TextUtils.isEmpty(maxScoreBlock) ? 0 : Float.parseFloat(maxScoreBlock);
        // With a max of "7.5", a score of 8 returns true and a score of 7 returns false. A max of
        // "0" or below returns true for any score.
        return max <= 0 || score >= max;
    }
}
