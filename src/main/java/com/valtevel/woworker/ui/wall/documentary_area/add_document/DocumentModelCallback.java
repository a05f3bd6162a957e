package com.valtevel.woworker.ui.wall.documentary_area.add_document;

import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * What AddDocumentModel reports while it sends a document.
 */
public interface DocumentModelCallback {

    void startLoading(String title, boolean isCancelable);

    void onUploadSuccess();

    void errorService(HappyException e);

    void finishLoading();
}
