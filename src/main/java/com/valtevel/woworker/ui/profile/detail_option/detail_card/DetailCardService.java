/*
 * Requests a card profile from the API using the stored session's token, the device language and
 * the app version. Results go to the single DetailCardCallback set with setListener. finishLoading
 * is sent before the result or the error, and a null response or a status other than 1 becomes a
 * ConnectionServiceException with code -1127.
 */
package com.valtevel.woworker.ui.profile.detail_option.detail_card;

import android.content.Context;

import com.valtevel.woworker.data.entities.CardProfile;
import com.valtevel.woworker.data.entities.UserSession;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.utils.ApiUrls;
import com.valtevel.woworker.utils.DeviceUtils;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.api.requests.ActionRequest;

public class DetailCardService implements ActionRequest.ActionRequestListener{

    private final Context context;
    private final LocalStorage preferences;

    private DetailCardCallback listener;

    public DetailCardService(Context context) {
        this.context = context;
        this.preferences = LocalStorage.getInstance(context);
    }

    public LocalStorage getPreferences() {
        return preferences;
    }

    /**
     * The session is loaded from storage on every call and may be null.
     */
    public UserSession getSession(){
        return UserSession.load(preferences,context);
    }

    public void fetchCard(String cardId) {
        UserSession session = getSession();
        // Without a session, no request is made and no callback fires.
        if (session != null){
            ActionRequest.execute(ApiUrls.profileCards(cardId, session.getToken(), DeviceUtils.getLanguage(context), DeviceUtils.getAppVersion(context)), this);
        }
    }

    public void setListener(DetailCardCallback listener) {
        this.listener = listener;
    }

    @Override
    public void failureCall(HappyException exception) {
        listener.finishLoading();
        if (listener != null)
            listener.errorService(exception);
    }

    @Override
    public void onResponse(CardProfile cardProfile, String jSONObject) {
        listener.finishLoading();
        // Only status 1 counts as success.
        if (cardProfile != null && cardProfile.getStatus() == 1) {
            listener.onCardLoaded(cardProfile, jSONObject);
        } else {
            HappyException exception = new ConnectionServiceException();
            exception.setCode(-1127);
            listener.errorService(exception);
        }
    }
}
