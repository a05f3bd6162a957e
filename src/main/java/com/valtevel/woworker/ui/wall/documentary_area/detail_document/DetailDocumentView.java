/*
 * What the presenter may ask of the detail screen: its activity and context, document details and
 * preview, the on-device icon state, hiding action rows, and messages, errors and the empty view.
 */
package com.valtevel.woworker.ui.wall.documentary_area.detail_document;

import android.app.Activity;

import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.mvp.base.LoadingView;
import com.valtevel.woworker.utils.exceptions.HappyException;

interface DetailDocumentView extends LoadingView {

    Activity getActivity();

    void showDocument(Document document);

    void setOnDevice(boolean exists);

    void setEmailAvailable(boolean emailAvailable);

    void setInteractiveAvailable(boolean interactiveAvailable);

    void setDownloadAvailable(boolean downloadAvailable);

    void setShareAvailable(boolean shareAvailable);

    void showMessage(String title, String message);

    void loadPreview(String url);

    void setPreviewLayout(boolean isImage);

    void errorService(HappyException e);

    /**
     * True shows the empty view and false hides it.
     */
    void setProgressVisible(boolean isNetworkDown);
}
