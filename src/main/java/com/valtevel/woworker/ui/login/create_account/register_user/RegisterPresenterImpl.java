/*
 * Validates the registration form, sends it to RegisterRepository and passes the repository's
 * callbacks on to RegisterView. The constructor reads the user, token and branding from the
 * launching Intent. When a user is present, it also fills the view with that user's data and
 * password level. submitRegistration runs validate first. Only an empty result triggers the
 * network call; otherwise the collected messages are shown in a dialog. The repository calls back
 * startLoading, finishLoading, onSuccess or errorService, and each call is handed to the view.
 */
package com.valtevel.woworker.ui.login.create_account.register_user;

import android.content.Intent;
import android.text.TextUtils;

import com.valtevel.woworker.data.model.ClientInfo;
import com.valtevel.woworker.data.model.LoginConfig;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

class RegisterPresenterImpl implements RegisterPresenter {

    private final RegisterView view;
    private final RegisterRepository repository;

    /**
     * Null when the Intent lacks this extra; then no user data is shown and validate skips the
     * password-pattern check.
     */
    private ClientInfo user;
    /**
     * Passed unchanged to the repository as the token part of the register URL.
     */
    private String token;
    /**
     * May be null, in which case the repository falls back to its default client id.
     */
    private LoginConfig branding;

    protected RegisterPresenterImpl(RegisterView view, Intent intent) {
        this.view = view;
        repository = new RegisterRepository(view.getContext());
        // Set before any request so that the repository's callbacks reach this presenter.
        repository.setListener(this);
        user = (ClientInfo) intent.getSerializableExtra(f.b.a.a_2.a(-440512385574940L));
        token = intent.getStringExtra(f.b.a.a_2.a(-440602579888156L));
        branding = (LoginConfig) intent.getSerializableExtra(f.b.a.a_2.a(-440628349691932L));
        if (user != null) {
            this.view.showUserData(
                    user.getLogo(),
                    user.getColor(),
                    user.getName(),
                    user.getLastName(),
                    user.getDescription()
            );
            // The view shows this level only when it is above zero.
            this.view.showCount(user.getPasswordLevel());
        }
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
    public void onSuccess() {
        // Ends the loading state before the view reports success and closes.
        view.finishLoading();
        view.onSuccess();
    }

    @Override
    public void submitRegistration(String name, String lastname, String pass, String rePass) {
        String validation = validate(name, lastname, pass, rePass);
        // An empty validation string means every check passed. For example, with all four fields
        // filled, matching passwords and a password that fits the level pattern, register is
        // called with the plain password, which the repository hashes.
        if (TextUtils.isEmpty(validation)) {
            repository.register(
                    branding,
                    token,
                    name,
                    lastname,
                    pass);
        } else {
            // The dialog title is built from two resolved strings joined by a literal piece, and
            // the body is the run of messages collected by validate.
            view.showMessage(
                    StringResources.resolve(
                            f.b.a.a_2.a(-440658414463004L)
                    ) +
                            f.b.a.a_2.a(-440722838972444L) +
                            StringResources.resolve(f.b.a.a_2.a(-440735723874332L)),
                    validation
            );
        }
    }

    @Override
    public void startLoading(String title, boolean override) {
        // Only the title reaches the view, which shows it in a progress dialog.
        view.showTitle(title);
    }

    /**
     * Appends one message per failed check and returns an empty string when all pass. The password
     * is checked against the pattern for the user's password level when a user is present.
     * getText().toString() never yields null, so isEmpty here means blank.
     */
    private String validate(String name, String lastname, String pass, String rePass) {
        StringBuilder validate = new StringBuilder();
        if (TextUtils.isEmpty(name)) {
            validate.append(StringResources.resolve(
                    f.b.a.a_2.a(-440761493678108L)));
            validate.append(f.b.a.a_2.a(-440868867860508L));
        }
        if (TextUtils.isEmpty(lastname)) {
            validate.append(StringResources.resolve(
                    f.b.a.a_2.a(-440877457795100L)));
            validate.append(f.b.a.a_2.a(-441002011846684L));
        }
        if (TextUtils.isEmpty(pass)) {
            validate.append(StringResources.resolve(
                    f.b.a.a_2.a(-441010601781276L)));
            validate.append(f.b.a.a_2.a(-441135155832860L));
        }
        if (TextUtils.isEmpty(rePass)) {
            validate.append(StringResources.resolve(
                    f.b.a.a_2.a(-441143745767452L)));
            validate.append(f.b.a.a_2.a(-441259709884444L));
        }
        // This check is not skipped for an empty password, so whether it adds a message then
        // depends only on matchesTypePattern.
        if (user != null && !TextFormatUtils.matchesTypePattern(user.getPasswordLevel(), pass)) {
            validate.append(f.b.a.a_2.a(-441268299819036L)+ StringResources.resolve(
                    f.b.a.a_2.a(-441281184720924L))
            );
            validate.append(f.b.a.a_2.a(-441384263936028L));
        }
        // The equality check runs only when nothing was added above, so a mismatch is reported on
        // its own. For example, "abc1" against "abc2" with everything else valid yields just the
        // mismatch message. pass is non-empty here, so equals cannot throw.
        if (validate.length() == 0) {
            if (!pass.equals(rePass)) {
                validate.append(StringResources.resolve(
                        f.b.a.a_2.a(-441392853870620L)));
                validate.append(f.b.a.a_2.a(-441521702889500L));
            }
        }
        return validate.toString();
    }

}
