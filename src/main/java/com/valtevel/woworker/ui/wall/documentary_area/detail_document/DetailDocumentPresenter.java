/*
 * Callbacks the interactor uses: a loaded document, errors, progress start and finish, closing the
 * screen and a message. The activity also reads the current document and action listener here.
 */
package com.valtevel.woworker.ui.wall.documentary_area.detail_document;

import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.ui.wall.documentary_area.DocumentActionListener;
import com.valtevel.woworker.utils.exceptions.HappyException;

interface DetailDocumentPresenter {

    void onDocumentLoaded(Document document);

    DocumentActionListener getDocumentaryListener();

    Document getDocument();

    void errorService(HappyException e);

    void finishLoading();

    void startLoading(String message, boolean b);

    void closeScreen();

    void onErrorMessage(String message);
}
