/*
 * Drives the document grid of one category. setData receives a DocumentsResponse, rebuilds the
 * list of viewable files, and either creates the DocumentAdapter on first use or hands it the new
 * list. Clicks come back from the adapter as views tagged with a Document: folders open a new
 * DocumentaryAreaActivity, while files open the full-screen gallery and may send a view-tracking
 * request. Long clicks offer sharing and, for the owner, deletion; delete and copy show a
 * progressDialog kept in a field that the network callbacks later dismiss. setHeaderClickListener
 * must run before the first setData, because the adapter takes the listener only when it is
 * created, and setData must run before any click, since multimediaFiles and adapter are built
 * there.
 */
package com.valtevel.woworker.ui.wall.documentary_area.documents;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.DialogPopupOption;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.beans.ServerExperiments;
import com.valtevel.woworker.customviews.share.SharePopupView;
import com.valtevel.woworker.repository.ApiResponse;
import com.valtevel.woworker.data.model.DocumentsResponse;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.ui.image_viewer.FullScreenImageGalleryActivity;
import com.valtevel.woworker.ui.wall.documentary_area.DocumentActionListener;
import com.valtevel.woworker.ui.wall.documentary_area.DocumentaryAreaActivity;
import com.valtevel.woworker.ui.wall.documentary_area.DocumentaryAreaContract;
import com.valtevel.woworker.ui.wall.documentary_area.DocumentsContract;
import com.valtevel.woworker.utils.DialogPopup;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.service.documents.DocumentCopier;
import com.valtevel.woworker.utils.network.service.documents.DocumentDeleter;
import com.valtevel.woworker.utils.network.service.documents.ViewTracker;

import java.util.ArrayList;

public class DocumentPresenter implements DocumentsContract, SharePopupView.MailListener, ViewTracker.Listener, DocumentDeleter.Listener, DocumentCopier.Listener {

    /**
     * Replaced on every setData with the category carried by the response.
     */
    private Category category;
    private final CompanyArea companyArea;
    private RecyclerView recyclerView;
    private Activity activity;
    private SessionResponse user;
    private final DocumentaryAreaContract listener;
    /**
     * Only non-folder documents, in list order; its indexes are what the gallery receives, not
     * adapter positions.
     */
    private ArrayList<MultimediaFile> multimediaFiles;
    private DocumentAdapter adapter;
    private View.OnClickListener clickListener;
    /**
     * Shared by delete and copy; each call creates a new dialog and overwrites this field, and the
     * callbacks dismiss whichever one is stored.
     */
    private ProgressDialog progressDialog;

    public DocumentPresenter(Activity activity, SessionResponse user, Category category, CompanyArea companyArea, RecyclerView recyclerView, DocumentaryAreaContract listener) {
        this.category = category;
        this.recyclerView = recyclerView;
        this.activity = activity;
        this.user = user;
        this.listener = listener;
        this.companyArea = companyArea;
        ServerExperiments.getInstace(activity);
    }

    /**
     * Example: documents [folder, fileA, fileB] give [fileA, fileB], so fileB has index 1 here
     * while sitting at list index 2.
     */
    private void buildMultimediaFiles(ArrayList<Document> documents) {

        multimediaFiles = new ArrayList<>();
        MultimediaFile multimediaFile;
        for (Document d : documents) {
            if (!d.isFolder()) {
                multimediaFile = new MultimediaFile(d.getUrl(),d.getType(),d, true);
                multimediaFiles.add(multimediaFile);
            }
        }

    }

    /**
     * Linear search by url equality; the first match wins, so two files with the same url both map
     * to the earlier index, and -1 means no file has that url.
     */
    private int findFileIndex(String url) {

        for(int x = 0; x < multimediaFiles.size(); x++) {

            MultimediaFile file = multimediaFiles.get(x);
            if(file != null) {
                if (file.getUrl().equals(url)) {
                    return x;
                }
            }


        }
        return -1;
    }

