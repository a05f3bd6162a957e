/*
 * Contract between the client-code view and its remote source. The view calls submitCode, and the
 * source reports loading, success and errors back through the other methods.
 */
package com.valtevel.woworker.ui.login.client_code;

import com.valtevel.woworker.data.model.LoginConfig;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface ClientCodePresenter {

    void submitCode(String code);
    void startLoading(String message, boolean downloadFiles);
    void onSuccess(LoginConfig loginConfig);
    void errorService(HappyException e);
    void finishLoading();
}
