package com.valtevel.woworker.ui.wall.documentary_area;

import android.view.View;

import com.valtevel.woworker.beans.Document;

/**
 * Interface para recibir las acciones del usuario sobre un documento.
 */

public interface DocumentActionListener {

    /**
     * Receives the user's actions on a single document. Each method gets the document concerned.
     */
    void onDocumentClicked(Document document);

    void onDocumentShared(Document document, String methodName, String packageName);

    void onDocumentDeleted(Document document);

    void onDocumentMenu(Document document, View anchor);

    void onDocumentEdited(Document document);
}
