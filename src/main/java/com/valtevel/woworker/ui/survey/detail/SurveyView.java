/*
 * Lists the callbacks the survey model uses to reach its presenter: loading and error reporting,
 * delivery of a freshly loaded survey, and access to session and stored data. SurveyPresenter
 * provides these methods.
 */
package com.valtevel.woworker.ui.survey.detail;

import com.valtevel.woworker.beans.SurveyResponse;
import com.valtevel.woworker.data.model.ArticleData;
import com.valtevel.woworker.data.model.Survey;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface SurveyView {
    void showInfoMessage(String message);
    void showAlert(String message);

    void onResponseReceived(SurveyResponse baseResponse);
    String getSurveyTitle();

    /**
     * value is the raw payload, which the receiver caches when the survey's status is 1.
     */
    void onSurveyLoaded(Survey survey, String value);

    void refreshSurvey();

    void setUserHash(String userKey);

    void errorService(HappyException exception);

    void finishLoading();
    SessionResponse getUserData();
    void storeSurveyValue(String value, String key);

    ArticleData parseResponse(String timestamp);

    void startLoading(String message, boolean cancelable);

    void openUrl(String url);

    void cancelNotification();
}
