/*
 * Drives a screen that lists a profile's documents in a RecyclerView and turns taps on its rows
 * into pin dialogs, detail screens, downloads, deletions or opening of files. The model, a
 * ProfileDocumentsPresenterImpl created in initPresenter, does the data work and reports back
 * through the ProfileDocumentsView methods here, so initPresenter must run before anything that
 * calls model. The folder, the document list, the adapter and the loaded flag are shared by all
 * these paths. A file already in download storage opens directly; any other file goes through a
 * confirm dialog, then a permission check, then the model.
 */
package com.valtevel.woworker.ui.profile.detail_option.documents;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cristianlay.celeste.R;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.DocumentProfile;
import com.valtevel.woworker.repository.SecurePreferences;
import com.valtevel.woworker.data.model.ProfileResponse;
import com.valtevel.woworker.ui.profile.detail_option.DetailOptionPresenter;
import com.valtevel.woworker.ui.profile.detail_option.ProfileOptionDetailActivity;
import com.valtevel.woworker.ui.profile.detail_option.ProfileOptionDetailView;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.DateUtils;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.storage.DownloadStorage;

import strings.obfuscation.decoder.StringDecoder;

import java.util.ArrayList;

/**
 * Serves both as the view the model calls back into and as the presenter the detail screen drives
 * through initPresenter and startLoading.
 */
public class DocumentsPresenter implements ProfileDocumentsView, DetailOptionPresenter {
    private final ProfileOptionDetailView view;
    private RecyclerView recyclerView;
    private ProfileResponse folder;
    /**
     * The constructor replaces this empty list with its argument, which may be null, so later code
     * checks for null before use.
     */
    private ArrayList<DocumentProfile> documents = new ArrayList<>();
    /**
     * Set true only in initPresenter after a non-empty list has been shown, and passed to
     * model.deleteDocument by loadFolder.
     */
    private boolean loaded = false;
    private DocumentProfile userProfile;
    private ProfileDocumentsPresenter model;
    private final DownloadStorage storage;
    private ProfileDocumentsAdapter adapter;

    /**
     * The download storage is built from the view's context here, so the view must already have a
     * context when the presenter is made.
     */
    public DocumentsPresenter(ProfileOptionDetailView view, RecyclerView recyclerView, ProfileResponse folder, ArrayList<DocumentProfile> documents, DocumentProfile docUser, int section) {
        this.view = view;
        this.recyclerView = recyclerView;
        this.folder = folder;
        this.documents = documents;
        this.userProfile = docUser;
        storage = new DownloadStorage(view.getContext());
    }

    // Appends an extra entry of type -1 when the list holds at least two files of type 1.
    private void addPlaceholderItem(ArrayList<DocumentProfile> docs) {
        // Skipped for a missing or external user profile. The loop stops at the second type 1
        // entry: for types [1, 0, 1, 1] it stops at index 2. The extra entry takes its container
        // from docs.get(0), which exists because two entries were counted.
        if (userProfile != null && !userProfile.isExternal()) {
            boolean hasData = false;
            int maxItem = 0;
            for (int i = 0; i < docs.size() && !hasData; i++) {
                if (docs.get(i).getType() == 1) {
                    maxItem++;
                    if (maxItem == 2) {
                        hasData = true;
                    }
                }
            }
            if (hasData) {
                DocumentProfile doc = new DocumentProfile();
                doc.setContainer(docs.get(0).getContainer());
                doc.setFileName(StringUtils.localize(StringDecoder.decode(-273236294297628L)));
                doc.setType(-1);
                docs.add(docs.size(), doc);
            }
        }
    }

