/*
 * Operations the process list presenter needs from its screen: adapter and recycler setup, tab and
 * empty-state display, navigation, delete confirmation and error handling, on top of what
 * LoadingView declares.
 */
package com.valtevel.woworker.ui.wall.process;

import android.app.Activity;

import com.valtevel.woworker.beans.Process;
import com.valtevel.woworker.mvp.base.LoadingView;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface ProcessListFragmentView extends LoadingView {

    Activity getActivity();
    void confirmDelete(Process process);

    void setAdapter(ProcessAdapter adapter);

    void onTabSelected(int tab);

    void openProcessDetail(Process process);

    void errorService(HappyException ex);

    void setEmptyVisible(boolean isEmpty);

    void setupRecycler();

    void bindTabs();
}
