package com.valtevel.woworker.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.ui.login.client_code.ClientCodeActivity;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Entering a client code on the screen the login screen opens for it. */
@RunWith(RobolectricTestRunner.class)
public class ClientCodeTest {

    @Test
    public void codeIsSentAndTheFailureShown() {
        Intent intent = Screens.loginManager().buildClientCodeIntent();
        assertEquals(ClientCodeActivity.class.getName(), intent.getComponent().getClassName());
        ClientCodeActivity screen = Screens.open(ClientCodeActivity.class, intent);

        ((EditText) screen.findViewById(R.id.code)).setText("acme");
        screen.findViewById(R.id.check).performClick();

        AlertDialog alert = Screens.alert();
        assertTrue(Screens.progressShown());
        assertEquals(new ConnectionServiceException().getMessage(), Screens.message(alert));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void emptyCodeIsRefusedOnTheScreen() {
        ClientCodeActivity screen = Screens.open(ClientCodeActivity.class, Screens.loginManager().buildClientCodeIntent());

        screen.findViewById(R.id.check).performClick();

        assertTrue(Screens.alert().isShowing());
        assertFalse(Screens.progressShown());
    }
}
