/*
 * Screen contract for a searchable selection list. Presenters fill its RecyclerView, set the title
 * and empty-state text, toggle the add-location option and call returnSelection with the chosen
 * item.
 */
package com.valtevel.woworker.ui.events.event_list_selector;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.mvp.base.LoadingView;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface EventListSelectorView extends LoadingView {

    void setToolbarTitle(String title);

    RecyclerView getRecyclerView();

    void errorService(HappyException exception);

    void returnSelection(Object object);

    void setAddLocationVisible(boolean visible);

    void setEmptyMessage(String msg, boolean visible);

    Activity getActivity();
}
