/*
 * Contract for the registration presenter: the activity submits the form values through it, and
 * the repository reports loading, success and service errors back through it.
 */
package com.valtevel.woworker.ui.login.create_account.register_user;

import com.valtevel.woworker.utils.exceptions.HappyException;

interface RegisterPresenter {
    void errorService(HappyException error);
    void finishLoading();
    void onSuccess();
    void submitRegistration(String name, String lastname, String pass, String rePass);
    void startLoading(String title,  boolean override);
}
