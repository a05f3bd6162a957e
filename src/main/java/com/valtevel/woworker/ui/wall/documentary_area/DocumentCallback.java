/*
 * Reports a message and passes a document on for editing or deletion.
 */
package com.valtevel.woworker.ui.wall.documentary_area;

import com.valtevel.woworker.beans.Document;

public interface DocumentCallback {
    void onMessage(String message);

    void onDocumentEdit(Document document);

    void onDocumentDelete(Document document);
}
