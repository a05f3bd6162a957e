/*
 * Serves the documents screen. It reads cached JSON from LocalStorage for the overall status and
 * for each folder's list, and starts network work through ActionRequest, ServiceCall,
 * DocumentListLoader and DocumentDownloader, passing itself as the listener. Results come back
 * through the callback methods. Each callback returns early when no view is attached; otherwise it
 * ends the loading indicator and forwards the result to the view. The document, plus a flag for
 * sends, travels in a Bundle so the callbacks can recover it. setView must be called before
 * getDocumentStatus, which calls the view directly when the cache is unusable.
 */
package com.valtevel.woworker.ui.profile.detail_option.documents;

import static strings.runtime.codec.StringDecoder.decode;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.DocumentProfile;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.data.model.ProfileResponse;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.LogUtils;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.requests.actions.ActionRequest;
import com.valtevel.woworker.utils.network.requests.actions.ServiceCall;
import com.valtevel.woworker.utils.api.documents.DocumentDownloader;
import com.valtevel.woworker.utils.api.documents.DocumentListLoader;

import java.util.ArrayList;

public class ProfileDocumentsPresenterImpl implements ProfileDocumentsPresenter,
        ActionRequest.ActionRequestListener,
        ServiceCall.ServiceCallListener,
        DocumentListLoader.DocumentListCallback,
        DocumentDownloader.DocumentDownloadCallback
{

    static {
        decode(-275667245787164L);
    }

    private final Context context;
    private ProfileDocumentsView view;

    // Almacenamiento local
    private final LocalStorage storage;
    /**
     * Holds the last folder JSON read by getDocuments. Only that method writes it.
     */
    private String cachedJson;

    public ProfileDocumentsPresenterImpl(Context context) {
        this.context = context;
        this.storage = LocalStorage.getInstance(context);
    }

    /**
     * Carga el status general del apartado de documentos
     *
     *@return ProfileResponse
     *      Objeto con la respuesta del proceso
     */
    @Override
    public ProfileResponse getDocumentStatus() {
        // Without a session, an empty response is returned and no request is made.
        SessionResponse userData = getSession();
        if (userData == null) {
            return new ProfileResponse();
        }
        //Se recupera la informacion
        String result = this.storage.load(CacheKeys.documentStatusKey(userData.getId()));
        ProfileResponse status = new ProfileResponse();
        try {
            // On a parse error, the error is logged and status keeps the fresh ProfileResponse
            // made above.
            status = ResponseParser.parseProfileResponse(result);
        } catch (HappyException e){
            LogUtils.error(decode(-275207684286492L), decode(-275349418207260L), e);
        }

        // A null status or empty id means the cache is unusable. A loading indicator is shown and
        // a request starts, but the method still returns at once. The fresh status arrives later
        // through a listener callback.
        if (status == null || TextUtils.isEmpty(status.getId())){
            this.view.startLoading(StringResources.getString(decode(-275396662847516L)), false);
            // The URL carries the user id, session id, screen width and screen height.
            String url = UrlBuilder.buildDocumentStatusUrl(userData.getId(), userData.getSessionId(),
                    DimenUtils.getWidth(context), DimenUtils.getHeight(context));

            ActionRequest.execute(url, this);
        }

        return status;
    }

    @Override
    public void uploadDocument(String containerId, String fileId, DocumentProfile doc, boolean mustUpdateFolder) {
        SessionResponse userData = getSession();
        if (userData != null){
            String url = UrlBuilder.buildUploadDocumentUrl(userData.getSessionId(), containerId,
                    fileId, DimenUtils.getWidth(context), DimenUtils.getHeight(context));
            if (view != null) {
                String title = StringResources.getString(decode(-274851202000924L));
                view.startLoading(title, false);
            }
            // The result returns through the DocumentDownloadCallback methods on this presenter.
            DocumentDownloader.downloadDocument(url, doc, context, mustUpdateFolder, this);
        }
    }

    @Override
    public void setView(ProfileDocumentsView callbacks) {
        this.view = callbacks;
    }

    @Override
    public void storeDocument(String result) {
        SessionResponse session = getSession();
        // Saves the raw JSON under the key getDocumentStatus reads, so a later call can skip the
        // request once the parse yields an id.
        storage.save(CacheKeys.documentStatusKey(session.getId()), result);
    }

    /**
     * Shared failure handler for the request types this class listens to. It ends loading before
     * reporting the error.
     */
    @Override
    public void failureCall(HappyException exception) {
        if (this.view != null){
            this.view.finishLoading();
            this.view.errorService(exception);
        }
    }

    @Override
    public void deleteDocument(String containerId, String fileId, boolean mustDownload, DocumentProfile doc) {
        SessionResponse userData = getSession();
        if (userData != null){
            String url = UrlBuilder.buildDeleteDocumentUrl(userData.getSessionId(), containerId, fileId,
                    DimenUtils.getWidth(context), DimenUtils.getHeight(context));
            // When mustDownload is true, no loading indicator is shown.
            if (view != null && !mustDownload) {
                String title = StringResources.getString(decode(-274778187556892L));
                view.startLoading(title, false);
            }

            // The document rides along in the Bundle so the callbacks can read it back after the
            // request.
            Bundle args = new Bundle();
            args.putSerializable(decode(-274812547295260L), doc);
            DocumentListLoader.loadDocuments(url, args, this);
        }
    }


    // CALLBACKS


    @Override
    public void onDocumentStatusReceived(ProfileResponse status, String result) {
        if (view == null){
            return;
        }
        this.view.finishLoading();
        // Only status 1 is shown. Anything else, including null, is reported as a
        // ConnectionServiceException with code -1127.
        if (status != null && status.getStatus() == 1) {
            this.view.showDocumentStatus(status, result);
        } else {
            HappyException exception = new ConnectionServiceException();
            exception.setCode(-1127);
            this.view.errorService(exception);
        }
    }

    @Override
    public void onDocumentsError(int type, Bundle args) {
        if (view == null){
            return;
        }
        view.finishLoading();
        // Type 0 shows the document as added with both flags true. Type 1 shows it as updated
        // without the delete flag, and type 2 with it. Any other type only ends loading.
        if (type == 0) {
            DocumentProfile uploaded = (DocumentProfile) args.getSerializable(decode(-275551281670172L));
            view.showDocumentAdded(uploaded, true, true);
        } else if (type == 1) {
            DocumentProfile doc = (DocumentProfile) args.getSerializable(decode(-275589936375836L));
            view.showDocumentUpdated(doc, false);
        } else if (type == 2) {
            DocumentProfile doc = (DocumentProfile) args.getSerializable(decode(-275628591081500L));
            view.showDocumentUpdated(doc, true);
        }
    }

    @Override
    public void onDocumentSaved(DocumentProfile doc, boolean result) {
        if (view == null){
            return;
        }
        view.finishLoading();

        view.showDocumentSent(doc, result);
    }

    @Override
    public void onDocumentRemoveResult(Bundle args) {
        if (view == null){
            return;
        }
        view.finishLoading();
        DocumentProfile doc = (DocumentProfile) args.getSerializable(decode(-275431022585884L));
        // The success flag of the removal is read from the same Bundle as the document.
        boolean result = args.getBoolean(decode(-275469677291548L));

        view.showDocumentRemoved(doc, result);

    }

    @Override
    public void onDocumentsLoaded(ArrayList<DocumentProfile> data, Bundle args, String result) {
        if (view == null) {
            return;
        }

        view.finishLoading();
        // An empty list only ends loading. Nothing is shown or cached.
        if (data.size() > 0) {
            DocumentProfile folder = (DocumentProfile) args.getSerializable(decode(-275512626964508L));
            SessionResponse userData = getSession();
            view.showDocumentList(folder, data);
            // The cache key uses the folder's container and user id, the same shape getDocuments
            // reads with its containerId.
            if (folder != null && userData != null) {
                // se guarda la informacion como cache
                String key = CacheKeys.documentsKey(folder.getContainer(), userData.getId());
                storage.save(key, result);
            }
        }
    }

    @Override
    public ArrayList<DocumentProfile> getDocuments(String containerId) {
        // Reads only the cache and never starts a request. A missing session, missing entry or
        // parse error returns an empty list.
        SessionResponse userData = getSession();
        // Se obtienen los datos del cache primero
        ArrayList<DocumentProfile> docs = new ArrayList<>();
        if (userData != null){
            cachedJson = storage.load(CacheKeys.documentsKey(containerId, userData.getId()));
            if (cachedJson != null){
                try {
                    docs = ResponseParser.parseDocumentProfiles(cachedJson);
                } catch (HappyException e){
                    LogUtils.error(decode(-275018705725468L), decode(-275160439646236L), e);
                }
            }
        }
        return docs;
    }

    @Override
    public void sendDocument(String containerId, String containerName, DocumentProfile doc, boolean mustUpdateFolder) {
        SessionResponse userData = getSession();

        if (userData != null) {
            String url = UrlBuilder.buildSendDocumentUrl(userData.getSessionId(), containerId,
                    containerName, DimenUtils.getWidth(context), DimenUtils.getHeight(context));

            if (view != null) {
                String title = StringResources.getString(decode(-274902741608476L));
                view.startLoading(title, false);
            }

            Bundle args = new Bundle();
            // The flag and the document go into args so the ServiceCall listener can recover them.
            args.putBoolean(decode(-274937101346844L), mustUpdateFolder);
            args.putSerializable(decode(-274980051019804L), doc);
            ServiceCall.execute(url, args, this);
        }

    }

    /**
     * Loads the session from storage on each call. It may return null, and in that case the
     * request methods do nothing.
     */
    public SessionResponse getSession() {
        return SessionResponse.loadSession(this.storage, context);
    }



}
