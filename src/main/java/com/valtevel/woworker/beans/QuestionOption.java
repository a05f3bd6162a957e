package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import app.strings.decoder.StringDecoder;

import java.io.Serializable;

/**
 * Answer option of a question. score is a String, so a numeric JSON score arrives as text and must
 * be parsed by the caller.
 */
public class QuestionOption implements Serializable{

    @SerializedName("score")
    private String score = StringDecoder.decode(-156456133519388L);

    @SerializedName("text")
    private String text = StringDecoder.decode(-156460428486684L);

    @SerializedName("image")
    private String image = StringDecoder.decode(-156464723453980L);

    /**
     * Instantiates a new Question option.
     */
    public QuestionOption(){}

    /**
     * Gets score.
     *
     * @return the score
     */
    public String getScore() {
        return score;
    }

    /**
     * Sets score.
     *
     * @param score the score
     */
    public void setScore(String score) {
        // Setters store null as given; no getter in this class replaces it.
        this.score = score;
    }

    /**
     * Gets text.
     *
     * @return the text
     */
    public String getText() {
        return text;
    }

    /**
     * Sets text.
     *
     * @param text the text
     */
    public void setText(String text) {
        this.text = text;
    }

    /**
     * Gets image.
     *
     * @return the image
     */
    public String getImage() {
        return image;
    }

    /**
     * Sets image.
     *
     * @param image the image
     */
    public void setImage(String image) {
        this.image = image;
    }
}
