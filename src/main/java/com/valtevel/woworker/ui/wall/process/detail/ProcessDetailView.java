/*
 * Operations the presenter calls on the screen: dialogs, intents, the list adapter, error
 * reporting, recycler setup, and the activity used for routing.
 */
package com.valtevel.woworker.ui.wall.process.detail;

import android.app.Activity;
import android.content.Intent;

import com.valtevel.woworker.mvp.base.LoadingView;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface ProcessDetailView extends LoadingView {

    Activity getActivity();

    /**
     * The status argument carries a drawable resource id chosen by the presenter.
     */
    void showDialog(String title, String message, int status);

    void startIntent(Intent intent);

    void setAdapter(ProcessDetailAdapter adapter);

    void errorService(HappyException error);

    void setupRecyclerView();

}
