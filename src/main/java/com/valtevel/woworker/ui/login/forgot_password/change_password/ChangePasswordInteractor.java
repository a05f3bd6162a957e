/*
 * Sends the password change request and turns the reply into presenter calls. requestChange builds
 * the URL from the client id (from branding when present, otherwise a default), the email, the
 * hashed password, the token, the device id and the language. It then shows progress through the
 * presenter and starts the API call with this object as the callback. The callbacks close progress
 * first and then report success, a ServiceBadResponseException carrying the server's message, or
 * the call's own HappyException. setPresenter must be called before requestChange.
 */
package com.valtevel.woworker.ui.login.forgot_password.change_password;

import android.content.Context;

import com.valtevel.woworker.repository.ApiResponse;
import com.valtevel.woworker.data.model.LoginConfig;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.ServiceBadResponseException;
import com.valtevel.woworker.utils.network.api.auth.ChangePasswordApiService;

import security.strings.decoder.StringDecoder;

class ChangePasswordInteractor implements ChangePasswordModel, ChangePasswordApiService.ApiCallback
{
    private final Context context;
    /**
     * Set once through setPresenter, and every callback reports through it.
     */
    private ChangePasswordPresenter presenter;

    protected ChangePasswordInteractor(Context context)
    {
        this.context = context;
    }

    @Override
    public void setPresenter(ChangePasswordPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void requestChange(LoginConfig branding, String email, String password, String token)
    {
        String clientId = StringDecoder.decode(-434078524565532L);
        if (branding != null)
        {
            clientId = String.valueOf(branding.getClientId());
        }
        // Only the result of CommonUtils.hashString goes into the URL, never the typed password
        // itself.
        String url = UrlBuilder.buildChangePasswordUrl(clientId, email,
                CommonUtils.hashString(password), token,
                DimenUtils.getDeviceId(this.context),
                DimenUtils.getLanguage(this.context));

        // Progress is shown before the request starts so it is visible for the whole call; false
        // is passed as the cancellable flag.
        this.presenter.startLoading(StringUtils.translate(StringDecoder.decode(-434082819532828L)), false);
        ChangePasswordApiService.execute(url, this);
    }

    @Override
    public void onChangeResponse(ApiResponse respuesta)
    {
        this.presenter.finishLoading();

        // A non-OK status dismisses progress and shows the reply's message as a failure; the
        // screen stays open.
        if (respuesta.isStatusOk())
        {
            if (this.presenter != null)
            {
                this.presenter.onSuccess();
            }
        }
        else if (this.presenter != null)
        {
            this.presenter.errorService(new ServiceBadResponseException(respuesta.getMsg()));
        }
    }

    @Override
    public void failureCall(HappyException e)
    {
        // Progress is closed before the failure is reported, so the error appears over an idle
        // screen.
        this.presenter.finishLoading();
        if (this.presenter != null)
        {
            this.presenter.errorService(e);
        }
    }
}
