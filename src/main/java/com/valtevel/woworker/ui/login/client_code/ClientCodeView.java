/*
 * Contract the client-code presenter uses to drive its screen. On top of LoadingView it adds
 * result delivery, error handling and access to the hosting activity.
 */
package com.valtevel.woworker.ui.login.client_code;

import android.app.Activity;

import com.valtevel.woworker.data.model.LoginConfig;
import com.valtevel.woworker.mvp.base.LoadingView;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface ClientCodeView extends LoadingView {
    void finishWithResult(LoginConfig loginConfig);
    void errorService(HappyException e);
    Activity getActivity();
}
