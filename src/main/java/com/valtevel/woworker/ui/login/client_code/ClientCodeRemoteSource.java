/*
 * Turns a client code plus the device's screen width and height into a URL, sends it through
 * ApiClient and reports back to the attached presenter. A response counts as success only when a
 * LoginConfig arrives with status 1; the raw response text is then stored on it as its extra.
 * Every callback first ends the loading state. attachPresenter must be called before
 * requestValidation, because requestValidation uses the presenter straight away.
 */
package com.valtevel.woworker.ui.login.client_code;

import android.content.Context;

import com.valtevel.woworker.data.model.LoginConfig;
import com.valtevel.woworker.service.core.response.ServerResponse;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.api.calls.ApiClient;

import strings.codec.core.StringDecoder;

class ClientCodeRemoteSource implements ClientCodeRepository, ApiClient.ResponseListener {

    private ClientCodePresenter presenter;
    private final Context context;

    protected ClientCodeRemoteSource(Context context) {
        this.context = context;
    }

    @Override
    public void attachPresenter(ClientCodePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void requestValidation(String code) {
        String url = UrlBuilder.build(code, DimenUtils.getScreenWidth(context), DimenUtils.getScreenHeight(context));
        // Loading starts before the request goes out, so the dialog is visible while ApiClient
        // works. ClientCodePresenterImpl ignores the false flag.
        presenter.startLoading(StringResources.getString(StringDecoder.decode(-441775105959964L)), false);
        ApiClient.send(url, -1, null, this);
    }

    @Override
    public void failureCall(HappyException e) {
        presenter.finishLoading();

        if (this.presenter != null) {
            this.presenter.errorService(e);
        }
    }

    @Override
    public void onResponse(LoginConfig loginConfig, int system_response, ServerResponse serverResponse, String responseString) {
        presenter.finishLoading();
        // A null config, or any status other than 1, becomes a ConnectionServiceException with
        // code -1121. It goes through the same errorService path as failed calls.
        if (loginConfig != null && loginConfig.getStatus() == 1) {
            loginConfig.setExtra(responseString);
            presenter.onSuccess(loginConfig);
        } else {
            HappyException exc = new ConnectionServiceException();
            exc.setCode(-1121);
            presenter.errorService(exc);
        }
    }

    @Override
    public void onRequestError(HappyException e) {

        presenter.finishLoading();
        if (this.presenter != null) {
            this.presenter.errorService(e);
        }
    }
}
