/*
 * Sends the forgot-password request for an email and reports the reply to the presenter.
 * requestForgot builds the URL from the client id (from branding when given, otherwise a default),
 * the email, the device id and the language. It then shows progress and starts the call with this
 * object as the callback. The callbacks close progress first, then report success, a
 * ServiceBadResponseException carrying the server's message, or the call's own HappyException.
 * setPresenter has to run before requestForgot.
 */
package com.valtevel.woworker.ui.login.forgot_password.forgot;

import android.content.Context;

import com.valtevel.woworker.repository.ApiResponse;
import com.valtevel.woworker.data.model.LoginConfig;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.ServiceBadResponseException;
import com.valtevel.woworker.utils.network.api.auth.ForgotApiService;

import security.strings.decoder.StringDecoder;

class ForgotInteractor implements ForgotModel, ForgotApiService.ApiCallback
{
    private final Context context;
    private ForgotPresenter presenter;

    protected ForgotInteractor(Context context)
    {
        this.context = context;
    }

    @Override
    public void setPresenter(ForgotPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void requestForgot(LoginConfig branding, String email)
    {
        String clientId = StringDecoder.decode(-433773581887516L);
        if (branding != null)
        {
            clientId = String.valueOf(branding.getClientId());
        }
        String url = UrlBuilder.buildForgotPasswordUrl(clientId, email,
                DimenUtils.getDeviceId(this.context),
                DimenUtils.getLanguage(this.context));

        // Progress is shown before the request starts so it covers the whole call; false is passed
        // as the cancellable flag.
        this.presenter.startLoading(StringUtils.translate(StringDecoder.decode(-433777876854812L)), false);
        ForgotApiService.execute(url, this);
    }

    @Override
    public void failureCall(HappyException e)
    {
        // Progress is closed before the failure is reported, so the error shows over an idle
        // screen.
        this.presenter.finishLoading();
        if (this.presenter != null)
        {
            this.presenter.errorService(e);
        }
    }

    @Override
    public void onForgotResponse(ApiResponse respuesta)
    {
        this.presenter.finishLoading();

        // On a non-OK status, progress closes, the reply's message is shown as a failure and
        // verification is not opened.
        if (respuesta.isStatusOk())
        {
            if (this.presenter != null)
            {
                this.presenter.onForgotSuccess();
            }
        }
        else if (this.presenter != null)
        {
            this.presenter.errorService(new ServiceBadResponseException(respuesta.getMsg()));
        }
    }
}
