/*
 * Builds the verification URL from the client id, token, entered code and screen size, then runs
 * it through HttpRequestAlt with this object as the callback. A reply carrying a user with status
 * 1 reaches the presenter's onVerified; any other reply, or a failed call, becomes an error. Each
 * of these paths calls finishLoading first. setListener has to be called before
 * requestVerification, because the callbacks use the listener.
 */
package com.valtevel.woworker.ui.login.create_account.verification;

import android.content.Context;

import com.valtevel.woworker.data.model.ClientInfo;
import com.valtevel.woworker.data.model.LoginConfig;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.api.calls.HttpRequestAlt;

class VerificationRepository implements HttpRequestAlt.ResponseCallbackAlt {

    private final Context context;

    private VerificationPresenter listener;

    protected VerificationRepository(Context context) {
        this.context = context;
        LocalStorage.init(context);
    }

    @Override
    public void onResponse(ClientInfo clientInfo, String token) {
        listener.finishLoading();
        // Only status 1 counts as verified. A null user or any other status is reported as a
        // ConnectionServiceException with code -1122.
        if (clientInfo != null && clientInfo.getStatus() == 1) {
            listener.onVerified(token, clientInfo);
        } else {
            // MANAGE ERROR
            HappyException error = new ConnectionServiceException();
            error.setCode(-1122);
            listener.errorService(error);
        }
    }

    @Override
    public void failureCall(HappyException error) {
        // Loading ends before the error is passed on, as in onResponse.
        listener.finishLoading();
        if (listener != null) {
            listener.errorService(error);
        }
    }

    public void requestVerification(LoginConfig branding, String token, String code) {
        // Default client id, used when no branding is given.
        String idClient = f.b.a.a_2.a(-439215305451548L);
        if (branding != null) {
            idClient = String.valueOf(branding.getIdClient());
        }
        String url = UrlBuilder.buildVerificationUrl(
                idClient,
                token,
                code,
                DimenUtils.screenWidth(context),
                DimenUtils.screenHeight(context));
        // Loading starts before the request is sent, so the progress dialog is already up when a
        // callback ends it.
        listener.startLoading(StringResources.resolve(f.b.a.a_2.a(-439219600418844L)), false);
        HttpRequestAlt.execute(url, this);
    }

    public void setListener(VerificationPresenter listener) {
        this.listener = listener;
    }

}
