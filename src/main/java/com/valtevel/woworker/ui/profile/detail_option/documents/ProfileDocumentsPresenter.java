/*
 * Lists the operations the documents screen asks of its presenter: reading the cached status and
 * folder lists, sending, uploading, deleting and caching results. setView attaches the callbacks
 * that receive the outcomes.
 */
package com.valtevel.woworker.ui.profile.detail_option.documents;

import com.valtevel.woworker.beans.DocumentProfile;
import com.valtevel.woworker.data.model.ProfileResponse;

import java.util.ArrayList;

public interface ProfileDocumentsPresenter {

    void sendDocument(String folderId, String folderName, DocumentProfile doc, boolean mustUpdateFolder);

    ArrayList<DocumentProfile> getDocuments(String containerId);

    ProfileResponse getDocumentStatus();

    void uploadDocument(String containerId, String fileId, DocumentProfile doc, boolean mustUpdateFolder);

    void setView(ProfileDocumentsView callbacks);

    void storeDocument(String result);

    void deleteDocument(String containerId, String fileId, boolean mustDownload, DocumentProfile doc);
}
