/*
 * Builds the registration URL from the client id, token, form values, hashed password and screen
 * size, then runs it through HttpRequest with this object as the callback. Results go to the
 * RegisterPresenter given to setListener. An OK reply becomes onSuccess, and any other reply or a
 * failed call becomes errorService; each is preceded by finishLoading. setListener has to be
 * called before register or any response, because those paths call the listener before checking
 * it.
 */
package com.valtevel.woworker.ui.login.create_account.register_user;

import android.content.Context;

import com.valtevel.woworker.repository.ApiResponse;
import com.valtevel.woworker.data.model.LoginConfig;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.ServiceBadResponseException;
import com.valtevel.woworker.utils.network.api.calls.HttpRequest;

class RegisterRepository implements HttpRequest.ResponseCallback {

    private final Context context;

    private RegisterPresenter listener;

    protected RegisterRepository(Context context) {
        this.context = context;
        LocalStorage.init(context);
    }

    @Override
    public void onResponse(ApiResponse response) {
        listener.finishLoading();
        // Only an OK status reaches onSuccess. Any other status ends the loading state and shows
        // the reply's message as a failure.
        if (response.isStatusOk()) {
            if (listener != null) {
                listener.onSuccess();
            }
        } else if (listener != null) {
            listener.errorService(new ServiceBadResponseException(response.getMsg()));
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

    public void register(
            LoginConfig branding,
            String token,
            String name,
            String lastname,
            String pass
    ) {
        // Default client id, used when no branding was passed.
        String idClient = f.b.a.a_2.a(-441637667006492L);
        if (branding != null) {
            // For example, a branding with client id 12 puts "12" into the URL.
            idClient = String.valueOf(branding.getIdClient());
        }
        // The password is hashed before it goes into the URL, and the screen width and height from
        // DimenUtils are added as well.
        String url = UrlBuilder.buildRegisterUrl(
                idClient,
                token,
                name,
                lastname,
                TextFormatUtils.hashString(pass),
                DimenUtils.screenWidth(context),
                DimenUtils.screenHeight(context));
        // Loading starts before the request is sent, so the progress dialog is already up when a
        // callback ends it.
        listener.startLoading(StringResources.resolve(f.b.a.a_2.a(-441641961973788L)), false);
        HttpRequest.execute(url, this);
    }

    public void setListener(RegisterPresenter listener) {
        this.listener = listener;
    }

}
