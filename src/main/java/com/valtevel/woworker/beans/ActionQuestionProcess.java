/*
 * One option of a question, filled from JSON by Gson under the keys shown. It has only getters, so
 * its values come from parsing alone.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ActionQuestionProcess implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("image")
    private String image;

    @SerializedName("text")
    private String text;

    /**
     * Gson leaves this false when the correct key is missing.
     */
    @SerializedName("correct")
    private boolean correct;

    public ActionQuestionProcess() {
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getText() {
        return text;
    }

    public boolean isCorrect() {
        return correct;
    }
}
