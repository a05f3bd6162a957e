/*
 * Builds a registration URL from the client id, the email and the screen size, sends it through
 * RegisterApi and reports back to the attached presenter. A ClientInfo with status 1 counts as
 * success and is passed on with its verification flag. Anything else becomes a
 * ConnectionServiceException with code -1121. The constructor initialises LocalStorage with the
 * given context.
 */
package com.valtevel.woworker.ui.login.create_account.register;

import android.content.Context;

import com.valtevel.woworker.data.model.ClientInfo;
import com.valtevel.woworker.data.model.LoginConfig;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.api.calls.RegisterApi;

import strings.codec.core.StringDecoder;

class RegisterRemoteSource implements RegisterRepository, RegisterApi.Listener {

    private RegisterPresenter presenter;
    private final Context context;

    protected RegisterRemoteSource(Context context) {
        this.context = context;
        LocalStorage.init(context);
    }

    @Override
    public void onResponse(ClientInfo clientInfo) {
        // Loading ends before the outcome is handled, whichever way it goes.
        presenter.finishLoading();

        if (clientInfo != null && clientInfo.getStatus() == 1) {
            presenter.onRegisterResult(clientInfo.getVerification(), clientInfo);
        } else {
            HappyException exc = new ConnectionServiceException();
            exc.setCode(-1121);
            presenter.errorService(exc);
        }
    }

    @Override
    public void register(LoginConfig loginConfig, String email) {

        // A fixed default id is used when no LoginConfig came with the intent. Otherwise the
        // config's numeric client id is turned into text.
        String clientId = StringDecoder.decode(-439992694532124L);
        if (loginConfig != null) {
            clientId = String.valueOf(loginConfig.getClientId());
        }
        String url = UrlBuilder.buildRegister(clientId, email, DimenUtils.getScreenWidth(context), DimenUtils.getScreenHeight(context));
        // The loading dialog is requested before the request is sent.
        presenter.startLoading(StringResources.getString(StringDecoder.decode(-439996989499420L)), false);
        RegisterApi.send(url, this);
    }

    @Override
    public void attachPresenter(RegisterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void failureCall(HappyException e) {
        presenter.finishLoading();

        if (this.presenter != null) {
            this.presenter.errorService(e);
        }
    }
}
