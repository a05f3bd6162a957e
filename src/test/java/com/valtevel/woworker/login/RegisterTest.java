/*
 * Covers registration from the request screen to the user form, each presenter or repository built
 * by name on a ViewDouble that records its calls. Blank e-mails, blank codes and mismatched
 * passwords show a message and send nothing. Other input ends in ConnectionServiceException at the
 * screen. The first reply's result code and ClientInfo choose the next step: verification, the
 * user form, or a return to login with the password level. A reply parsed from "{}" is reported as
 * ServiceBadResponseException.
 */
package com.valtevel.woworker.login;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.valtevel.woworker.ViewDouble;
import com.valtevel.woworker.auth.login.LoginManager;
import com.valtevel.woworker.data.model.ClientInfo;
import com.valtevel.woworker.mvp.login.LoginHelper;
import com.valtevel.woworker.ui.login.create_account.register.RegisterActivity;
import com.valtevel.woworker.ui.login.create_account.register_user.RegisterUserActivity;
import com.valtevel.woworker.ui.login.create_account.verification.VerificationCodeActivity;
import com.valtevel.woworker.ui.login.login.LoginActivity;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.ServiceBadResponseException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Registration: request an account, verify the e-mail code, create the user. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * Builds a ClientInfo with Gson as a server reply would, so only the fields named in json are
     * set.
     */
    private static ClientInfo client(String json) {
        return new Gson().fromJson(json, ClientInfo.class);
    }

    @Test
    public void accountRequestIsSentAndTheFailureReachesTheScreen() throws Exception {
        // buildPrivacyIntent with null is asserted to lead to RegisterActivity, the first
        // registration step.
        Intent intent = new LoginManager(Robolectric.buildActivity(LoginActivity.class).get()).buildPrivacyIntent(null);
        assertEquals(RegisterActivity.class.getName(), intent.getComponent().getClassName());
        ViewDouble screen = new ViewDouble(RegisterActivity.class, intent);
        Object presenter = screen.make(RegisterActivity.class.getPackage().getName() + ".RegisterPresenterImpl", intent);
        ViewDouble.call(presenter, "submit", "");
        assertTrue(screen.asked("showMessage"));
        assertFalse("an empty e-mail sends nothing", screen.asked("showTitle"));
        ViewDouble.call(presenter, "submit", "ana@example.com");
        assertTrue(screen.failure() instanceof ConnectionServiceException);
    }

    @Test
    public void serverAnswerPicksTheNextStep() throws Exception {
        Intent intent = new Intent();
        ViewDouble screen = new ViewDouble(RegisterActivity.class, intent);
        Object presenter = screen.make(RegisterActivity.class.getPackage().getName() + ".RegisterPresenterImpl", intent);
        // Result 1 asks for e-mail verification, even with an empty ClientInfo.
        ViewDouble.call(presenter, "onRegisterResult", 1, client("{}"));
        assertTrue("verification asked: the code screen", screen.asked("openVerification"));
        ClientInfo form = client("{\"custom_registration\":0}");
        // With result 0 and custom_registration 0, the user form opens with this same ClientInfo,
        // compared by equality against its first argument.
        ViewDouble.call(presenter, "onRegisterResult", 0, form);
        assertEquals("no verification: the user form", form, screen.last("openRegisterUser")[0]);
        // custom_registration 1 makes the screen finish with RESULT_OK and return password level 2
        // to login.
        ViewDouble.call(presenter, "onRegisterResult", 0, client("{\"custom_registration\":1,\"password_level\":2}"));
        assertEquals("the company registers itself: back to login", Activity.RESULT_OK, shadowOf(screen.host).getResultCode());
        // The default 0 differs from the expected 2, so a missing extra fails here.
        assertEquals(2, shadowOf(screen.host).getResultIntent().getIntExtra(LoginHelper.EXTRA_PASSWORD_LEVEL, 0));
    }

    @Test
    public void aRegisterReplyWithoutAnOkStatusReachesTheScreenAsAFailure() throws Exception {
        // The ViewDouble plays the RegisterPresenter that the repository reports to.
        ViewDouble presenter = new ViewDouble(RegisterUserActivity.class);
        Object repository = presenter.make(RegisterUserActivity.class.getPackage().getName() + ".RegisterRepository");
        ViewDouble.call(repository, "setListener", presenter.as(RegisterUserActivity.class.getPackage().getName() + ".RegisterPresenter"));
        // An empty reply has no OK status, so the repository must report
        // ServiceBadResponseException and never call onSuccess.
        ViewDouble.call(repository, "onResponse", ResponseParser.parseApiResponse("{}"));
        assertFalse("no user is created", presenter.asked("onSuccess"));
        assertTrue(presenter.failure() instanceof ServiceBadResponseException);
    }

    @Test
    public void emailCodeIsSentAndTheFailureReachesTheScreen() throws Exception {
        // The token is placed under the constant key for the verification presenter to read when
        // it is built.
        Intent intent = new Intent().putExtra(f.b.a.a_2.a(-438923247675420L), "token-1");
        ViewDouble screen = new ViewDouble(VerificationCodeActivity.class, intent);
        Object presenter = screen.make(VerificationCodeActivity.class.getPackage().getName() + ".VerificationPresenterImpl", intent);
        ViewDouble.call(presenter, "verifyCode", "");
        assertFalse("an empty code sends nothing", screen.asked("showTitle"));
        ViewDouble.call(presenter, "verifyCode", "123456");
        assertTrue(screen.failure() instanceof ConnectionServiceException);
    }

    @Test
    public void userIsCreatedOnlyWithMatchingPasswords() throws Exception {
        // The client info and token travel under constant keys, and the presenter shows the client
        // data as soon as it is built.
        Intent intent = new Intent()
                .putExtra(f.b.a.a_2.a(-440512385574940L), client("{\"name\":\"Ana\",\"client_color\":\"#336699\"}"))
                .putExtra(f.b.a.a_2.a(-440602579888156L), "token-1");
        ViewDouble screen = new ViewDouble(RegisterUserActivity.class, intent);
        Object presenter = screen.make(RegisterUserActivity.class.getPackage().getName() + ".RegisterPresenterImpl", intent);
        // Index 2 of the showUserData arguments is the name from the client JSON.
        assertEquals("Ana", screen.last("showUserData")[2]);
        // secret1 and secret2 differ, so only a message is shown and progress never starts.
        ViewDouble.call(presenter, "submitRegistration", "Ana", "Ruiz", "secret1", "secret2");
        assertTrue(screen.asked("showMessage"));
        assertFalse("mismatched passwords send nothing", screen.asked("showTitle"));
        ViewDouble.call(presenter, "submitRegistration", "Ana", "Ruiz", "secret1", "secret1");
        assertTrue(screen.failure() instanceof ConnectionServiceException);
    }
}
