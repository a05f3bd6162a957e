/*
 * Operations a presenter needs from the screen: an activity for the grid, the title bar, the list,
 * starting intents and showing service errors.
 */
package com.valtevel.woworker.ui.multimedia;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.mvp.base.LoadingView;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface MultimediaView extends LoadingView {

    Activity getActivity();
    void setHeader(int sourceType, String title);

    RecyclerView getRecyclerView();

    void openIntent(Intent intent);

    void errorService(HappyException he);
}
