/*
 * Sends the verification request and turns its outcome into presenter calls. requestVerification
 * needs the presenter set by setView, since it calls startLoading before running the request
 * through RequestClient. The answer comes back via onVerifyResponse or failureCall. Both first end
 * the loading state, then report a verified code or an error.
 */
package com.valtevel.woworker.ui.login.forgot_password.verification_code;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.data.model.HeaderViewHolder;
import com.valtevel.woworker.data.model.LoginConfig;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.service.request.RequestClient;

import f.b.a.a_2;

class VerificationCodeInteractorImpl implements VerificationCodeInteractor, RequestClient.ResponseCallback {

    /**
     * Null until setView is called.
     */
    private VerificationCodePresenter view;
    /**
     * Used only to measure the screen width and height that go into the request URL.
     */
    private final Context context;

    protected VerificationCodeInteractorImpl(Context context) {
        this.context = context;
    }

    /**
     * Success needs non-null headers with status 1; the code is then read from the response bundle
     * and passed on. Null headers or any other status, such as 0, become a
     * ConnectionServiceException with code -1125.
     */
    @Override
    public void onVerifyResponse(HeaderViewHolder headers, Bundle response) {
        view.finishLoading();

        if (!(headers == null || headers.getStatus() != 1)) {
            String code = response.getString(a_2.a(-433412804634652L));
            view.onCodeVerified(headers, code);
            return;
        }

        HappyException error = new ConnectionServiceException();
        error.setCode(-1125);
        view.errorService(error);
    }

    @Override
    public void setView(VerificationCodePresenter view) {
        this.view = view;
    }

    @Override
    public void requestVerification(LoginConfig branding, String mail, String code) {
        // Client id sent when branding is null.
        String defaultClientId = a_2.a(-433352675092508L);
        String url = UrlBuilder.buildVerifyCodeUrl(
                branding != null ? String.valueOf(branding.getClientId()) : defaultClientId, mail, code,
                DimenUtils.getScreenWidth(context), DimenUtils.getScreenHeight(context));

        String message = StringResources.getString(a_2.a(-433356970059804L));

        // The false flag asks for a non-cancelable progress state before the request starts.
        view.startLoading(message, false);

        Bundle params = new Bundle();
        // The code travels both in the URL and as a request parameter.
        params.putString(a_2.a(-433391329798172L), code);
        RequestClient.execute(url, params, this);
    }

    /**
     * Ends loading, then forwards the request failure to the presenter.
     */
    @Override
    public void failureCall(HappyException error) {
        this.view.finishLoading();
        if (this.view != null) this.view.errorService(error);
    }
}
