package com.valtevel.woworker.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.cristianlay.celeste.R;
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

    private static final String FAILURE = new ConnectionServiceException().getMessage();

    @Test
    public void codeIsAskedForAndTheFailureShown() {
        Intent intent = Screens.loginManager().buildDeepLinkIntent(null);
        assertEquals(ForgotActivity.class.getName(), intent.getComponent().getClassName());
        ForgotActivity screen = Screens.open(ForgotActivity.class, intent);

        screen.findViewById(R.id.next).performClick();
        Screens.alert().dismiss();
        assertFalse(Screens.progressShown());

        ((EditText) screen.findViewById(R.id.email)).setText("ana@example.com");
        screen.findViewById(R.id.next).performClick();
        assertEquals(FAILURE, Screens.message(Screens.alert()));
        assertTrue(Screens.progressShown());
    }

    @Test
    public void codeIsVerifiedAndTheFailureShown() {
        Intent intent = new Intent().putExtra(f.b.a.a_2.a(-433060617316380L), "ana@example.com");
        VerificationCodeForgotActivity screen = Screens.open(VerificationCodeForgotActivity.class, intent);

        ((EditText) screen.findViewById(R.id.verificationCode)).setText("123456");
        screen.findViewById(R.id.verify).performClick();

        assertEquals(FAILURE, Screens.message(Screens.alert()));
    }

    @Test
    public void newPasswordIsSentOnlyWhenRepeated() {
        // The account the code was verified for, as VerificationCodeForgotActivity hands it on.
        Intent intent = new Intent()
                .putExtra(StringDecoder.decode(-434241733322780L), new HeaderViewHolder())
                .putExtra(StringDecoder.decode(-434331927635996L), "ana@example.com")
                .putExtra(StringDecoder.decode(-434357697439772L), "123456");
        ChangePasswordActivity screen = Screens.open(ChangePasswordActivity.class, intent);

        ((EditText) screen.findViewById(R.id.password)).setText("secret1");
        screen.findViewById(R.id.changePassword).performClick();
        Screens.alert().dismiss();
        assertFalse(Screens.progressShown());

        ((EditText) screen.findViewById(R.id.rePassword)).setText("secret1");
        screen.findViewById(R.id.changePassword).performClick();
        assertEquals(FAILURE, Screens.message(Screens.alert()));
        assertFalse(screen.isFinishing());
    }
}
