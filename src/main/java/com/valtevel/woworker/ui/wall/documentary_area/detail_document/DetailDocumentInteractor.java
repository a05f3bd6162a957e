/*
 * Data-side calls for the detail presenter: session lookup plus document, delete, edit and
 * category requests, answered through the presenter given to setPresenter.
 */
package com.valtevel.woworker.ui.wall.documentary_area.detail_document;

import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.data.model.SessionResponse;

interface DetailDocumentInteractor {

    SessionResponse getUserData();

    void loadDocument(String id);

    void setPresenter(DetailDocumentPresenter detailDocumentPresenter);

    void deleteDocument(Document document);

    void editDocument(Document document, String email, String name);

    void loadCategory(String folderId);
}
