/*
 * Declares the calls the activity makes on the presenter (init, onSubmit) and the callbacks the
 * model uses for progress, errors and success.
 */
package com.valtevel.woworker.ui.settings.security.change_pin;

import com.valtevel.woworker.utils.exceptions.HappyException;

public interface ChangePinPresenterContract {

    void init();
    void onSubmit();
    void onSuccess();
    void errorService(HappyException happyException);
    void finishLoading();
    void showMessage(String message);
}
