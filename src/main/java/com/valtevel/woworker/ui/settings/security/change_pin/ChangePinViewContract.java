/*
 * Declares what the PIN presenter needs from its screen: setting up the fields and button, reading
 * the three PIN fields, and showing success and service errors. The message, progress and context
 * methods come through LoadingView.
 */
package com.valtevel.woworker.ui.settings.security.change_pin;

import android.app.Activity;

import com.valtevel.woworker.mvp.base.LoadingView;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface ChangePinViewContract extends LoadingView {

    void setupViews();
    void setupSubmitButton();
    void showSuccessDialog();
    void errorService(HappyException happyException);
    String getCurrentPin();
    String getNewPin();
    String getConfirmPin();

    Activity getActivity();
}
