/*
 * Performs the change-password request for the stored session and, on success, updates locally
 * kept credential data before telling the presenter. changePassword hashes the entered values,
 * builds the request URL, shows progress through the presenter and starts ChangePasswordCall with
 * itself as the listener. The call answers later through onPasswordChanged or failureCall. A
 * Bundle built before the call carries the derived value, the user id and the new password to the
 * success callback, which is the only place they are persisted.
 */
package com.valtevel.woworker.ui.settings.security.change_password;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.repository.SecurePreferences;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.calls.account.ChangePasswordCall;

import app.strings.decoder.StringDecoder;

public class ChangePasswordModel implements ChangePasswordModelContract, ChangePasswordCall.Listener{

    private final Context context;
    private final LocalStorage store;
    /**
     * Set by the presenter after construction. The callbacks check it for null and do nothing
     * without it, which includes skipping the local writes on success.
     */
    private ChangePasswordPresenterContract presenter;

    public ChangePasswordModel(Context context) {
        this.context = context;
        this.store = LocalStorage.getInstance(context);
    }

    @Override
    public void setPresenter(ChangePasswordPresenterContract presenter) {
        this.presenter = presenter;
    }

    @Override
    public void changePassword(String currentPassword, String newPassword) {

        SessionResponse userData = getUserData();

        // Without a stored session the method returns silently, with no request, no progress
        // dialog and no message.
        if(userData != null) {

            // The session's user id is looked up in the local store to get the user value sent in
            // the URL.
            String userId = store.getUserValue(userData.getId());

            // The derived value is built like this: the secure preference stored under a decoded
            // prefix plus the user id is lowercased, the new password is appended, and the result
            // is hashed. It is both sent in the URL and kept in the bundle.
            String oldPassword = CommonUtils.hashString(SecurePreferences.getStringPref(
                    context, StringDecoder.decode(-224114753333276L) + userData.getId()).toLowerCase() + newPassword);

            String url = UrlBuilder.buildChangePasswordUrl(
                    userData.getSessionId(),
                    CommonUtils.hashString(currentPassword),
                    CommonUtils.hashString(newPassword),
                    userId,
                    oldPassword,
                    DimenUtils.getDeviceInfo(context),
                    DimenUtils.getDisplayInfo(context));

            // The success callback receives only this bundle, so every value it needs to persist
            // has to travel here.
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(-224157703006236L), oldPassword);
            bundle.putString(StringDecoder.decode(-224200652679196L), userData.getId());
            bundle.putString(StringDecoder.decode(-224235012417564L), newPassword);

            // The progress message is shown before the call starts, so it stays visible for the
            // whole request.
            if(presenter != null){
                presenter.showMessage(StringUtils.translate(StringDecoder.decode(-224273667123228L)));
            }

            ChangePasswordCall.execute(url, bundle, this);
        }
    }

    @Override
    public void onPasswordChanged(Bundle bundle) {

        if(presenter != null) {

            // Progress is dismissed first, then the secure preference and the store are written.
            // onSuccess runs last, so the success dialog appears only after the writes.
            presenter.finishLoading();

            // Persist the hashed value in secure preferences and the new entry in local storage
            SecurePreferences.putStringPref(
                    context,
                    StringDecoder.decode(-224308026861596L) + bundle.getString(StringDecoder.decode(-224350976534556L), StringDecoder.decode(-224385336272924L)),
                    CommonUtils.hashString(bundle.getString(StringDecoder.decode(-224389631240220L), StringDecoder.decode(-224428285945884L))));

            // Bundle.getString returns the decoded fallback whenever a key is absent, so these
            // writes never receive a null from a missing entry.
            store.putValue(
                    CacheKeys.userKey(bundle.getString(StringDecoder.decode(-224432580913180L), StringDecoder.decode(-224466940651548L))),
                    bundle.getString(StringDecoder.decode(-224471235618844L), StringDecoder.decode(-224514185291804L)));

            presenter.onSuccess();
        }
    }

    @Override
    public void failureCall(HappyException happyException) {

        if(presenter != null) {

            // The error is reported before the progress dialog is dismissed.
            presenter.errorService(happyException);
            presenter.finishLoading();
        }
    }

    @Override
    public SessionResponse getUserData() {
        return SessionResponse.loadSession(store, context);
    }
}
