/*
 * Screen operations the presenter drives: attaching the list adapter, toggling the empty message,
 * opening the per-user menu with mute and full-block choices, and reporting service errors.
 */
package com.valtevel.woworker.ui.settings.block_user;

import android.app.Activity;

import android.view.View;

import com.valtevel.woworker.mvp.base.LoadingView;
import com.valtevel.woworker.utils.exceptions.HappyException;

interface BlockUserView extends LoadingView {

    void showUsers(BlockedUsersAdapter adapter);

    void showEmptyView();
    void hideEmptyView();

    void showUserMenu(String coworkerId, String coworkerName, View view, boolean canMute, boolean canFullBlock);

    void errorService(HappyException exception);

    Activity getActivity();
}
