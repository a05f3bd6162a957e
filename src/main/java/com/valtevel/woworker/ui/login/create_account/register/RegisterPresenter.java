/*
 * Contract between the registration view and its remote source. The view calls submit and getUser,
 * and the source reports loading, errors and the registration outcome back.
 */
package com.valtevel.woworker.ui.login.create_account.register;

import com.valtevel.woworker.data.model.ClientInfo;
import com.valtevel.woworker.data.model.LoginConfig;
import com.valtevel.woworker.utils.exceptions.HappyException;

interface RegisterPresenter {

    void submit(String email);
    void startLoading(String message, boolean downloadFiles);
    void errorService(HappyException e);
    void finishLoading();
    void onRegisterResult(int verification, ClientInfo clientInfo);
    LoginConfig getUser();
}
