/*
 * Lists what a detail-option presenter may ask of its screen beyond LoadingView: header theming,
 * FAB and app bar control, the list to fill, error reporting and the host activity.
 */
package com.valtevel.woworker.ui.profile.detail_option;

import android.app.Activity;
import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.mvp.base.LoadingView;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface ProfileOptionDetailView extends LoadingView {

    void setShowHomeButton(boolean show);
    RecyclerView getRecyclerView();
    void errorService(HappyException exception);
    void collapseAppBar();
    void setToolbarColor(@ColorInt int color);
    void setFabVisible(boolean visible);
    void setHeaderColors(String titleStringRes, int[] colors);

    Activity getActivity();
}
