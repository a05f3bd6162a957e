/*
 * Sends the PIN-change request for the stored session and reports progress and the outcome to the
 * presenter. changePin hashes both PINs, builds the URL, shows progress and starts ChangePinCall
 * with itself as the listener. Unlike the password flow, it stores nothing locally on success.
 */
package com.valtevel.woworker.ui.settings.security.change_pin;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.calls.account.ChangePinCall;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.UrlBuilder;

import app.strings.decoder.StringDecoder;

public class ChangePinModel implements ChangePinModelContract, ChangePinCall.Listener {

    private final Context context;
    private final LocalStorage store;
    private ChangePinPresenterContract presenter;

    public ChangePinModel(Context context) {
        this.context = context;
        this.store = LocalStorage.getInstance(this.context);
    }

    @Override
    public void setPresenter(ChangePinPresenterContract presenter) {
        this.presenter = presenter;
    }

    @Override
    public void changePin(String currentPin, String newPin) {

        SessionResponse userData = fetchUserData();

        // Without a stored session nothing happens: no request, no progress and no message.
        if(userData != null) {

            String url = UrlBuilder.buildChangePinUrl(
                    userData.getSessionId(),
                    CommonUtils.hashString(currentPin),
                    CommonUtils.hashString(newPin),
                    DimenUtils.getDeviceInfo(context),
                    DimenUtils.getDisplayInfo(context));

            if(presenter != null){
                presenter.showMessage(StringUtils.translate(StringDecoder.decode(-223887120066588L)));
            }

            // The success callback needs no request data, so no bundle is passed.
            ChangePinCall.execute(url, null, this);
        }
    }

    @Override
    public void onPinChanged(Bundle bundle) {

        // Progress is dismissed before the success dialog is shown; without a presenter the result
        // is dropped.
        if(presenter != null) {
            presenter.finishLoading();
            presenter.onSuccess();
        }
    }

    @Override
    public void failureCall(HappyException happyException) {

        if(presenter != null) {
            // The error is handed on before the progress dialog is dismissed.
            presenter.errorService(happyException);
            presenter.finishLoading();
        }
    }

    private SessionResponse fetchUserData() {

        return SessionResponse.loadSession(store, context);
    }
}
