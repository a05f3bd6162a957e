/*
 * Holds a name, a date string and the Question list read from JSON by Gson. The date is left as
 * text, and the questions list defaults to empty when missing.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SurveyResponse implements Serializable {

    @SerializedName("date")
    private String date;

    @SerializedName("name")
    private String name;

    @SerializedName("questions")
    private ArrayList<Question> questions = new ArrayList<>();

    public SurveyResponse() {
    }

    public String getDate() {
        return date;
    }

    public String getName() {
        return name;
    }

    public ArrayList<Question> getQuestions() {
        return questions;
    }
}
