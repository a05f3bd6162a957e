/*
 * Wraps the list of Question objects found under the questions key; the list is empty, not null,
 * when the key is absent.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SurveyLevel implements Serializable {

    @SerializedName("questions")
    private ArrayList<Question> questions = new ArrayList<>();

    public SurveyLevel() {
    }

    public ArrayList<Question> getQuestions() {
        return questions;
    }
}
