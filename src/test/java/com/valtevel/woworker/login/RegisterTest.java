package com.valtevel.woworker.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.cristianlay.celeste.R;
import com.google.gson.Gson;
import com.valtevel.woworker.data.model.ClientInfo;
import com.valtevel.woworker.ui.login.create_account.register.RegisterActivity;
import com.valtevel.woworker.ui.login.create_account.register_user.RegisterUserActivity;
import com.valtevel.woworker.ui.login.create_account.verification.VerificationCodeActivity;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Registration: request an account, verify the e-mail code, create the user. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    private static final String FAILURE = new ConnectionServiceException().getMessage();

    @Test
    public void accountRequestIsSentAndTheFailureShown() {
        Intent intent = Screens.loginManager().buildPrivacyIntent(null);
        assertEquals(RegisterActivity.class.getName(), intent.getComponent().getClassName());
        RegisterActivity screen = Screens.open(RegisterActivity.class, intent);

        ((EditText) screen.findViewById(R.id.email)).setText("ana@example.com");
        screen.findViewById(R.id.next).performClick();

        assertEquals(FAILURE, Screens.message(Screens.alert()));
        assertTrue(Screens.progressShown());
    }

    @Test
    public void emailCodeIsSentAndTheFailureShown() {
        Intent intent = new Intent().putExtra(f.b.a.a_2.a(-438923247675420L), "ana@example.com");
        VerificationCodeActivity screen = Screens.open(VerificationCodeActivity.class, intent);

        ((EditText) screen.findViewById(R.id.verificationCode)).setText("123456");
        screen.findViewById(R.id.verify).performClick();

        assertEquals(FAILURE, Screens.message(Screens.alert()));
    }

    @Test
    public void userIsCreatedOnlyWithMatchingPasswords() {
        // The client the verification returned, as VerificationCodeActivity hands it on.
        ClientInfo client = new Gson().fromJson("{\"client_color\":\"#336699\",\"name\":\"Ana\"}", ClientInfo.class);
        Intent intent = new Intent()
                .putExtra(f.b.a.a_2.a(-440512385574940L), client)
                .putExtra(f.b.a.a_2.a(-440602579888156L), "123456");
        RegisterUserActivity screen = Screens.open(RegisterUserActivity.class, intent);
        assertEquals("Ana", ((EditText) screen.findViewById(R.id.nombre)).getText().toString());

        ((EditText) screen.findViewById(R.id.apellidos)).setText("Ruiz");
        ((EditText) screen.findViewById(R.id.password)).setText("secret1");
        ((EditText) screen.findViewById(R.id.rePassword)).setText("secret2");
        screen.findViewById(R.id.registrar).performClick();
        Screens.alert().dismiss();
        assertFalse(Screens.progressShown());

        ((EditText) screen.findViewById(R.id.rePassword)).setText("secret1");
        screen.findViewById(R.id.registrar).performClick();
        assertEquals(FAILURE, Screens.message(Screens.alert()));
        assertTrue(Screens.progressShown());
    }
}
