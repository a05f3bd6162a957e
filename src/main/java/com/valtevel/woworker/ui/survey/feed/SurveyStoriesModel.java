/*
 * Data side of the survey feed. It loads and reads cached story pages, looks up categories,
 * company areas, the session and user values, sends votes and writes strings to local storage.
 * loadStories and sendVote return nothing. Their outcome is reported to the SurveyStoriesView
 * passed to setView, which must be set for results to arrive.
 */
package com.valtevel.woworker.ui.survey.feed;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.Vote;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.storage.LocalStorage;

import java.util.ArrayList;
import java.util.HashMap;

interface SurveyStoriesModel {

    void loadStories(int currentPage, int storiesPerPage, boolean setLoading);

    ArrayList<Story> getStoriesPage(int currentPage);

    String getPreferenceValue();

    HashMap<String, Category> getCategories();

    SessionResponse getUserData();

    LocalStorage getDataBase();

    void saveString(String value, String keyPref);

    HashMap<Integer, Category> getCategoriesByType();

    HashMap<String, CompanyArea> getCompanyAreas();

    void sendVote(String id, Vote value);

    String getUserKey();

    void saveUserValue(String saveValue);

    String resolveValue(String value);

    void setView(SurveyStoriesView presenter);
}
