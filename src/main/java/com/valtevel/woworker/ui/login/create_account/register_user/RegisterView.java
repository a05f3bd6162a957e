/*
 * Screen callbacks that RegisterPresenterImpl drives. On top of LoadingView's progress, message
 * and context methods, this adds user data, password level, errors and success.
 */
package com.valtevel.woworker.ui.login.create_account.register_user;

import android.app.Activity;

import com.valtevel.woworker.mvp.base.LoadingView;
import com.valtevel.woworker.utils.exceptions.HappyException;

interface RegisterView extends LoadingView {
    void showUserData(String logo, String color, String name, String lastName, String description);
    void errorService(HappyException error);
    void onSuccess();

    void showCount(int count);
    Activity getActivity();
}
