/*
 * Mediates between the add-document screen and its model and keeps track of the uploaded file. It
 * opens a picker based on the category's gallery flag and uploads the picked URI through the
 * model. It records the server name from each upload result, and any earlier upload is queued for
 * removal when a new one replaces it. Submitting checks the form and sends the document. After a
 * successful save, or after a confirmed exit, the queued removals are sent to the server.
 */
package com.valtevel.woworker.ui.wall.documentary_area.add_document;

import android.content.Intent;
import android.text.TextUtils;

import app.text.decoder.StringDecoder;
import com.valtevel.woworker.AndroidApplication;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.DataRemoveFiles;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.ApiClient;
import com.valtevel.woworker.utils.storage.FileUploadTask;
import com.valtevel.woworker.utils.upload.ImageResult;

import java.util.ArrayList;
import java.util.Arrays;

public class AddDocumentPresenter implements DocumentModelCallback, FileUploadTask.UploadListener {
    private final AddDocumentView view;

    private final AddDocumentModel model;
    /**
     * Read from the intent in the constructor; it must be present, because submit and
     * openFileChooser use it without a null check.
     */
    private Category category;

    /**
     * Server name of the latest completed upload; it is sent with the document and queued for
     * removal when it is replaced or abandoned.
     */
    private String uploadedFileUrl;

    /**
     * Collects uploads that are no longer wanted until they are flushed by onUploadSuccess or
     * confirmExit.
     */
    private DataRemoveFiles removedFiles = new DataRemoveFiles();

    public AddDocumentPresenter(AddDocumentView view, Intent intent) {

        this.view = view;
        // The model receives the Activity, not the application context, because its upload task
        // needs an Activity.
        model = new AddDocumentModel(view.getActivity());
        model.setListener(this);
        readCategoryFromIntent(intent);
    }

    /**
     * Returns an empty string when the form is valid; each failed rule appends its message and a
     * decoded separator, so an empty name and no finished upload produce two messages.
     */
    private String getValidationErrors() {
        StringBuffer sb = new StringBuffer();
        if (view.getNameInput().length() == 0) {
            sb.append(StringResources.getString(StringDecoder.decode(-375748573718556L)));
            sb.append(StringDecoder.decode(-375855947900956L));
        }

        // A file counts only when a URI was picked and the upload task has returned a server name
        // for it.
        if (view.getFileUri() == null || TextUtils.isEmpty(uploadedFileUrl)) {
            sb.append(StringResources.getString(StringDecoder.decode(-375864537835548L)));
            sb.append(StringDecoder.decode(-375984796919836L));
        }
        return sb.toString();
    }

    /**
     * Used to load the category passed in the intent
     *
     * @param intent
     */
    private void readCategoryFromIntent(Intent intent) {
        category = (Category) intent.getSerializableExtra(StringDecoder.decode(-375709919012892L));
    }

    @Override
    public void onFileInfoReceived(ImageResult imageData) {
        // Extensions whose files are previewed straight from the returned URL; any other extension
        // gets a preview URL built from the API base URL, the extension and a decoded ending.
        String[] directPreviewValues = {StringDecoder.decode(-376096466069532L), StringDecoder.decode(-376113645938716L), StringDecoder.decode(-376135120775196L), StringDecoder.decode(-376152300644380L)};

        ArrayList<String> directPreview = new ArrayList<>(Arrays.asList(directPreviewValues));

        if (imageData.getFile() != null) {
            // Takes the text after the last decoded separator and lowercases it, so the extension
            // match ignores case.
            String suffix = imageData.getFile().getUrl().substring(imageData.getFile().getUrl().lastIndexOf(StringDecoder.decode(-376169480513564L)) + 1).toLowerCase();
            if (directPreview.contains(suffix)) {
                view.showPreview(imageData.getFile().getUrl(), imageData.getFile().getName());
            } else {
                String uri = ApiClient.getBaseUrl() + suffix + StringDecoder.decode(-376178070448156L);
                view.showPreview(uri, imageData.getFile().getName());
            }

            // A new upload replaces the earlier one, which is queued for removal so that only the
            // latest file is kept.
            if (!TextUtils.isEmpty(uploadedFileUrl)) {
                removedFiles.addDocument(uploadedFileUrl);
            }

            uploadedFileUrl = imageData.getFile().getName();
        } else {
            // When the task returns no file, the view goes back to the placeholder and drops the
            // picked URI.
            view.clearFile();
        }
    }

    @Override
    public void onProgress(long progress) {

    }

    @Override
    public void onUploadSuccess() {
        // Removals are flushed only after the document is saved, and the screen closes with
        // RESULT_OK.
        model.sendRemovedFiles(removedFiles);
        view.finishLoading();
        view.closeWithSuccess();
    }

    public void uploadSelectedFile() {
        if (view.getFileUri() != null) {
            model.uploadFile(view.getFileUri(), this);
        }
    }

    public void confirmExit() {
        // On a confirmed exit the current upload joins the earlier replaced ones, and all of them
        // are sent for removal.
        removedFiles.addDocument(uploadedFileUrl);
        model.sendRemovedFiles(removedFiles);
    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    /**
     * Used to send the information
     */
    public void submit() {
        String validationError = getValidationErrors();
        if (validationError.length() == 0) {
            model.sendDocument(category.getId(), view.getNameInput().getText().toString(), uploadedFileUrl, category.getExternalId());
        } else {
            // The alert title joins two resource strings with a decoded separator, and the body
            // lists every failed rule.
            DialogUtils.showAlert((BaseActivity) view.getActivity(), StringResources.getString(StringDecoder.decode(-375993386854428L)) + StringDecoder.decode(-376057811363868L) + StringResources.getString(StringDecoder.decode(-376070696265756L)), validationError);
        }
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void startLoading(String title, boolean isCancelable) {
        view.showTitle(title);
    }

    /**
     * Used to detect if the user entered a name or chose a file
     *
     * @return true if there is something that would be lost
     */
    public boolean hasUnsavedChanges() {
        // Either a typed name or a picked URI counts, so an empty name with a picked file still
        // returns true.
        boolean hasName = view.getNameInput().getText().length() > 0;
        boolean hasDocument = view.getFileUri() != null;
        return hasName || hasDocument;
    }

    /**
     * Used to open the image chooser or the file picker, depending on the category
     */
    public void openFileChooser() {
        AndroidApplication.pickerState = 1;
        // A gallery value of exactly 1 opens the image chooser; any other value opens the generic
        // file picker.
        if (category.getGallery() == 1) {
            view.openImageChooser();
        } else {
            view.openFilePicker();
        }
    }
}
