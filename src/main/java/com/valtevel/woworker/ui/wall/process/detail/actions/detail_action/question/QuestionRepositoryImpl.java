/*
 * Sends an answer request and passes the result to the presenter. sendAnswer first loads the
 * stored session. If one exists, it builds the answer URL from the session id, the process and
 * action ids, the answer ids, the device id and the app version. It then shows the loading message
 * and starts the request with itself as listener.
 */
package com.valtevel.woworker.ui.wall.process.detail.actions.detail_action.question;

import android.content.Context;

import com.valtevel.woworker.repository.ApiResponse;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.service.request.RequestCallback;

import java.util.ArrayList;

public class QuestionRepositoryImpl implements QuestionRepository, RequestCallback.ResponseListener {

    private final Context context;
    private final LocalStorage session;
    private QuestionPresenter presenter;

    public QuestionRepositoryImpl(Context context) {
        this.context = context;
        this.session = LocalStorage.getInstance(context);
    }

    @Override
    public void sendAnswer(String processId, String actionId, ArrayList<String> answerIds) {
        SessionResponse session = getService();

        // With no stored session nothing is sent and no callback fires, so the view shows neither
        // loading nor a result.
        if (session != null) {
            String url = UrlBuilder.buildAnswerUrl(session.getSessionId(), processId,
                    actionId, answerIds, DimenUtils.getDeviceId(context),
                    DimenUtils.getAppVersion(context));
            // presenter stays null until setPresenter is called; the request is still sent without
            // it.
            if (presenter != null) {
                presenter.showLoading(StringUtils.getString("LOADING"));
            }
            RequestCallback.request(url, this);
        }
    }

    @Override
    public void setPresenter(QuestionPresenter presenter) {
        this.presenter = presenter;
    }

    public SessionResponse getService() {
        return SessionResponse.loadSession(session, context);
    }

    /**
     * The error is passed on before finishLoading, so the view opens its error handling and then
     * dismisses the progress dialog.
     */
    @Override
    public void failureCall(HappyException errorCode) {
        if (presenter != null) {
            presenter.errorService(errorCode);
            presenter.finishLoading();
        }
    }

    @Override
    public void successCall(ApiResponse response) {
        // Success is reported before finishLoading, in the same order as failures.
        if (presenter != null) {
            presenter.onAnswerSuccess();
            presenter.finishLoading();
        }
    }
}
