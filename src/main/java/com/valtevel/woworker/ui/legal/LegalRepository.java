/*
 * Builds the legal request and acceptance URLs from the stored session, the device language and
 * the app version. It runs the requests and forwards their callbacks to the presenter. Each call
 * first loads the session; if none is stored, the method does nothing and no callback follows. The
 * presenter must be set through setPresenter; otherwise requests still run but their results are
 * dropped.
 */
package com.valtevel.woworker.ui.legal;

import android.content.Context;

import com.valtevel.woworker.beans.Legal;
import com.valtevel.woworker.repository.ApiResponse;
import com.valtevel.woworker.data.model.ProfileResponse;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.LogUtils;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.service.legal.AcceptLegalRequest;
import com.valtevel.woworker.utils.network.service.legal.LegalRequest;

import strings.decoder.runtime.StringDecoder;

/**
 * Se encarga de realizar todas las llamadas a los WebServices para mostrar o aceptar las condiciones legales.
 * @see LegalPresenter
 */
public class LegalRepository implements LegalDataSource, AcceptLegalRequest.Callback, LegalRequest.Callback {

    private final LocalStorage session;
    private final Context context;
    private LegalPresenter presenter;

    static {
        // El resultado del descifrado no se usa
        StringDecoder.decode(-466797585426460L);
    }

    public LegalRepository(Context context) {
        this.context = context;
        // LocalStorage.getInstance supplies the storage used for both session and profile data.
        session = LocalStorage.getInstance(context);
    }

    @Override
    public void sendAcceptance(String id, boolean isAccepted) {
        SessionResponse sessionData = getUserData();
        if (sessionData != null) {
            String sessionId = sessionData.getSessionId();
            String url = UrlBuilder.legalAcceptUrl(sessionId, isAccepted, id, DimenUtils.getLanguage(context), DimenUtils.getVersionName(context));

            if (presenter != null) {
                // The loading title is shown before the request starts, so the progress dialog is
                // up while the request runs.
                presenter.startLoading(StringResources.get(StringDecoder.decode(-466612901832732L)), false);
            }

            AcceptLegalRequest.execute(url, this);
        }
    }

    @Override
    public void requestLegal(int position) {
        SessionResponse sessionData = getUserData();
        if (sessionData != null) {
            String sessionId = sessionData.getSessionId();
            // position may be -1 when the intent carried none; it goes into the URL unchanged.
            String url = UrlBuilder.legalUrl(sessionId, position, DimenUtils.getLanguage(context), DimenUtils.getVersionName(context));
            if (presenter != null) {
                presenter.startLoading(StringResources.get(StringDecoder.decode(-466647261571100L)), false);
            }
            LegalRequest.execute(url, this);
        }
    }

    @Override
    public void onCallSuccess(ApiResponse response) {
        if (presenter != null) {
            // continueFlow runs before finishLoading, so showing the next legal or finishing
            // happens while the progress dialog is still up.
            presenter.continueFlow();
            presenter.finishLoading();
        }
    }

    @Override
    public void setPresenter(LegalPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Método que notifica el error al presentador cuando un WS falla.
     *
     * @see HappyException
     */
    @Override
    public void failureCall(HappyException e) {
        if (presenter != null) {
            presenter.errorService(e);
            presenter.finishLoading();
        }
    }

    @Override
    public LocalStorage getSession() {
        return session;
    }

    @Override
    public SessionResponse getUserData() {
        // Reloads the session from storage on every call instead of caching it.
        return SessionResponse.loadSession(session, context);
    }

    @Override
    public ProfileResponse getCompanyData() {
        SessionResponse sessionData = getUserData();
        ProfileResponse dataUser = new ProfileResponse();

        // Falls back to an empty ProfileResponse when there is no session, and keeps that empty
        // one when parsing fails, after logging the error.
        if (sessionData != null) {
            String json = session.getProfileJson(sessionData.getId());
            try {
                dataUser = ResponseParser.parseProfileResponse(json);
            } catch (HappyException ex) {
                LogUtils.error(StringDecoder.decode(-466681621309468L), StringDecoder.decode(-466750340786204L), ex);
            }
        }
        return dataUser;
    }

    @Override
    public void onLegalLoaded(Legal legal) {
        if (presenter != null) {
            // legal may be null; the presenter then shows nothing, but finishLoading still
            // dismisses the progress dialog.
            presenter.onLegalReceived(legal);
            presenter.finishLoading();
        }
    }
}