    /**
     * Removes the downloaded copy named key. The adapter is redrawn only when the delete reports
     * success, so the rows keep their old state otherwise.
     */
    private void refreshFile(String key) {
        if (storage.deleteFromDownloads(key)) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * A null list is ignored. The placeholder is added to the list in place before either branch.
     * The adapter is built once with two row listeners, and later calls hand new data to it
     * through setData.
     */
    private void showDocuments(ArrayList<DocumentProfile> docs) {
        if (docs != null) {
            addPlaceholderItem(docs);
            if (adapter == null) {
                adapter = new ProfileDocumentsAdapter(view.getContext(), docs, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each row's tag holds its DocumentProfile. A private type 0 entry opens
                        // the pin dialog, with fromDelete set by whether the folder's security pin
                        // equals 1. Any other type 0 entry opens the detail screen.
                        DocumentProfile document = (DocumentProfile) v.getTag();
                        if (document.getType() == 0) {
                            if (document.isPrivateAccess()) {
                                showDocumentAdded(document, false, folder.getSecurityPin() == 1);
                            } else {
                                openDetail(document);
                            }
                        } else {
                            // For other types the built file name is looked up in download
                            // storage. If it is found the file opens; if not, a confirm dialog
                            // leads to downloadFile with isPin true.
                            String fileName = CommonUtils.buildDocumentFileName(document);
                            if (storage.existsInDownloads(fileName)) {
                                openFile(document);
                            } else {
                                String title = StringUtils.localize(StringDecoder.decode(document.isTypeAllDocuments() ? -276740987611164L : -276835476891676L));
                                String message;
                                if (document.isTypeAllDocuments()) {
                                    message = StringUtils.localize(StringDecoder.decode(-276874131597340L));
                                } else {
                                    // The second message is used only when a stored count is below
                                    // 3, the user has private access and a stored date string is
                                    // not today. For any "all documents" entry the message is
                                    // fixed.
                                    boolean requiresPin = SecurePreferences.getIntPref(view.getContext(), StringDecoder.decode(-276934261139484L)) < 3;
                                    boolean noPreviousDownload = !DateUtils.isTodayString(SecurePreferences.getStringPref(view.getContext(), StringDecoder.decode(-277058815191068L)));
                                    message = requiresPin && userProfile != null && userProfile.isPrivateAccess() && noPreviousDownload ? StringUtils.localize(StringDecoder.decode(-277187664209948L)) : StringUtils.localize(StringDecoder.decode(-277286448457756L));
                                }
                                DialogUtils.showConfirmDialog((BaseActivity) view.getActivity(), title, message, StringUtils.localize(StringDecoder.decode(-277380937738268L)), StringUtils.localize(StringDecoder.decode(-277411002509340L)), (dialog, which) -> downloadFile(document, true));
                            }
                        }

                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The second row listener: a file already downloaded can be deleted
                        // through refreshFile after a confirm. Otherwise it shows the same kind of
                        // download prompt as the first listener but passes isPin false.
                        DocumentProfile document = (DocumentProfile) v.getTag();
                        String fileName = CommonUtils.buildDocumentFileName(document);
                        if (storage.existsInDownloads(fileName)) {
                            String title = StringUtils.localize(StringDecoder.decode(-275808979707932L));
                            String message = StringUtils.localize(StringDecoder.decode(document.isTypeAllDocuments() ? -275839044479004L : -275920648857628L));
                            DialogUtils.showConfirmDialog((BaseActivity) view.getActivity(), title, message, StringUtils.localize(StringDecoder.decode(-275976483432476L)), StringUtils.localize(StringDecoder.decode(-276006548203548L)), (dialog, which) -> refreshFile(CommonUtils.buildDocumentFileName(document)));
                        } else {
                            String title = StringUtils.localize(StringDecoder.decode(document.isTypeAllDocuments() ? -276036612974620L : -276131102255132L));
                            String message;
                            if (document.isTypeAllDocuments()) {
                                message = StringUtils.localize(StringDecoder.decode(-276169756960796L));
                            } else {
                                boolean requiresPin = SecurePreferences.getIntPref(view.getContext(), StringDecoder.decode(-276229886502940L)) < 3;
                                boolean noPreviousDownload = !DateUtils.isTodayString(SecurePreferences.getStringPref(view.getContext(), StringDecoder.decode(-276354440554524L)));
                                message = requiresPin && userProfile != null && userProfile.isPrivateAccess() && noPreviousDownload ? StringUtils.localize(StringDecoder.decode(-276483289573404L)) : StringUtils.localize(StringDecoder.decode(-276582073821212L));
                            }
                            DialogUtils.showConfirmDialog((BaseActivity) view.getActivity(), title, message, StringUtils.localize(StringDecoder.decode(-276676563101724L)), StringUtils.localize(StringDecoder.decode(-276706627872796L)), (dialog, which) -> downloadFile(document, false));
                        }
                    }
                });
                // Attached only when the adapter is first created; later lists reuse it.
                recyclerView.setAdapter(adapter);
            } else {
                adapter.setData(docs);
            }
        }
    }

    /**
     * Reopens the same activity with the folder, the whole document list, the chosen document and
     * the fixed code 202 as extras.
     */
    private void openDetail(DocumentProfile document) {
        Intent intent = new Intent(view.getActivity(), ProfileOptionDetailActivity.class);
        intent.putExtra(StringDecoder.decode(-273356553381916L), folder);
        intent.putExtra(StringDecoder.decode(-273412387956764L), documents);
        intent.putExtra(StringDecoder.decode(-273489697368092L), document);
        intent.putExtra(StringDecoder.decode(-273528352073756L), 202);
        view.getActivity().startActivity(intent);
    }

    private void openFile(DocumentProfile document) {
        Uri uri = storage.getDownloadUri(CommonUtils.buildDocumentFileName(document));
        // An "all documents" entry is shown under its formatted container name plus a fixed
        // suffix; any other document is shown under its own file name.
        DimenUtils.openFile(view.getActivity(), document.isTypeAllDocuments() ? CommonUtils.formatFileName(document.getContainer()) + StringDecoder.decode(-273335078545436L) : document.getFileName(), uri);
    }

    private void downloadFile(DocumentProfile document, boolean isPin) {
        // With less than 100 MB of available storage only an info dialog appears and no permission
        // is asked. On a grant the model is called; on a denial only TedPermission's denied
        // message is shown.
        if (CommonUtils.getAvailableStorageMb() < 100f) {
            DialogUtils.showInfoDialog((BaseActivity) view.getActivity(), StringUtils.localize(StringDecoder.decode(-273579891681308L)), StringUtils.localize(StringDecoder.decode(-273614251419676L)));
        } else {
            TedPermission builder = new TedPermission(view.getActivity());
            builder.setPermissionListener(new PermissionListener() {
                @Override
                public void onPermissionGranted() {
                    model.uploadDocument(document.getContainer(), document.isTypeAllDocuments() ? StringDecoder.decode(-276736692643868L) : document.getFileName(), document, isPin);
                }

                @Override
                public void onPermissionDenied(ArrayList<String> denied) {
                }
            });
            builder.setDeniedMessage(StringUtils.localize(StringDecoder.decode(-273695855798300L)));
            builder.setPermissions(StringDecoder.decode(-273807524947996L));
            builder.check();
        }
    }

    private void validatePin(DocumentProfile document, boolean isAdd) {
        // The model gets a hash of the document's pin, not the pin as typed.
        model.sendDocument(StringDecoder.decode(-273987913574428L), CommonUtils.hashString(document.getSecurityPin()), document, isAdd);
    }

    private void loadFolder(DocumentProfile document) {
        // Unlike validatePin, this passes the pin unhashed, along with the container and the
        // loaded flag.
        model.deleteDocument(document.getContainer(), document.getSecurityPin(), loaded, document);
    }

    @Override
    public void showDocumentSent(DocumentProfile document, boolean openFile) {
        // For a private-access user, a stored counter goes up once and a stored timestamp is set
        // to now unless that stamp is already today. For example, a count of 2 with yesterday's
        // stamp becomes 3, and a second call on the same day leaves it at 3.
        if (userProfile != null && userProfile.isPrivateAccess() && !DateUtils.isTodayString(SecurePreferences.getStringPref(view.getContext(), StringDecoder.decode(-273992208541724L)))) {
            int count = SecurePreferences.getIntPref(view.getContext(), StringDecoder.decode(-274121057560604L)) + 1;
            SecurePreferences.putIntPref(view.getContext(), StringDecoder.decode(-274245611612188L), count);
            SecurePreferences.putStringPref(view.getContext(), StringDecoder.decode(-274370165663772L), DateUtils.currentTimestamp());
        }
        if (openFile) {
            openFile(document);
        }
        // Redraws the rows so they show the new download state.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showDocumentStatus(ProfileResponse status, String pin) {
        // The folder is replaced even when the status is null; the pin is stored and the folder
        // loaded only when it is not null.
        folder = status;
        if (folder != null) {
            model.storeDocument(pin);
            loadFolder(userProfile);
        }
    }

    @Override
    public void showDocumentList(DocumentProfile docUser, ArrayList<DocumentProfile> docs) {
        showDocuments(docs);
    }

    @Override
    public void showDocumentUpdated(DocumentProfile doc, boolean fromDelete) {
        if (fromDelete) {
            // On a delete the user is asked first: confirming opens the pin dialog, and cancelling
            // leaves the screen.
            DialogUtils.showConfirmDialogWithCancel((BaseActivity) view.getActivity(), StringUtils.localize(StringDecoder.decode(-274524784486428L)), StringUtils.localize(StringDecoder.decode(-274550554290204L)), StringUtils.localize(StringDecoder.decode(-274649338538012L)), StringUtils.localize(StringDecoder.decode(-274675108341788L)), (dialog, which) -> showDocumentAdded(doc, true, fromDelete), (dialog, which) -> goBack());
        } else {
            showDocumentAdded(doc, true, fromDelete);
        }
    }

    @Override
    public void showDocumentAdded(DocumentProfile doc, boolean openDetail, boolean fromDelete) {
        // The pin read from the dialog's result is stored on the document. isDelete is the inverse
        // of fromDelete, so a plain pin entry goes to validatePin.
        DialogUtils.showPinDialog((BaseActivity) view.getActivity(), fromDelete, (data) -> {
            doc.setSecurityPin(data.getString(StringDecoder.decode(-274705173112860L), StringDecoder.decode(-274748122785820L)));
            handleAccess(doc, !fromDelete, openDetail);
        });
    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    @Override
    public void showDocumentRemoved(DocumentProfile doc, boolean fromInit) {
        // fromInit restarts the whole load. Otherwise the folder's pin flag is set to 1 before the
        // detail screen opens, so later taps on private type 0 rows pass fromDelete true to the
        // pin dialog.
        if (fromInit) {
            initPresenter();
        } else {
            folder.setSecurityPin(1);
            openDetail(doc);
        }
    }

    @Override
    public void addActionButton() {
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void initPresenter() {
        // Each call makes a new model, so the re-entries from handleAccess and showDocumentRemoved
        // replace the earlier one.
        model = new ProfileDocumentsPresenterImpl(view.getContext());
        model.setView(this);
        view.setFabVisible(false);

        if (userProfile != null) {
            view.setHeaderColors(userProfile.getFileName(), new int[]{view.getContext().getResources().getColor(R.color.profile_documents_1), view.getContext().getResources().getColor(R.color.profile_documents_2)});
            view.collapseAppBar();
            view.setShowHomeButton(false);
            // Without a pin on the user profile, and with a folder, the list comes from the model.
            // With a pin the list is emptied, so nothing is shown until the model reports back.
            if (TextUtils.isEmpty(userProfile.getSecurityPin()) && folder != null) {
                documents = model.getDocuments(userProfile.getContainer());
            } else if (documents != null) {
                documents.clear();
            }
        }

        if (documents != null && documents.size() > 0) {
            showDocuments(documents);
            loaded = true;
        }

        if (userProfile != null) {
            // With no folder, the model's stored status is used, and loading goes on only if that
            // status has a non-empty id; an existing folder loads at once.
            if (folder == null) {
                folder = model.getDocumentStatus();
                if (folder != null && !TextUtils.isEmpty(folder.getId())) {
                    loadFolder(userProfile);
                }
            } else {
                loadFolder(userProfile);
            }
        }
    }

    public void goBack() {
        view.getActivity().onBackPressed();
    }

    @Override
    public void startLoading(String loadingText, boolean cancelable) {
        // The loading text becomes the view's title.
        view.showTitle(loadingText);
    }

    /**
     * Routing: isDelete sends the pin for checking, and addPermission says whether the model
     * should treat the document as added. Otherwise addPermission restarts the presenter, and
     * without either flag the detail screen opens.
     */
    public void handleAccess(DocumentProfile document, boolean isDelete, boolean addPermission) {
        if (isDelete) {
            validatePin(document, addPermission);
        } else if (addPermission) {
            initPresenter();
        } else {
            openDetail(document);
        }

    }
}
