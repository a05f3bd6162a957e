package com.valtevel.woworker.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PostponeSurvey implements Serializable {

    private ArrayList<PostponeSurveyInfo> list = new ArrayList<>();

    public PostponeSurvey() {
    }

    public ArrayList<PostponeSurveyInfo> getList() {
        return list;
    }

    public void addItem(PostponeSurveyInfo info) {
        list.add(info);
    }

    /** The stored entry for the survey id, or null. */
    public PostponeSurveyInfo searchInfoSurveyById(String surveyId) {
        for (PostponeSurveyInfo info : list) {
            if (String.valueOf(info.getId()).equals(surveyId)) {
                return info;
            }
        }
        return null;
    }

    /** Removes the stored entry for the survey id; true when there was one. */
    public boolean removeInfoSurveyById(String surveyId) {
        PostponeSurveyInfo info = searchInfoSurveyById(surveyId);
        return info != null && list.remove(info);
    }
}
