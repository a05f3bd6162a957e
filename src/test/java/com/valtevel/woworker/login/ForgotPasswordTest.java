/*
 * Walks password recovery one screen at a time, each presenter or interactor built by name on a
 * ViewDouble that records the calls made to it. The code request, code check and new-password step
 * each refuse blank or mismatched input with no progress title, and otherwise report a
 * ConnectionServiceException to the screen. Replies parsed from "{}" lack an OK status. The forgot
 * and change-password interactors turn such replies into ServiceBadResponseException without
 * moving on.
 */
package com.valtevel.woworker.login;

import static org.junit.Assert.*;

import android.content.Intent;

import com.valtevel.woworker.ViewDouble;
import com.valtevel.woworker.auth.login.LoginManager;
import com.valtevel.woworker.data.model.HeaderViewHolder;
import com.valtevel.woworker.ui.login.forgot_password.change_password.ChangePasswordActivity;
import com.valtevel.woworker.ui.login.forgot_password.forgot.ForgotActivity;
import com.valtevel.woworker.ui.login.forgot_password.verification_code.VerificationCodeForgotActivity;
import com.valtevel.woworker.ui.login.login.LoginActivity;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.ServiceBadResponseException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import security.strings.decoder.StringDecoder;

/** Password recovery: ask for a code, enter it, set a new password. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

    @Test
    public void codeIsAskedForAndTheFailureReachesTheScreen() throws Exception {
        // buildDeepLinkIntent with null is asserted to open ForgotActivity, and the same intent is
        // handed to the presenter's constructor.
        Intent intent = new LoginManager(Robolectric.buildActivity(LoginActivity.class).get()).buildDeepLinkIntent(null);
        assertEquals(ForgotActivity.class.getName(), intent.getComponent().getClassName());
        ViewDouble screen = new ViewDouble(ForgotActivity.class, intent);
        Object presenter = screen.make(ForgotActivity.class.getPackage().getName() + ".ForgotPresenterImpl", intent);
        ViewDouble.call(presenter, "submitEmail", "");
        assertTrue(screen.asked("showMessage"));
        // showTitle starts progress, so its absence shows that the empty e-mail never reached the
        // request.
        assertFalse("an empty e-mail sends nothing", screen.asked("showTitle"));
        ViewDouble.call(presenter, "submitEmail", "ana@example.com");
        assertTrue(screen.failure() instanceof ConnectionServiceException);
    }

    @Test
    public void aReplyWithoutAnOkStatusReachesTheScreenAsAFailure() throws Exception {
        // Here the ViewDouble plays the presenter, not the screen: as() yields it as the
        // ForgotPresenter interface that the interactor reports to.
        ViewDouble presenter = new ViewDouble(ForgotActivity.class);
        Object interactor = presenter.make(ForgotActivity.class.getPackage().getName() + ".ForgotInteractor");
        ViewDouble.call(interactor, "setPresenter", presenter.as(ForgotActivity.class.getPackage().getName() + ".ForgotPresenter"));
        // An empty reply carries no OK status: the interactor must stop loading and report
        // ServiceBadResponseException instead of calling onForgotSuccess.
        ViewDouble.call(interactor, "onForgotResponse", ResponseParser.parseApiResponse("{}"));
        assertTrue(presenter.asked("finishLoading"));
        assertFalse("verification is not opened", presenter.asked("onForgotSuccess"));
        assertTrue(presenter.failure() instanceof ServiceBadResponseException);

        // The change-password interactor gets the same empty reply and must also keep its step
        // open and report a bad response.
        ViewDouble changeStep = new ViewDouble(ChangePasswordActivity.class);
        Object changeInteractor = changeStep.make(ChangePasswordActivity.class.getPackage().getName() + ".ChangePasswordInteractor");
        ViewDouble.call(changeInteractor, "setPresenter", changeStep.as(ChangePasswordActivity.class.getPackage().getName() + ".ChangePasswordPresenter"));
        ViewDouble.call(changeInteractor, "onChangeResponse", ResponseParser.parseApiResponse("{}"));
        assertFalse("the new password step stays open", changeStep.asked("onSuccess"));
        assertTrue(changeStep.failure() instanceof ServiceBadResponseException);
    }

    @Test
    public void codeIsVerifiedAndTheFailureReachesTheScreen() throws Exception {
        // The e-mail goes into the intent under the key given by that constant, for the
        // verification presenter to read when it is built.
        Intent intent = new Intent().putExtra(f.b.a.a_2.a(-433060617316380L), "ana@example.com");
        ViewDouble screen = new ViewDouble(VerificationCodeForgotActivity.class, intent);
        Object presenter = screen.make(VerificationCodeForgotActivity.class.getPackage().getName() + ".VerificationCodePresenterImpl", intent);
        ViewDouble.call(presenter, "verifyCode", "");
        assertFalse("an empty code sends nothing", screen.asked("showTitle"));
        ViewDouble.call(presenter, "verifyCode", "123456");
        assertTrue(screen.failure() instanceof ConnectionServiceException);
    }

    @Test
    public void newPasswordIsSentOnlyWhenRepeated() throws Exception {
        // The three extras (a HeaderViewHolder, the e-mail and the code) use keys from
        // StringDecoder.decode, and the presenter is built from this intent.
        Intent intent = new Intent()
                .putExtra(StringDecoder.decode(-434241733322780L), new HeaderViewHolder())
                .putExtra(StringDecoder.decode(-434331927635996L), "ana@example.com")
                .putExtra(StringDecoder.decode(-434357697439772L), "123456");
        ViewDouble screen = new ViewDouble(ChangePasswordActivity.class, intent);
        Object presenter = screen.make(ChangePasswordActivity.class.getPackage().getName() + ".ChangePasswordPresenterImpl", intent);
        // The password and its repeat differ, so a message is shown and progress never starts.
        ViewDouble.call(presenter, "submitChange", "secret1", "secret2");
        assertTrue(screen.asked("showMessage"));
        assertFalse("mismatched passwords send nothing", screen.asked("showTitle"));
        // Matching passwords pass the check, and the request's connection failure reaches the
        // screen.
        ViewDouble.call(presenter, "submitChange", "secret1", "secret1");
        assertTrue(screen.failure() instanceof ConnectionServiceException);
    }
}
