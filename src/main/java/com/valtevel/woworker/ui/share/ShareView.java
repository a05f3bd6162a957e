/*
 * Lists what the share screen must offer its presenter: one loader per kind of share payload, two
 * ways to leave with a chosen destination, and control of the toolbar, the list and the empty
 * view. ShareActivity implements it, and the presenter drives it.
 */
package com.valtevel.woworker.ui.share;

import android.app.Activity;
import android.content.Intent;

import com.valtevel.woworker.beans.Destination;
import com.valtevel.woworker.mvp.base.LoadingView;

/**
 * View contract for the share screen.
 */
interface ShareView extends LoadingView {

    Activity getActivity();

    /**
     * In ShareActivity each loader replaces the held payload only when its extra is present, so
     * the last loader to succeed wins.
     */
    void loadMsgChatFromIntent(Intent originalIntent);

    void loadUriFromIntent(Intent originalIntent);

    void loadExtrasUri(Intent originalIntent);

    /**
     * In ShareActivity this sets the result and finishes, or shows an alert when no payload was
     * loaded.
     */
    void returnDestinationResult(Destination destination);

    void openWallWithDestination(Destination destination);

    void showExitDialog();


    void loadTextPair(Intent originalIntent);

    void setDestinationAdapter(ShareDestinationAdapter item);

    /**
     * true shows the empty view and hides the list.
     */
    void setListVisible(boolean showEmpty);

    void loadSharedText(Intent originalIntent);

    void loadUriList(Intent originalIntent);

    /** Set the title displayed in the toolbar. */
    void setToolbarTitle(String title);

    void loadSingleUri(Intent originalIntent);
}
