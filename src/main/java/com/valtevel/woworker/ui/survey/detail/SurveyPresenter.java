/*
 * Drives the survey detail screen between SurveyScreen and SurveyModel. The constructor attaches
 * itself to the model, reads the bundle arguments, loads the session and stored user key, shows a
 * cached survey if one exists, and then asks the server for a fresh copy. A fresh survey arrives
 * through onSurveyLoaded, which caches it and builds or updates the adapter. Opening a survey may
 * first need a user key: one is taken from storage or from setUserHash, and without it the screen
 * shows a location error. The survey field is shared by most methods, and many of them read it
 * without a null check.
 */
package com.valtevel.woworker.ui.survey.detail;

import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.Question;
import com.valtevel.woworker.beans.SurveyResponse;
import com.valtevel.woworker.repository.SecurePreferences;
import com.valtevel.woworker.data.model.ArticleData;
import com.valtevel.woworker.data.model.Survey;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.fcm.local.NotificationScheduler;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.LogUtils;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.TextFormatUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import decoder.StringDecoder;

public class SurveyPresenter implements SurveyPresenterContract {

    private final SurveyScreen view;
    private final SurveyModel model;
    /**
     * Captured once in the constructor, unlike the model, which re-reads the session on every
     * call.
     */
    private final SessionResponse userData;
    /**
     * Replaced by every onSurveyLoaded call, even with null.
     */
    private Survey survey;
    private SurveyDetailAdapter adapter;
    /**
     * Cleared the first time the tip conditions hold, so the tutorial is considered at most once
     * per presenter.
     */
    private boolean tipPending = true;
    private String userKey;
    private String id;
    private String groupId;
    private String groupName;
    /**
     * Taken from the arguments; when set, a survey whose status is not 1 switches on the empty
     * state.
     */
    private boolean keepEmptyState;

    static {
        StringDecoder.decode(-326403694454812L);
    }

    public SurveyPresenter(SurveyScreen view, Bundle arguments) {
        this.view = view;
        // The model is built from the screen's context.
        model = new SurveyModelImpl(view.getContext());
        // Must come before loadSurveyState and sendSurveyAnswers so the model can report parse
        // errors, loading and results back to this presenter.
        model.setView(this);
        // Arguments fill id and the group fields that every later call uses, so they are read
        // first.
        readArguments(arguments);
        userData = model.getUserData();
        userKey = model.getStoredUserValue();
        // The cached copy is shown first and a fresh copy is requested after it; when a cache
        // exists the model skips the loading overlay.
        loadSurveyState();
        model.sendSurveyAnswers(id, userKey, false, groupId, groupName);
    }

    /**
     * Creates the adapter once and afterwards only swaps the survey in. isSent is evaluated only
     * at creation.
     */
    private void setupAdapter() {
        showTipIfNeeded();
        resolveUserKey();
        if (adapter == null) {
            adapter = new SurveyDetailAdapter(this, view.getActivity(), survey, isSent());
            view.setAdapter(adapter);
        } else {
            adapter.updateSurvey(survey);
        }
    }

    /**
     * Works on a copy made by the Survey copy constructor. Every question in every section and
     * group takes the answers of the response question with the same id. When an id repeats in the
     * response, the last match wins, and questions missing from the response keep their answers.
     */
    private Survey mergeAnswers(SurveyResponse response) {
        Survey mergedSurvey = new Survey(survey);
        for (int i = 0; i < mergedSurvey.getSections().size(); i++) {
            for (int j = 0; j < mergedSurvey.getSectionGroups(i).size(); j++) {
                for (int k = 0; k < mergedSurvey.getGroupQuestions(i, j).size(); k++) {
                    Question question = mergedSurvey.getGroupQuestions(i, j).get(k);
                    for (Question response_question : response.getQuestions()) {
                        if (question.getId().equals(response_question.getId())) {
                            question.setAnswers(response_question.getAnswers());
                        }
                    }
                }
            }
        }
        return mergedSurvey;
    }

    private void sendIfNotSent() {
        if (!isSent()) {
            model.sendRequest(id, userKey);
        }
    }

    /**
     * "Sent" means only that some value exists under the per-survey, per-user sent key; the value
     * itself is not examined.
     */
    private boolean isSent() {
        LocalStorage localStorage = model.getDataBase();
        String sentKey = CacheKeys.surveySentKey(survey.getId(), model.getUserData().getId());
        String sentValue = localStorage.getValue(sentKey);
        return sentValue != null;
    }

    /**
     * Only a cached survey with status 1 enables actions and builds the adapter; otherwise the
     * screen waits for the server reply.
     */
    private void loadSurveyState() {
        survey = model.loadSurvey(id);
        if (survey != null) {
            if (survey.getStatus() == 1) {
                // Comments are offered when commenting is enabled or the survey is already
                // completed.
                view.setActionsEnabled(survey.isShareEnabled(), survey.isCommentEnabled() || survey.isCompleted());
                setupAdapter();
            }
        }
    }

    private void readArguments(Bundle data) {
        if (data != null) {
            id = data.getString(StringDecoder.decode(-325918363150364L));
            keepEmptyState = data.getBoolean(StringDecoder.decode(-325961312823324L), false);
            groupId = data.getString(StringDecoder.decode(-326017147398172L));
            groupName = data.getString(StringDecoder.decode(-326064392038428L));
        }
    }

