/*
 * Checks the entered verification code, sends it through VerificationRepository together with the
 * stored code and branding, and passes callbacks on to VerificationView. The constructor reads
 * both values from the Intent and shows the branding right away, even when it is null. On a
 * verified reply, the view moves to registration with the returned user data; failures reach the
 * view's error handler.
 */
package com.valtevel.woworker.ui.login.create_account.verification;

import android.content.Intent;
import android.text.TextUtils;

import com.valtevel.woworker.data.model.ClientInfo;
import com.valtevel.woworker.data.model.LoginConfig;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.exceptions.HappyException;

class VerificationPresenterImpl implements VerificationPresenter {

    private final VerificationView view;
    private final VerificationRepository repository;

    /**
     * Read from the Intent. It is sent with every request and later handed to the register screen
     * as its token.
     */
    private String code;
    /**
     * Stays null unless the Intent carries the branding extra.
     */
    private LoginConfig branding;

    protected VerificationPresenterImpl(VerificationView view, Intent intent) {
        this.view = view;
        repository = new VerificationRepository(view.getContext());
        repository.setListener(this);
        readIntent(intent);
        this.view.showBranding(
                this.branding
        );
    }

    @Override
    public LoginConfig getBranding() {
        return branding;
    }

    @Override
    public void verifyCode(String verificationCode) {
        String validation = validateCode(verificationCode);
        // Only an empty code is rejected here; for example, "0000" goes straight to the
        // repository.
        if (TextUtils.isEmpty(validation)) {
            repository.requestVerification(
                    this.branding,
                    code,
                    verificationCode
            );
        } else {
            view.showMessage(
                    StringResources.resolve(
                            f.b.a.a_2.a(-439009147021340L)
                    ) +
                    f.b.a.a_2.a(-439073571530780L) +
                    StringResources.resolve(f.b.a.a_2.a(-439086456432668L)),
                    validation
            );
        }
    }

    @Override
    public void onVerified(String token, ClientInfo userData) {
        // Loading ends before navigation, so the progress dialog is not left over the launched
        // screen.
        view.finishLoading();
        view.navigateToRegister(
                userData,
                this.code
        );
    }

    @Override
    public void errorService(HappyException error) {
        view.errorService(error);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void startLoading(String title, boolean override) {
        view.showTitle(title);
    }

    private String validateCode(String code) {
        StringBuilder validation = new StringBuilder();
        if (TextUtils.isEmpty(code)) {
            validation.append(StringResources.resolve(f.b.a.a_2.a(-439112226236444L)));
        }
        return validation.toString();
    }

    private void readIntent(Intent intent) {
        this.code = intent.getStringExtra(f.b.a.a_2.a(-438923247675420L));
        // Branding is optional. Without the extra, the field stays null and the repository uses
        // its default client id.
        if (intent.hasExtra(f.b.a.a_2.a(-438949017479196L))) {
            branding = (LoginConfig) intent.getSerializableExtra(f.b.a.a_2.a(-438979082250268L));
        }
    }

}
