/*
 * Implements the survey detail data layer on LocalStorage. Each cached survey value is keyed by
 * the survey id and the id of the loaded session, so no survey value is read or written when no
 * session loads. Questions are stored as Gson JSON and elapsed time as a decimal string. Answers
 * are sent with RequestSender, which calls back into successCall or failureCall. The presenter
 * given to setPresenter is used by saveAnswers and by both callbacks, so it must be set before any
 * request.
 */
package com.valtevel.woworker.ui.survey.detail_survey;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valtevel.woworker.beans.Answer;
import com.valtevel.woworker.beans.Question;
import com.valtevel.woworker.repository.ApiResponse;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.http.request.RequestSender;

import obfuscation.string.decoder.StringDecoder;

import java.util.ArrayList;

/**
 * Passes itself as the RequestSender callback in saveAnswers, so successCall and failureCall
 * answer that upload.
 */
class SurveyDetailModelImpl implements SurveyDetailModel, RequestSender.RequestCallback {

    private final Context context;
    private final LocalStorage localStorage;
    /**
     * Not final: it is null until setPresenter runs after construction.
     */
    private SurveyDetailPresenter presenter;

    public SurveyDetailModelImpl(Context context) {
        this.context = context;
        this.localStorage = LocalStorage.getInstance(context);
    }

    @Override
    public void successCall(ApiResponse response) {
        // finishLoading runs for every response. The survey is reset (cached questions and elapsed
        // time removed, view told it finished) only when the status equals 1; any other status
        // keeps the cache.
        presenter.finishLoading();
        if (response.getStatus() == 1) {
            presenter.resetSurvey();
        }
    }

    @Override
    public String getUserId() {
        // Falls back to a fixed decoded constant when no session is stored. Otherwise it returns
        // the stored user id for the session id.
        String userId = StringDecoder.decode(-321498841802780L);
        SessionResponse userData = getUserData();
        if (userData != null) {
            userId = localStorage.getStoredUserId(userData.getId());
        }
        return userId;
    }

    @Override
    public void saveAnswers(String userId, String surveyId, ArrayList<Answer> answers,
                            long elapsedTime, String parentId, String referenceId) {
        SessionResponse userData = getUserData();
        // With no session the request is skipped: no loader starts and no callback fires.
        if (userData != null) {
            String sessionId = userData.getSessionId();
            // The request is described only by the URL. UrlBuilder receives the answers, elapsed
            // time, parent and reference ids, and the screen width and height from DimenUtils.
            String url = UrlBuilder.buildSurveyAnswersUrl(sessionId, userId, surveyId, answers, elapsedTime,
                    parentId, referenceId, DimenUtils.getScreenWidth(context),
                    DimenUtils.getScreenHeight(context));
            // The presenter shown handles startLoading by setting the view title only.
            presenter.startLoading(StringUtils.getString(StringDecoder.decode(-321503136770076L)), false);
            RequestSender.send(url, this);
        }
    }

    @Override
    public void removeAnswers(String surveyId) {
        SessionResponse userData = getUserData();
        // Removes only the accumulated elapsed-time entry for this survey and user.
        if (userData != null) {
            localStorage.remove(CacheKeys.elapsedTimeKey(surveyId, userData.getId()));
        }
    }

    @Override
    public void setPresenter(SurveyDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void failureCall(HappyException exception) {
        // Closes the loader before handing the error to the presenter, which forwards it to the
        // view.
        if (presenter != null) {
            presenter.finishLoading();
            presenter.errorService(exception);
        }
    }

    @Override
    public long accumulateTime(String surveyId, long time) {
        SessionResponse userData = getUserData();
        if (userData != null) {
            // A missing or non-numeric stored value counts as zero, because the parse exception is
            // swallowed. Example: stored "1500" plus time 300 gives 1800, which is written back
            // and returned.
            long totalTime = 0;
            try {
                totalTime = Long.parseLong(localStorage.get(CacheKeys.elapsedTimeKey(surveyId, getUserData().getId())));
            } catch (Exception ignored) {
            }
            totalTime += time;
            localStorage.put(CacheKeys.elapsedTimeKey(surveyId, userData.getId()), String.valueOf(totalTime));
            return totalTime;
        } else {
            // Without a session nothing accumulates, and the caller gets back just this interval.
            return time;
        }
    }

    @Override
    public SessionResponse getUserData() {
        // Each call reloads the session from storage; this class keeps no copy, so every method
        // sees the current session.
        return SessionResponse.loadSession(localStorage, context);
    }

    @Override
    public void removeQuestions(String surveyId) {
        SessionResponse userData = getUserData();
        if (userData != null) {
            localStorage.remove(CacheKeys.questionsKey(surveyId, userData.getId()));
        }
    }

    @Override
    public void saveQuestions(ArrayList<Question> questions, String surveyId) {
        SessionResponse userData = getUserData();
        if (userData != null) {
            Gson gson = new Gson();
            // The whole list, including each question's answers, becomes one JSON string that
            // replaces any earlier value.
            String json = gson.toJson(questions);
            localStorage.put(CacheKeys.questionsKey(surveyId, userData.getId()), json);
        }
    }

    @Override
    public ArrayList<Question> loadQuestions(String surveyId) {
        Gson gson = new Gson();
        SessionResponse userData = getUserData();
        ArrayList<Question> questions = new ArrayList<>();
        if (userData != null) {
            questions = gson.fromJson(localStorage.get(CacheKeys.questionsKey(surveyId, userData.getId())),
                    new TypeToken<ArrayList<Question>>() {
                    }.getType());
            // Gson returns null when nothing is stored for the key, so null becomes an empty list.
            // An empty list is also returned when there is no session.
            if (questions == null) {
                questions = new ArrayList<>();
            }
        }
        return questions;
    }

    @Override
    public String getStartTime(String surveyId) {
        SessionResponse sessionResponse = getUserData();
        // Returns a decoded constant when there is no session, or else the raw stored start time.
        // The stored value may be null if it was never written. Callers parse the result as a
        // long.
        String startTime = StringDecoder.decode(-321537496508444L);
        if (sessionResponse != null) {
            startTime = localStorage.get(CacheKeys.startTimeKey(surveyId, sessionResponse.getId()));
        }
        return startTime;
    }
}
