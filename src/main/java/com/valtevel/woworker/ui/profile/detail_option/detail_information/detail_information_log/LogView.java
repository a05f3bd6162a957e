/*
 * View contract for the log screen, adding list setup, adapter binding and the hosting activity to
 * the loading view.
 */
package com.valtevel.woworker.ui.profile.detail_option.detail_information.detail_information_log;

import android.app.Activity;
import com.valtevel.woworker.mvp.base.LoadingView;

public interface LogView extends LoadingView {
    void setAdapter(LogAdapter adapter);
    void setupList();

    Activity getActivity();
}
