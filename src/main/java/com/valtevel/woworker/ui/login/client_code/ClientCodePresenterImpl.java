/*
 * Presenter that checks a client code locally, sends non-empty codes to the remote source, and
 * forwards the source's loading, success and error callbacks to the view.
 */
package com.valtevel.woworker.ui.login.client_code;

import android.text.TextUtils;

import com.valtevel.woworker.data.model.LoginConfig;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.exceptions.HappyException;

import strings.codec.core.StringDecoder;

class ClientCodePresenterImpl implements ClientCodePresenter {

    private final ClientCodeView view;
    private final ClientCodeRepository repository;

    /**
     * Builds its own ClientCodeRemoteSource from the view's context and attaches itself, so the
     * source's callbacks return here. The view must already be able to return a context at
     * construction time.
     */
    protected ClientCodePresenterImpl(ClientCodeView view) {
        this.view = view;
        this.repository = new ClientCodeRemoteSource(view.getContext());
        this.repository.attachPresenter(this);
    }

    /**
     * Returns an empty string when the code is valid and an error message otherwise. Only null or
     * empty input fails, so a code made of spaces passes.
     */
    private String validateCode(String code) {

        StringBuilder errorBuilder = new StringBuilder();

        if (TextUtils.isEmpty(code)) {
            errorBuilder.append(StringResources.getString(StringDecoder.decode(-441912544913436L)));
            errorBuilder.append(StringDecoder.decode(-442011329161244L));
        }

        return errorBuilder.toString();
    }

    @Override
    public void submitCode(String code) {
        String error = validateCode(code);

        if (TextUtils.isEmpty(error)) {
            repository.requestValidation(code);
        } else {
            // The dialog title is two resource strings joined by a separator, and the validation
            // message is the body.
            view.showMessage(StringResources.getString(StringDecoder.decode(-441809465698332L)) + StringDecoder.decode(-441873890207772L) + StringResources.getString(StringDecoder.decode(-441886775109660L)), error);
        }

    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void startLoading(String message, boolean downloadFiles) {
        // The downloadFiles flag is ignored; only the message reaches the view.
        view.showTitle(message);
    }

    @Override
    public void onSuccess(LoginConfig loginConfig) {
        // Hides the progress dialog before closing the screen with the result.
        view.finishLoading();
        view.finishWithResult(loginConfig);
    }
}
