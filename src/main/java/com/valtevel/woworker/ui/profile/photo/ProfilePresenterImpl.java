/*
 * Carries out profile updates for a view set through setView. It also receives the results through
 * the upload, ApiCall and ApiRequest callbacks. Each outgoing operation reloads the session from
 * LocalStorage and does nothing when no session exists; otherwise it starts an upload task or
 * sends a built URL. The callbacks report back to the view and check it for null before use,
 * except uploadPhoto, which needs setView to have run first. A successful update with status 1
 * also stores the session id in local storage.
 */
package com.valtevel.woworker.ui.profile.photo;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.data.model.ProfileResponse;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.upload.ImageResult;
import com.valtevel.woworker.utils.network.api.requests.ApiCall;
import com.valtevel.woworker.utils.network.api.requests.ApiRequest;
import com.valtevel.woworker.utils.storage.FileUploadTask;

import security.strings.decoder.StringDecoder;

public class ProfilePresenterImpl implements ProfilePresenter, FileUploadTask.UploadListener, ApiCall.Callback, ApiRequest.Callback {

    private final LocalStorage database;
    private final Context context;
    private ProfileHeaderPresenter view;

    public ProfilePresenterImpl(Context context) {
        this.context = context;
        this.database = LocalStorage.getInstance(context);
    }

    @Override
    public void setView(ProfileHeaderPresenter view) {
        this.view = view;
    }

    @Override
    public void uploadPhoto(Uri currentPictureUri) {
        // uploadPhoto reads view.getActivity() without a null check, so setView must run before
        // it.
        SessionResponse userData = getUserData();
        if (userData != null) {
            new FileUploadTask(view.getActivity(), this, userData.getSessionId(), DimenUtils.getDeviceId(context)).execute(currentPictureUri, StringDecoder.decode(-240134981347356L), StringDecoder.decode(-240160751151132L));
        }
    }

    @Override
    public void sendUserData(String photoPath, String photoUrl, String coverPath) {
        SessionResponse userData = getUserData();
        if (userData != null) {
            // Parameters passed as null are left empty in the built update URL; only the photo
            // path, photo URL and cover path are filled.
            String url_user = UrlBuilder.buildUpdateUrl(userData.getSessionId(), photoPath, null, null, photoUrl, null, coverPath, DimenUtils.getDeviceId(context), DimenUtils.getAppVersion(context));
            // The view shows a message before the request is sent; completion comes back through
            // onUpdateSuccess or failureCall.
            if (view != null) view.showError(StringResources.getString(StringDecoder.decode(-240199405856796L)));
            ApiCall.send(url_user, this);
        }
    }

    @Override
    public void sendField(String fieldValue, int fieldType) {
        SessionResponse userData = getUserData();
        if (userData != null) {
            String url = UrlBuilder.buildFieldUrl(userData.getSessionId(), fieldValue, fieldType, DimenUtils.getDeviceId(context), DimenUtils.getAppVersion(context));
            if (view != null) view.showError(StringResources.getString(StringDecoder.decode(-240233765595164L)));
            // Sent through ApiRequest rather than ApiCall, so the result arrives through the
            // ApiRequest.Callback methods of this class.
            ApiRequest.send(url, null, this);
        }
    }

    @Override
    public SessionResponse getUserData() {
        // Reads the session fresh on each call and may return null, which every caller here checks
        // for.
        return SessionResponse.loadSession(database, context);
    }

    @Override
    public void onProgress(long progress) {
    }

    @Override
    public void onUpdateSuccess(ProfileResponse profile, String sessionId) {
        // Loading always ends when a view is attached; nothing is stored when no view is attached,
        // because the save sits inside this check.
        if (view != null) {
            view.finishLoading();
            // Only a non-null profile with status 1 stores the session id and updates the view;
            // any other status just ends loading.
            if (profile != null && profile.getStatus() == 1) {
                LocalStorage storage = database;
                // The session id is stored under a key derived from the profile's id through
                // CacheKeys.forUser.
                String tenant = CacheKeys.forUser(profile.getId());
                storage.save(tenant, sessionId);
                view.setProfileAndShowCover(profile);
            }
        }
    }

    @Override
    public void failureCall(HappyException failure) {
        // The host activity must be a BaseActivity, because the error is handed to it through a
        // cast.
        if (view != null) {
            view.finishLoading();
            ((BaseActivity) view.getActivity()).handleError(failure);
        }
    }

    @Override
    public void onInfoLoaded(ImageResult image) {
        // The result itself must be non-null; a missing data part or URL just ends the callback
        // without notifying the view.
        if (image.getData() == null) {
            return;
        }

        if (image.getData().getUrl() != null) {
            if (view != null) {
                view.uploadPhotoFile(image.getData().getUrl());
            }
        }
    }

    @Override
    public void onSaveSuccess(Bundle b) {
        // The bundle is not read; success only ends loading and closes the picker.
        if (view != null) {
            view.finishLoading();
            view.closePhotoPicker();
        }
    }
}