    private void openDocument(Document document) {

        int fileIndex = findFileIndex(document.getUrl());
        // The last argument is 1 when the document cannot be downloaded and 0 when it can;
        // fileIndex is -1 if the url was not found among the files.
        FullScreenImageGalleryActivity.openGalleryWithCategory(activity, multimediaFiles, null, false, category, fileIndex, !document.isCanDownload() ? 1 : 0);
        // Only documents without an external id send a view-tracking request, built from session,
        // document id, device id and language.
        if (
                TextUtils.isEmpty(document.getExternalId())
        ) {
            String strUrl = UrlBuilder.buildViewUrl(
                    user.getSessionId(),
                    document.getId(),
                    DimenUtils.getDeviceId(activity),
                    DimenUtils.getLanguage(activity)
            );
            ViewTracker.track(strUrl, this);
        }

    }

    @Override
    public void onEmailRequested(String tag) {
        // The tag is compared with document ids; createShareDialog passes document.getId() to the
        // share popup. The loop does not stop at the first match, so each document with that id
        // opens its own options dialog.
        ArrayList<Document> documents = adapter.getDocuments();
        Document document;
        for(int i = 0; i< documents.size(); i++){
            if(documents.get(i).getId().equals(tag)){
                document = documents.get(i);
                // Of the listener methods only onDocumentShared acts, passing the chosen recipient
                // on to copyDocument.
                DialogUtils.showDocumentOptions((BaseActivity) activity, document, new DocumentActionListener() {
                    @Override
                    public void onDocumentClicked(Document document) {
                    }

                    @Override
                    public void onDocumentMenu(Document document, View v) {
                    }

                    @Override
                    public void onDocumentDeleted(Document document) {
                    }

                    @Override
                    public void onDocumentEdited(Document document) {
                    }

                    @Override
                    public void onDocumentShared(Document document, String userId, String userName) {
                        copyDocument(document, userId, userName);
                    }
                });
            }
        }
    }

    @Override
    public void onRequestFinished(ApiResponse response) {
        // Dismisses the dialog stored by the latest delete or copy, then asks the owning screen to
        // reload.
        progressDialog.dismiss();
        listener.reload();
    }

    protected void onItemClick(View view) {

        // The tag was set by the adapter at bind time.
        Document document = (Document) view.getTag();

        if(document.isFolder()) {

            // A folder opens another instance of the same screen, with the category, the area and
            // the folder's external id as extras.
            Intent intent = new Intent(activity, DocumentaryAreaActivity.class);
            intent.putExtra(f.b.a.a_2.a(-374807975880732L), category);
            intent.putExtra(f.b.a.a_2.a(-374846630586396L), companyArea);
            intent.putExtra(f.b.a.a_2.a(-374902465161244L), document.getExternalId());
            activity.startActivity(intent);

        } else {

            openDocument(document);

        }

    }

    protected void confirmDelete(final Document document) {

        // Four resource strings fill the confirm dialog; its callback starts deleteDocument and
        // then dismisses the dialog.
        DialogUtils.showConfirmDialog((BaseActivity) activity, StringResources.getString(f.b.a.a_2.a(-374954004768796L)),
                StringResources.getString(f.b.a.a_2.a(-374984069539868L)),
                StringResources.getString(f.b.a.a_2.a(-375074263853084L)),
                StringResources.getString(f.b.a.a_2.a(-375104328624156L)),
                (dialog, which) -> {
                    deleteDocument(document);
                    dialog.dismiss();
                });

    }

    @Override
    public void setHeaderClickListener(View.OnClickListener clickListener) {
        // Only stored here; it reaches the adapter on the first setData, and later changes are not
        // passed on.
        this.clickListener = clickListener;
    }

    @Override
    public void failureCall(HappyException exception) {
        ((BaseActivity) activity).handleError(exception);
        // Hands the error to the activity before dismissing the progress dialog.
        progressDialog.dismiss();
    }

    @Override
    public void setData(DocumentsResponse documentsResponse) {
        category = documentsResponse.getCategory();
        buildMultimediaFiles(documentsResponse.getDocuments());

        // The adapter is built once; later responses only swap its list, so the category and
        // header listener given here stay from the first call.
        if(adapter == null) {

            // The company id is passed as the adapter's baseUrl argument. The long-click lambda
            // returns false, so the long press is reported as not consumed.
            adapter = new DocumentAdapter(activity, documentsResponse.getDocuments(), category, clickListener, user.getCompany().getId(), view -> onItemClick(view), view -> {
                onItemLongClick(view);
                return false;
            });
            recyclerView.setAdapter(adapter);

        } else {

            adapter.setData(documentsResponse.getDocuments());

        }
    }

