/*
 * Reads an optional LoginConfig from the starting intent, validates the email, asks
 * RegisterRemoteSource to register it, and then picks the next step from the server's answer. The
 * constructor wires the remote source to itself, builds a LoginHelper from the hosting
 * RegisterActivity, and applies branding at once. The view must therefore be usable during
 * construction.
 */
package com.valtevel.woworker.ui.login.create_account.register;

import android.content.Intent;
import android.text.TextUtils;

import com.valtevel.woworker.data.model.ClientInfo;
import com.valtevel.woworker.data.model.LoginConfig;
import com.valtevel.woworker.mvp.login.LoginHelper;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.exceptions.HappyException;

import strings.codec.core.StringDecoder;

class RegisterPresenterImpl implements RegisterPresenter {

    private LoginConfig user;
    private final RegisterView view;
    private final RegisterRepository repository;
    private final LoginHelper navigator;

    protected RegisterPresenterImpl(RegisterView view, Intent intent) {
        this.view = view;
        this.repository = new RegisterRemoteSource(this.view.getContext());
        this.repository.attachPresenter(this);
        // The cast means this presenter works only with a RegisterActivity as its view.
        this.navigator = new LoginHelper((RegisterActivity) this.view.getActivity());
        loadUser(intent);
        this.view.applyCompanyBranding(user);
    }

    /**
     * Returns an empty string for usable input and a message for null or empty input. No format
     * check is made, so any non-empty text passes.
     */
    private String validateEmail(String email) {

        StringBuilder errorBuilder = new StringBuilder();

        if (TextUtils.isEmpty(email)) {
            errorBuilder.append(StringResources.getString(StringDecoder.decode(-439889615317020L)));
            errorBuilder.append(StringDecoder.decode(-439984104597532L));
        }

        return errorBuilder.toString();
    }

    private void loadUser(Intent intent) {
        // Without the extra, user stays null, and both branding and registration then run with a
        // null config.
        if (intent.hasExtra(StringDecoder.decode(-439726406559772L))) {
            user = (LoginConfig) intent.getSerializableExtra(StringDecoder.decode(-439756471330844L));
        }
    }

    @Override
    public LoginConfig getUser() {
        return user;
    }

    @Override
    public void submit(String email) {
        String error = validateEmail(email);

        if (TextUtils.isEmpty(error)) {
            repository.register(user, email);
        } else {
            view.showMessage(StringResources.getString(StringDecoder.decode(-439786536101916L)) + StringDecoder.decode(-439850960611356L) + StringResources.getString(StringDecoder.decode(-439863845513244L)), error);
        }
    }

    @Override
    public void onRegisterResult(int verification, ClientInfo clientInfo) {

        // A verification value of 1 opens the code screen. Otherwise, a customRegistration of 1
        // logs in directly through LoginHelper with the entered email and the client's password
        // level, and any other value opens the user registration form. For example, verification 0
        // with customRegistration 0 opens RegisterUserActivity.
        view.finishLoading();
        if (verification == 1) {
            view.openVerification();
        } else {
            if (clientInfo.getCustomRegistration() == 1) {
                navigator.login(view.getEmail(), clientInfo.getPasswordLevel(), clientInfo);
            } else {
                view.openRegisterUser(clientInfo);
            }
        }
    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void startLoading(String message, boolean downloadFiles) {
        // The downloadFiles flag is ignored.
        view.showTitle(message);
    }
}