    /**
     * Acts only when the survey needs a user key and none is known. It falls back to the key
     * DimenUtils keeps for this user. If that is empty too it shows the location error; otherwise
     * it stores the key and opens the survey the same way refreshSurvey does.
     */
    private void resolveUserKey() {
        if (survey.requiresUserKey()) {
            if (TextUtils.isEmpty(userKey)) {
                if (userData != null) {
                    userKey = DimenUtils.getStoredUserKey(view.getActivity(), userData.getId());
                    if (survey.requiresUserKey()) {
                        if (TextUtils.isEmpty(userKey)) {
                            view.showLocationError();
                        } else {
                            model.storeUserValue(userKey);
                            view.showSurvey(survey, true, groupId, groupName);
                            markSurveyViewed();
                            sendIfNotSent();
                        }
                    }
                }
            }
        }
    }

    private void markSurveyViewed() {
        model.saveTimestamp(this.id);
    }

    private void showTipIfNeeded() {
        // Applies only when there is a link or document URL and the survey is not completed.
        if (tipPending &&
            (!TextUtils.isEmpty(survey.getLinkUrl()) || !TextUtils.isEmpty(survey.getDocumentUrl())) &&
            !survey.isCompleted()) {
            tipPending = false;
            int counter = SecurePreferences.getIntPref(view.getActivity(),
                StringDecoder.decode(-326094456809500L));
            // The value read from SecurePreferences must be below 2; for example, reading 1 shows
            // the tutorial and writes back 2.
            if (counter < 2) {
                view.showTutorial();
                SecurePreferences.putIntPref(view.getActivity(),
                    StringDecoder.decode(-326188946090012L), ++counter);
            }
        }
    }

    @Override
    public void showInfoMessage(String message) {
        view.showNotice(message);
    }

    @Override
    public void showAlert(String message) {
        String title = StringDecoder.decode(-326399399487516L);
        view.showMessage(title, message);
    }

    @Override
    public void onResponseReceived(SurveyResponse baseResponse) {

        Survey survey = null;
        // Answers are merged only when the current survey has at least one page. The merged copy
        // is shown without replacing the survey field, so each merge starts again from the stored
        // survey.
        if (this.survey.getPages().size() > 0) {
            survey = mergeAnswers(baseResponse);
        }
        if (survey != null) {
            view.showSurvey(survey, false, groupId, groupName);
        }
    }

    @Override
    public String getSurveyTitle() {
        return survey.getTitle();
    }

    @Override
    public void onSurveyLoaded(Survey survey, String value) {
        // Status 1 caches the raw payload under the survey id and builds or refreshes the adapter.
        // A null survey calls setEmptyState(false), while a non-1 status calls setEmptyState(true)
        // only when keepEmptyState is set.
        this.survey = survey;
        if (this.survey != null) {
            if (this.survey.getStatus() == 1) {
                model.storeValueForKey(value, id);
                setupAdapter();
            } else if (keepEmptyState) {
                view.setEmptyState(true);
            }
            view.setActionsEnabled(this.survey.isShareEnabled(), this.survey.isCommentEnabled() || this.survey.isCompleted());
        } else {
            view.setEmptyState(false);
        }
    }

    @Override
    public void refreshSurvey() {
        // Without a user key it hands over to resolveUserKey, which on success performs the same
        // show, mark-viewed and send steps itself.
        if (survey.requiresUserKey()) {
            if (TextUtils.isEmpty(userKey)) {
                resolveUserKey();
                return;
            }
        }
        view.showSurvey(survey, true, groupId, groupName);
        markSurveyViewed();
        sendIfNotSent();
    }

    @Override
    public void setUserHash(String email) {
        if (userData != null) {
            // The key is a hash of the user id followed by the email; for example, id "42" and
            // email "x" hash the string "42x". The key is then stored and the answers are
            // requested again with it.
            userKey = TextFormatUtils.hashString(userData.getId() + email);
            model.storeUserValue(userKey);
            model.sendSurveyAnswers(id, userKey, false, groupId, groupName);
        }
    }

    @Override
    public void errorService(HappyException exception) {
        view.errorService(exception);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public SessionResponse getUserData() {
        return userData;
    }

    @Override
    public void storeSurveyValue(String value, String key) {
        model.putDatabaseValue(value, key);
    }

    @Override
    public ArticleData parseResponse(String timestamp) {
        // Parse failures are logged and give null, so callers must handle a null result.
        String storedValue = model.getStoredSurveyData(timestamp);
        ArticleData articleData = null;
        try {
            articleData = ResponseParser.parseArticleData(storedValue);
        } catch (HappyException e) {
            LogUtils.logError(StringDecoder.decode(-326283435370524L),
                StringDecoder.decode(-326352154847260L), e);
        }
        return articleData;
    }

    @Override
    public void startLoading(String message, boolean isCancelable) {
        // Only the message is forwarded; the cancelable flag is not used.
        view.showTitle(message);
    }

    @Override
    public void openUrl(String url) {
        view.openUrl(url);
    }

    @Override
    public void cancelNotification() {
        NotificationScheduler scheduler = new NotificationScheduler(view.getActivity());
        // The survey id is parsed as an integer and passed twice to cancelAlarm, so a non-numeric
        // id throws NumberFormatException before the postponed entry is removed.
        scheduler.cancelAlarm(Integer.parseInt(this.id), Integer.parseInt(this.id));
        model.removeSurvey(id);
    }
}
