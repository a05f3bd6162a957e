package com.valtevel.woworker.login;

import static org.junit.Assert.*;

import android.content.Intent;

import com.valtevel.woworker.data.model.HeaderViewHolder;
import com.valtevel.woworker.ui.login.forgot_password.change_password.ChangePasswordActivity;
import com.valtevel.woworker.ui.login.forgot_password.forgot.ForgotActivity;
import com.valtevel.woworker.ui.login.forgot_password.verification_code.VerificationCodeForgotActivity;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import security.strings.decoder.StringDecoder;

/** Password recovery: ask for a code, enter it, set a new password. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

    @Test
    public void codeIsAskedForAndTheFailureReachesTheScreen() throws Exception {
        Intent intent = ScreenDouble.loginManager().buildDeepLinkIntent(null);
        assertEquals(ForgotActivity.class.getName(), intent.getComponent().getClassName());
        ScreenDouble screen = new ScreenDouble(ForgotActivity.class, intent, "ForgotPresenterImpl");
        screen.call("submitEmail", "");
        assertTrue(screen.asked("showMessage"));
        assertFalse("an empty e-mail sends nothing", screen.asked("showTitle"));
        screen.call("submitEmail", "ana@example.com");
        assertTrue(screen.failure() instanceof ConnectionServiceException);
    }

    @Test
    public void codeIsVerifiedAndTheFailureReachesTheScreen() throws Exception {
        Intent intent = new Intent().putExtra(f.b.a.a_2.a(-433060617316380L), "ana@example.com");
        ScreenDouble screen = new ScreenDouble(VerificationCodeForgotActivity.class, intent, "VerificationCodePresenterImpl");
        screen.call("verifyCode", "");
        assertFalse("an empty code sends nothing", screen.asked("showTitle"));
        screen.call("verifyCode", "123456");
        assertTrue(screen.failure() instanceof ConnectionServiceException);
    }

    @Test
    public void newPasswordIsSentOnlyWhenRepeated() throws Exception {
        Intent intent = new Intent()
                .putExtra(StringDecoder.decode(-434241733322780L), new HeaderViewHolder())
                .putExtra(StringDecoder.decode(-434331927635996L), "ana@example.com")
                .putExtra(StringDecoder.decode(-434357697439772L), "123456");
        ScreenDouble screen = new ScreenDouble(ChangePasswordActivity.class, intent, "ChangePasswordPresenterImpl");
        screen.call("submitChange", "secret1", "secret2");
        assertTrue(screen.asked("showMessage"));
        assertFalse("mismatched passwords send nothing", screen.asked("showTitle"));
        screen.call("submitChange", "secret1", "secret1");
        assertTrue(screen.failure() instanceof ConnectionServiceException);
    }
}
