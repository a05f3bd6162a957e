/*
 * Drives the document detail screen. The constructor attaches itself to a new interactor, reads
 * the folder id from the Intent and requests that category. A loaded document becomes the shared
 * document field, and the view is filled in order: details, preview URL, preview layout, on-device
 * state, then the allowed actions. The same object is the listener behind every option row and the
 * download callback, so clicks become gallery or file opens, downloads, local or server deletes,
 * and share or edit requests.
 */
package com.valtevel.woworker.ui.wall.documentary_area.detail_document;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.customviews.share.SharePopupView;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.ui.image_viewer.FullScreenImageGalleryActivity;
import com.valtevel.woworker.ui.wall.documentary_area.DocumentActionListener;
import com.valtevel.woworker.ui.wall.documentary_area.DocumentCallback;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.DocumentDownloadTask;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.UrlUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.storage.DownloadStorage;

import f.b.a.a_2;

import java.util.ArrayList;

class DetailDocumentPresenterImpl implements DetailDocumentPresenter,
        DocumentCallback,
        DocumentActionListener {

    private final DownloadStorage fileManager;
    private final DetailDocumentView view;
    private final DetailDocumentInteractor interactor;

    /**
     * Set as a side effect of getPreviewUrl and read right after it.
     */
    private boolean isImage = false;
    /**
     * Null until onDocumentLoaded receives a non-null document; delete, share, getDocument and
     * onErrorMessage all read this field.
     */
    private Document document;
    /**
     * Replaced by readIntent before loadCategory uses it; getStringExtra gives null when the extra
     * is missing.
     */
    private String folderId = a_2.a(-377818747955228L);

    public DetailDocumentPresenterImpl(DetailDocumentView view, Intent intent) {

        this.view = view;
        this.fileManager = new DownloadStorage(this.view.getActivity());
        this.interactor = new DetailDocumentInteractorImpl(view.getContext());

        // Must come before any request, because the interactor drops results while it has no
        // presenter.
        this.interactor.setPresenter(this);

        readIntent(intent);

        this.interactor.loadCategory(folderId);
    }

    private void updateActions(Document document) {
        // Without a stored session nothing is hidden. Email and download follow the document's
        // flags, and share is always allowed.
        SessionResponse userData = interactor.getUserData();

        if(userData != null) {
            this.view.setEmailAvailable(document.isCanEmail());

            this.view.setDownloadAvailable(document.isCanDownload());

            this.view.setShareAvailable(true);

            Category folder = userData.getCompany().getCategoryById(String.valueOf(document.getCategoryId()));

            // The delete row stays only when the session config enables interactive mode, the
            // document's category exists in the company and is interactive, and the document's
            // user id equals the session user's id. Any failed check hides it.
            if(userData.getConfig().isInteractiveEnabled() && (folder != null) && folder.isInteractiveEnabled()
                    && document.getUserId() != null) {
                if (document.getUserId().equals(userData.getId())) {
                    view.setInteractiveAvailable(true);
                } else {
                    view.setInteractiveAvailable(false);
                }
            } else {
                view.setInteractiveAvailable(false);
            }
        }
    }

    private void refreshLocalState(Document document) {
        // The icon returns to the cloud state only when the local delete reports success.
        if(fileManager.deleteFromDownloads(document.getNameCache())) {
            view.setOnDevice(false);
        }
    }

    private void showConfirmDialog(Document document, int requestCode) {
        String message;
        // Code 100 picks a single-string message and any other code joins two strings. The only
        // caller shown passes 100.
        if(requestCode == 100) {
            message = StringUtils.orEmpty(a_2.a(-378085035927580L));
        } else {
            message = StringUtils.orEmpty(a_2.a(-378179525208092L)) + a_2.a(-378243949717532L);
        }

        DialogUtils.showConfirmDialog((BaseActivity) view.getActivity(),
                StringUtils.orEmpty(a_2.a(-378252539652124L)),
                message,
                StringUtils.orEmpty(a_2.a(-378291194357788L)),
                StringUtils.orEmpty(a_2.a(-378321259128860L)),
                (dialog, which) -> {
                    // A document with no external id is reloaded first. The download task then
                    // reports back through this presenter as its DocumentCallback, using the same
                    // request code.
                    if(TextUtils.isEmpty(document.getExternalId())) {
                        interactor.loadDocument(document.getId());
                    }

                    DocumentDownloadTask task = new DocumentDownloadTask(view.getActivity(), document, DetailDocumentPresenterImpl.this, requestCode);
                    task.execute();
                    dialog.dismiss();
                });
    }

    private String getPreviewUrl() {
        String url;

        // The type is normalised with a replace and lowercased before comparing. The first match
        // uses the raw URL and the next two append a query to it; all three count as images.
        // Anything else falls back to the icon URL.
        String type = this.document.getType().replace(a_2.a(-377986251679772L), a_2.a(-377994841614364L)).toLowerCase();

        if (type.equals(a_2.a(-377999136581660L))) {
            url = this.document.getUrl();
            this.isImage = true;
        } else if (type.equals(a_2.a(-378016316450844L)) || type.equals(a_2.a(-378033496320028L))) {
            url = UrlUtils.appendQuery(this.document.getUrl(), a_2.a(-378050676189212L));
            this.isImage = true;
        } else {
            url = this.document.getIconUrl();
            this.isImage = false;
        }

        return url;
    }

    private boolean isStoredLocally() {
        return fileManager.existsInDownloads(document.getNameCache());
    }

    private void readIntent(Intent intent) {
        folderId = intent.getStringExtra(a_2.a(-377823042922524L));
    }

    @Override
    public void onDocumentLoaded(Document document) {
        if(document != null) {
            this.document = document;
            this.view.showDocument(document);
            // getPreviewUrl must run before setPreviewLayout because it sets isImage; in the
            // reverse order the layout would use the previous isImage value.
            this.view.loadPreview(getPreviewUrl());
            this.view.setPreviewLayout(isImage);
            this.view.setOnDevice(isStoredLocally());
            updateActions(document);
        } else {
            // A null result shows the empty view and leaves the current document unchanged.
            this.view.setProgressVisible(true);
        }
    }

    @Override
    public DocumentActionListener getDocumentaryListener() {
        return this;
    }

    @Override
    public void onDocumentEdited(Document document) {
        // Supported images open in the full-screen gallery. Other files open from downloads when a
        // local copy exists; otherwise the document URL goes out through an Intent, after a reload
        // when the external id is empty.
        if(CommonUtils.isSupportedImageType(document.getType())) {
            openGallery(document);
        } else {
            if(fileManager.existsInDownloads(document.getNameCache())) {
                openLocalFile(document);
            } else {
                if(TextUtils.isEmpty(document.getExternalId())) {
                    interactor.loadDocument(document.getId());
                }
                Intent mIntent = new Intent(a_2.a(-378377093703708L), Uri.parse(document.getUrl()));
                view.getActivity().startActivity(mIntent);
            }
        }
    }

    private void openLocalFile(Document document) {
        Uri uri = fileManager.getDownloadUri(document.getNameCache());
        DimenUtils.openFile(view.getActivity(), document.getUrl(), uri);
    }

    private void openGallery(Document document) {
        ArrayList<MultimediaFile> nFiles = new ArrayList<>();
        nFiles.add(new MultimediaFile(document.getUrl(), document.getType(), true));
        FullScreenImageGalleryActivity.openGallery(view.getActivity(), nFiles, null,
                false, 0, 0);

        if(TextUtils.isEmpty(document.getExternalId())) {
            interactor.loadDocument(document.getId());
        }
    }

    @Override
    public void onDocumentDeleted(Document document) {

        // The download row works as a toggle: with a local copy it asks to remove it, otherwise it
        // asks to download with request code 100.
        if (fileManager.existsInDownloads(document.getNameCache())) {
            DialogUtils.showConfirmDialog((BaseActivity) view.getActivity(),
                    StringUtils.orEmpty(a_2.a(-378493057820700L)),
                    StringUtils.orEmpty(a_2.a(-378523122591772L)),
                    StringUtils.orEmpty(a_2.a(-378578957166620L)),
                    StringUtils.orEmpty(a_2.a(-378609021937692L)),
                    (dialog, which) -> {
                        refreshLocalState(document);
                        dialog.dismiss();
                    });
        } else {
            showConfirmDialog(document, 100);
        }

    }

    @Override
    public void onDocumentEdit(Document document) {

    }

    @Override
    public void onDocumentClicked(Document document) {

        // After confirmation the interactor shows progress and deletes the presenter's current
        // document, not the argument.
        DialogUtils.showConfirmDialog((BaseActivity) view.getActivity(),
                StringUtils.orEmpty(a_2.a(-378677741414428L)),
                StringUtils.orEmpty(a_2.a(-378707806185500L)),
                StringUtils.orEmpty(a_2.a(-378798000498716L)),
                StringUtils.orEmpty(a_2.a(-378828065269788L)),
                (dialog, which) -> {
                    this.interactor.deleteDocument(this.document);
                    dialog.dismiss();
                });
    }

    @Override
    public void onDocumentMenu(Document document, View anchor) {
        // The popup uses the current document's name and id, anchored to the tapped row.
        new SharePopupView(view.getActivity(), anchor, a_2.a(-378639086708764L), this.document.getName(), null, this.document.getId(), true);
    }

    @Override
    public void onDocumentShared(Document document, String email, String filename) {
        // email and filename fill the interactor's name and description positions.
        this.interactor.editDocument(this.document, email, filename);
    }

    @Override
    public Document getDocument() {
        return this.document;
    }

    @Override
    public void closeScreen() {
        view.getActivity().finish();
    }

    @Override
    public void onDocumentDelete(Document document) {
        // Switches the download row to its on-device look.
        this.view.setOnDevice(true);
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
    public void startLoading(String message, boolean b) {
        // Only the message reaches the view, where it becomes the progress text.
        view.showTitle(message);
    }

    @Override
    public void onMessage(String message) {
        DialogUtils.showAlertDialog((BaseActivity) view.getActivity(),
                StringUtils.orEmpty(a_2.a(-378351323899932L)),
                message);
    }

    @Override
    public void onErrorMessage(String message) {
        // Requires a loaded document because its name becomes the dialog title; the body joins two
        // fixed strings with the message.
        view.showMessage(document.getName(), StringUtils.orEmpty(a_2.a(-377896057366556L)) + a_2.a(-377977661745180L) + message);
    }
}
