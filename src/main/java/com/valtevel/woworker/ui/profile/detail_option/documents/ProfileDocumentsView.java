/*
 * Callbacks the documents presenter uses to drive the screen. A loading indicator is started and
 * finished around requests, and then one result method per operation, or errorService, reports the
 * outcome.
 */
package com.valtevel.woworker.ui.profile.detail_option.documents;

import com.valtevel.woworker.beans.DocumentProfile;
import com.valtevel.woworker.data.model.ProfileResponse;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface ProfileDocumentsView {

    void startLoading(String title, boolean cancelable);
    void finishLoading();

    void showDocumentList(DocumentProfile documentProfile, ArrayList<DocumentProfile> documents);

    void showDocumentStatus(ProfileResponse response, String result);

    void showDocumentSent(DocumentProfile doc, boolean success);

    void errorService(HappyException exception);

    /**
     * The presenter passes true for both flags when a type 0 result arrives in onDocumentsError.
     */
    void showDocumentAdded(DocumentProfile doc, boolean openDetail, boolean fromDelete);

    void showDocumentUpdated(DocumentProfile doc, boolean fromDelete);

    void showDocumentRemoved(DocumentProfile doc, boolean success);
}
