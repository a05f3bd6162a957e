/*
 * The data access the presenter depends on. DocumentaryAreaDataSource implements it with a cache
 * plus a network request reported to the listener.
 */
package com.valtevel.woworker.ui.wall.documentary_area;

import com.valtevel.woworker.data.model.DocumentsResponse;
import com.valtevel.woworker.data.model.SessionResponse;

interface DocumentaryAreaRepository {

    void setListener(DocumentaryAreaContract listener);

    DocumentsResponse loadDocuments(String categoryId, String categoryExternalId);

    SessionResponse getUserData();
}
