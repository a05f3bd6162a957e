/*
 * Declares the data side of the survey detail screen: per-user values kept in LocalStorage, survey
 * parsing, network requests, and a setView hook through which asynchronous results and errors
 * reach the presenter.
 */
package com.valtevel.woworker.ui.survey.detail;

import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.data.model.Survey;
import com.valtevel.woworker.data.model.SessionResponse;

public interface SurveyModel {

    void storeUserValue(String hash);

    String getStoredUserValue();

    void saveTimestamp(String surveyId);

    void storeValueForKey(String value, String key);

    void sendRequest(String surveyId, String userKey);

    void removeSurvey(String surveyId);

    LocalStorage getDataBase();

    SessionResponse getUserData();

    /**
     * The loading flag forces the loading message even when a cached copy of the survey already
     * exists.
     */
    void sendSurveyAnswers(String surveyId, String userKey, boolean loading, String groupId, String groupName);

    Survey loadSurvey(String surveyId);

    String getStoredSurveyData(String timestamp);

    void putDatabaseValue(String value, String key);

    void setView(SurveyView view);
}
