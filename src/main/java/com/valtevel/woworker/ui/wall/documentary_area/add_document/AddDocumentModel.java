/*
 * Provides session data and network calls for the add-document screen. Each request first loads
 * the stored session and silently does nothing when there is none. A document save goes through
 * ApiRequest with this object as the callback, and the outcome is passed on to the registered
 * listener. A file upload goes through FileUploadTask, which reports to the listener given for
 * that call, not to the registered one. Removal of discarded uploads is sent with no callback at
 * all.
 */
package com.valtevel.woworker.ui.wall.documentary_area.add_document;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import app.text.decoder.StringDecoder;
import com.valtevel.woworker.beans.DataRemoveFiles;
import com.valtevel.woworker.repository.ApiResponse;
import com.valtevel.woworker.data.model.ProfileResponse;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.mvp.base.UserSessionSource;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.LogUtils;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.http.client.ApiRequest;
import com.valtevel.woworker.utils.network.http.client.FileUploadRunner;
import com.valtevel.woworker.utils.storage.FileUploadTask;

public class AddDocumentModel implements UserSessionSource, ApiRequest.Callback {

    /**
     * Must be an Activity, because uploadFile casts it when building the upload task.
     */
    private final Context context;
    private final LocalStorage preferences;
    private DocumentModelCallback listener;

    static {
        StringDecoder.decode(-376452948355100L);
    }

    public AddDocumentModel(Context context) {
        this.context = context;
        this.preferences = LocalStorage.getInstance(context);
    }

    @Override
    public SessionResponse getUserData() {
        // Every request method below returns early when this is null, so without a stored session
        // nothing is sent.
        return SessionResponse.loadSession(preferences, context);
    }

    /**
     * Used to load the stored data of the current user
     *
     * @return Stored data, empty if it can't be read
     */
    @Override
    public ProfileResponse getCompanyData() {
        SessionResponse response = getUserData();
        // Starts as an empty profile, so callers get a non-null result when there is no session or
        // the stored JSON fails to parse; parse failures are only logged.
        ProfileResponse info = new ProfileResponse();
        if (response != null) {
            String json = preferences.getCompanyJson(response.getId());
            try {
                info = ResponseParser.parseProfile(json);
            } catch (HappyException e) {
                LogUtils.error(StringDecoder.decode(-376311214434332L), StringDecoder.decode(-376405703714844L), e);
            }
        }
        return info;
    }

    /**
     * Used to request the removal of the discarded files
     */
    public void sendRemovedFiles(DataRemoveFiles files) {
        SessionResponse response = getUserData();
        // Skips the request when there is no session or nothing was queued for removal.
        if (response != null && files.hasData()) {
            String url = UrlBuilder.removeFilesUrl(files, response.getSessionId(), StringDecoder.decode(-376272559728668L), DimenUtils.getScreenWidth(context), DimenUtils.getScreenHeight(context));
            // Sent with a null callback, so the result is never reported to the listener.
            FileUploadRunner.run(url, null);
        }
    }

    /**
     * Used to send a document
     *
     * @param categoryId Category id
     * @param nameDoc    Document name
     * @param fileName   File name
     * @param code       Category external id
     */
    public void sendDocument(String categoryId, String nameDoc, String fileName, String code) {
        SessionResponse response = getUserData();
        if (response != null) {
            // The URL carries the session id, the category id and external code, both names and
            // the screen size.
            String url = UrlBuilder.addDocumentUrl(response.getSessionId(), categoryId, nameDoc, fileName, code, DimenUtils.getScreenWidth(context), DimenUtils.getScreenHeight(context));

            // Shows progress before the request starts; with no listener the request is still
            // sent, just without any UI feedback.
            if (listener != null) {
                listener.startLoading(StringResources.getString(StringDecoder.decode(-376238199990300L)), false);
            }

            ApiRequest.execute(url, this);
        }
    }

    /**
     * Used to set a listener
     *
     * @param listener Receives the results of the requests
     */
    public void setListener(DocumentModelCallback listener) {
        this.listener = listener;
    }

    /**
     * Used to upload the selected file
     */
    public void uploadFile(Uri selectedFileUri, FileUploadTask.UploadListener callback) {
        SessionResponse response = getUserData();
        if (response != null) {
            // The task reports to the given callback, not to the registered listener; the cast
            // requires the context passed to the constructor to be an Activity.
            new FileUploadTask((Activity) context, callback, response.getSessionId(), DimenUtils.getScreenWidth(context)).execute(selectedFileUri, StringDecoder.decode(-376199545284636L), null);
        }
    }

    @Override
    public void onResponse(ApiResponse result) {
        // Any response that reaches this method is reported as a successful save, and only then is
        // loading ended.
        if (listener != null) {
            listener.onUploadSuccess();
            listener.finishLoading();
        }
    }

    @Override
    public void failureCall(HappyException e) {
        // The error goes to the listener before loading is dismissed.
        if (listener != null) {
            listener.errorService(e);
            listener.finishLoading();
        }
    }
}
