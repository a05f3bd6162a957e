/*
 * Implemented by DocumentPresenter and DocumentListPresenter; the presenter picks one and feeds it
 * loaded documents.
 */
package com.valtevel.woworker.ui.wall.documentary_area;

import android.view.View;

import com.valtevel.woworker.data.model.DocumentsResponse;

/**
 * Basic contract for a document adapter.
 */

public interface DocumentaryAreaAdapter {
    void setHeaderClickListener(View.OnClickListener listener);

    void setData(DocumentsResponse result);
}
