/*
 * Declares what the change-password presenter needs from its model: a link back to the presenter,
 * starting the request and reading the stored session.
 */
package com.valtevel.woworker.ui.settings.security.change_password;

import com.valtevel.woworker.data.model.SessionResponse;

public interface ChangePasswordModelContract {

    void setPresenter(ChangePasswordPresenterContract presenter);
    void changePassword(String currentPassword, String newPassword);
    SessionResponse getUserData();

}
