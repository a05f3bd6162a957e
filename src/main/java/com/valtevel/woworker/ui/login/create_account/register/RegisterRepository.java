/*
 * Contract for the registration data source: attach a presenter, then register an email under an
 * optional LoginConfig.
 */
package com.valtevel.woworker.ui.login.create_account.register;

import com.valtevel.woworker.data.model.LoginConfig;

interface RegisterRepository {

    void register(LoginConfig loginConfig, String email);
    void attachPresenter(RegisterPresenter presenter);
}
