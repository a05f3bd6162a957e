/*
 * Carries out SurveyModel on top of LocalStorage and two network helpers. Nearly every user-scoped
 * method first loads the session and silently does nothing when it is null. Storage keys come from
 * CacheKeys and include the user id, so cached surveys, hashes and timestamps are kept apart per
 * user. Requests go out through SurveySendHelper and SurveySubmitHelper with this object as the
 * callback, and the outcomes are forwarded to the attached SurveyView. setView must be called
 * before loadSurvey, sendSurveyAnswers or any submit result, because those reach the view without
 * a null check.
 */
package com.valtevel.woworker.ui.survey.detail;

import android.content.Context;
import android.text.TextUtils;

import com.valtevel.woworker.beans.PostponeSurvey;
import com.valtevel.woworker.data.model.Survey;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.api.survey.SurveySendHelper;
import com.valtevel.woworker.utils.network.api.survey.SurveySubmitHelper;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.StringResources;

import decoder.StringDecoder;

import java.util.Calendar;

public class SurveyModelImpl implements SurveyModel, SurveySubmitHelper.SurveySubmitCallback, SurveySendHelper.SurveySendCallback {

    private final Context context;
    /**
     * Obtained once from LocalStorage.getInstance; getDataBase hands out this same object.
     */
    private final LocalStorage database;
    /**
     * Set through setView. failureCall checks it for null, but the other callers use it directly.
     */
    private SurveyView view;

    public SurveyModelImpl(Context context) {
        this.context = context;
        database = LocalStorage.getInstance(context);
    }

    /**
     * Reads the cached survey payload under the same per-user key that storeValueForKey writes and
     * loadSurvey parses.
     */
    private String readDatabaseValue(String key, String userId) {
        String databaseKey = CacheKeys.surveyKey(key, userId);
        return database.getValue(databaseKey);
    }

    @Override
    public void storeUserValue(String hash) {
        // Without a session the hash is dropped; otherwise it is stored under the user's hash key.
        SessionResponse userData = getUserData();
        if (userData != null) {
            database.putValue(CacheKeys.userHashKey(userData.getId()), hash);
        }
    }

    @Override
    public String getStoredUserValue() {
        // Default returned when no session is loaded; with a session it is replaced by whatever
        // LocalStorage.getUserKey returns for the user id.
        String userKey = StringDecoder.decode(-326472413931548L);
        SessionResponse userData = getUserData();
        if (userData != null) {
            userKey = database.getUserKey(userData.getId());
        }
        return userKey;
    }

    @Override
    public void saveTimestamp(String surveyId) {
        SessionResponse userData = getUserData();
        if (userData != null) {
            // Stores the current time as a decimal string of epoch milliseconds, under a key tied
            // to both the survey and the user.
            database.putValue(CacheKeys.surveyViewedKey(surveyId, userData.getId()), String.valueOf(Calendar.getInstance().getTimeInMillis()));
        }
    }

    @Override
    public void storeValueForKey(String value, String key) {
        SessionResponse userData = getUserData();
        if (userData != null) {
            database.putValue(CacheKeys.surveyKey(key, userData.getId()), value);
        }
    }

    @Override
    public void sendRequest(String surveyId, String userKey) {
        SessionResponse userData = getUserData();
        if (userData != null) {
            // The URL combines the session id, survey id and user key with the screen width and
            // height from DimenUtils; the reply comes back to this object as the helper's
            // callback.
            String url = UrlBuilder.buildSendUrl(userData.getSessionId(), surveyId, userKey,
                DimenUtils.getScreenWidth(context), DimenUtils.getScreenHeight(context));
            SurveySendHelper.execute(url, this);
        }
    }

    @Override
    public void failureCall(HappyException exception) {
        // Hides the loading indicator before reporting the error, and does nothing when no view is
        // attached.
        if (view != null) {
            view.finishLoading();
            view.errorService(exception);
        }
    }

    @Override
    public void removeSurvey(String surveyTimestamp) {
        PostponeSurvey surveyData = database.getPostponedSurveys();
        // The postponed list is written back only when removeInfoSurveyById reports a removal, so
        // an unknown id leaves storage untouched.
        if (surveyData.removeInfoSurveyById(surveyTimestamp)) {
            database.savePostponedSurveys(surveyData.getList());
        }
    }

    @Override
    public LocalStorage getDataBase() {
        return database;
    }

    @Override
    public SessionResponse getUserData() {
        // Re-reads the session from storage on every call, so a logout is seen by the next
        // user-scoped method.
        return SessionResponse.loadSession(database, context);
    }

    @Override
    public void sendSurveyAnswers(String surveyId, String userKey, boolean loading, String groupId,
                                  String groupName) {
        SessionResponse userData = getUserData();
        if (userData != null) {
            String url = UrlBuilder.buildSurveyUrl(userData.getSessionId(), surveyId, userKey, groupId, groupName,
                DimenUtils.getScreenWidth(context), DimenUtils.getScreenHeight(context));
            // The cached payload travels with the request, so the submit helper receives the
            // current cached copy along with the request.
            String savedSurvey = readDatabaseValue(surveyId, userData.getId());
            // The loading message appears only when nothing is cached or the caller forces it, so
            // a cached survey refreshes without an overlay.
            if (TextUtils.isEmpty(savedSurvey) || loading) {
                String message = StringResources.getString(StringDecoder.decode(-326476708898844L));
                view.startLoading(message, false);
            }
            SurveySubmitHelper.execute(url, savedSurvey, this);
        }
    }

    @Override
    public Survey loadSurvey(String surveyId) {
        SessionResponse userData = getUserData();

        Survey survey = null;
        if (userData != null) {
            String key = CacheKeys.surveyKey(surveyId, userData.getId());
            String value = database.getValue(key);
            // A parse failure is reported to the view and null is returned, the same result as
            // having no session.
            try {
                survey = ResponseParser.parseSurvey(value);
            } catch (HappyException e) {
                view.errorService(e);
            }
        }
        return survey;
    }

    @Override
    public String getStoredSurveyData(String timestamp) {
        // Unlike the survey keys, this key is built from the timestamp alone, without the user id.
        String surveyKey = CacheKeys.storedDataKey(timestamp);
        return database.getValue(surveyKey);
    }

    @Override
    public void putDatabaseValue(String value, String key) {
        // Writes under the raw key given, with no user scoping and no session check.
        database.putValue(key, value);
    }

    @Override
    public void setView(SurveyView view) {
        this.view = view;
    }

    @Override
    public void handleSurveyResult(final Survey survey, String value, String databaseValue) {
        // Loading is hidden first, whatever the outcome.
        view.finishLoading();
        // Nothing reaches the view when the new payload is empty or equal to the cached one, so an
        // unchanged survey is not rebuilt; for example "{b}" against a cached "{a}" goes on, and
        // "{a}" against "{a}" stops here.
        if (!TextUtils.isEmpty(value) && !value.equals(databaseValue)) {
            if (survey != null) {
                // Status 1 hands the survey and its raw payload on for display and caching; any
                // other status shows survey.getMsg() as an alert.
                if (survey.getStatus() == 1) {
                    view.onSurveyLoaded(survey, value);
                } else {
                    view.showAlert(survey.getMsg());
                }
            }
        }
    }

}
