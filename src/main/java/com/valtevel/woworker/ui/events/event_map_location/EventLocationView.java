/*
 * The callbacks EventLocationPresenter uses to drive the location screen, on top of the members
 * inherited from LoadingView.
 */
package com.valtevel.woworker.ui.events.event_map_location;

import android.app.Activity;

import com.valtevel.woworker.mvp.base.LoadingView;

public interface EventLocationView extends LoadingView{
    void startLocationUpdates();
    void setPermissionOverlayHidden(boolean hidden);
    void showUseCurrentLocationToggle();
    void sendResult();

    Activity getActivity();
}
