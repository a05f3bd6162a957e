package com.valtevel.android.swipe.allen.expandablelistview;

import android.view.View;

/**
 * A row's content view as the adapter returns it, with whether the list may hand it back to the
 * adapter later for reuse.
 */
public class ContentViewWrapper {

    private final View view;
    private final boolean reUsable;

    public ContentViewWrapper(View view, boolean reUsable) {
        this.view = view;
        this.reUsable = reUsable;
    }

    public View getView() {
        return view;
    }

    public boolean isReUsable() {
        return reUsable;
    }
}