    protected void onItemLongClick(final View view) {

        final Document document = (Document) view.getTag();
        // Ownership is an id match between the session user and the document's user id.
        boolean isOwner = user.getId().equals(document.getUserId());
        // Examples: an owner sees share and delete; a non-owner with email permission sees share
        // only; anyone else gets the share dialog directly, and only when the document has no
        // external id, otherwise nothing happens.
        if(isOwner || document.isCanEmail()) {

            ArrayList<DialogPopupOption> options = new ArrayList<>();
            // Share is listed first, in the primary colour; delete is appended in red only for the
            // owner.
            DialogPopupOption shareOption = new DialogPopupOption(-1,
                    StringResources.getString(f.b.a.a_2.a(-374610407385116L)),
                    TextFormatUtils.colorPrimary, v -> createShareDialog(view, document));
            options.add(shareOption);

            if(isOwner) {

                shareOption = new DialogPopupOption(-1,
                        StringResources.getString(f.b.a.a_2.a(-374713486600220L)),
                        Color.RED, v -> confirmDelete(document));
                options.add(shareOption);

            }

            DialogPopup popup = new DialogPopup(activity, StringResources.getString(f.b.a.a_2.a(-374743551371292L)),
                    f.b.a.a_2.a(-374803680913436L), options,
                    true,
                    false,
                    false);
            popup.show();

        } else {

            if(TextUtils.isEmpty(document.getExternalId())) {
                createShareDialog(view, document);
            }

        }
    }

    public void deleteDocument(Document document) {

        String strUrl = UrlBuilder.buildDeleteUrl(user.getSessionId(),
                document.getId(),
                DimenUtils.getDeviceId(activity),
                DimenUtils.getLanguage(activity),
                DimenUtils.getLanguage(activity));
        // Each call replaces the field with a fresh dialog; a new dialog is not showing yet, so
        // the branch below always shows it and makes it non-cancelable.
        progressDialog = new ProgressDialog(activity);
        DimenUtils.styleProgressDialog(activity, progressDialog);

        progressDialog.setMessage(StringResources.getString(f.b.a.a_2.a(-375173048100892L)));
        if(!progressDialog.isShowing()) {

            progressDialog.show();
            progressDialog.setCancelable(false);

        }

        // The result comes back through this presenter's listener callbacks, which dismiss the
        // stored dialog.
        DocumentDeleter.delete(strUrl, this);

    }

    protected void copyDocument(Document document, String userId, String userName) {

        // The copy url carries the recipient's id and name, the current category id and the
        // document's external id, besides session, device and language.
        String strUrl = UrlBuilder.buildCopyUrl(user.getSessionId(), document.getId(), category.getId(), document.getExternalId(), userId, userName, DimenUtils.getDeviceId(activity), DimenUtils.getLanguage(activity));
        progressDialog = new ProgressDialog(activity);
        DimenUtils.styleProgressDialog(activity, progressDialog);

        progressDialog.setMessage(StringResources.getString(f.b.a.a_2.a(-375211702806556L)));
        if(!progressDialog.isShowing()) {

            progressDialog.show();
            progressDialog.setCancelable(false);

        }

        // The bundle travels with the copy request, holding the recipient id and the document name
        // under two keys.
        Bundle params = new Bundle();
        params.putString(f.b.a.a_2.a(-375246062544924L), userId);
        params.putString(f.b.a.a_2.a(-375271832348700L), document.getName());
        DocumentCopier.copy(strUrl, params, this);

    }

    protected SharePopupView createShareDialog(View cell, Document document) {

        // Building the SharePopupView is the whole action; this presenter is its MailListener, and
        // the document id it receives matches the id lookup in onEmailRequested.
        return new SharePopupView(activity, cell, f.b.a.a_2.a(-375134393395228L), document.getName(), null, this, document.getId(), true);

    }

    @Override
    public void onActionCompleted(ApiResponse response, Bundle params) {
        // Dismisses the stored dialog, then builds the alert text from a resource string, a
        // separator string and a value read from params.
        progressDialog.dismiss();
        DialogUtils.showAlert((BaseActivity) activity, params.getString(f.b.a.a_2.a(-375310487054364L)), StringResources.getString(f.b.a.a_2.a(-375349141760028L)) + f.b.a.a_2.a(-375430746138652L) +
            params.getString(f.b.a.a_2.a(-375439336073244L)));
    }
}
