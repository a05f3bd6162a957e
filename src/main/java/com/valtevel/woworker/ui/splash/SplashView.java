/*
 * Operations SplashPresenter needs from the splash screen beyond LoadingView: clearing
 * notifications, inspecting the launch intent, handling mode errors, navigating onward and hiding
 * the action bar.
 */
package com.valtevel.woworker.ui.splash;

import android.app.Activity;

import com.valtevel.woworker.mvp.base.LoadingView;

public interface SplashView extends LoadingView {

    void cancelNotifications();

    boolean hasIntentData();

    boolean handleError(int mode, String modeMsg);

    void navigateNext();

    void hideActionBar();

    Activity getActivity();
}
