/*
 * Presenter side of the documentary area: the fragment calls it for user actions, and
 * DocumentaryAreaDataSource reports loading, results and errors back through it.
 */
package com.valtevel.woworker.ui.wall.documentary_area;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.data.model.DocumentsResponse;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface DocumentaryAreaContract {
    Category getCategory();

    void onDataLoaded(DocumentsResponse data);

    boolean canCreateDocument();

    boolean isGallery();

    void reload();

    void errorService(HappyException msg);

    void finishLoading();

    void startLoading(String msg, boolean needLoginAction);
}
