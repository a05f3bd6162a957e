package com.valtevel.woworker.login;

import static org.junit.Assert.*;

import android.content.Intent;

import com.valtevel.woworker.ui.login.client_code.ClientCodeActivity;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Entering a client code: the login screen's button, the screen's presenter, remote source and request. */
@RunWith(RobolectricTestRunner.class)
public class ClientCodeTest {

    @Test
    public void codeIsSentAndTheFailureReachesTheScreen() throws Exception {
        Intent intent = ScreenDouble.loginManager().buildClientCodeIntent();
        assertEquals(ClientCodeActivity.class.getName(), intent.getComponent().getClassName());
        ScreenDouble screen = new ScreenDouble(ClientCodeActivity.class, intent, "ClientCodePresenterImpl");
        screen.call("submitCode", "");
        assertFalse(((String) screen.last("showMessage")[1]).isEmpty());
        assertFalse("an empty code sends nothing", screen.asked("showTitle"));
        screen.call("submitCode", "acme");
        assertTrue("progress while the code is checked", screen.asked("showTitle"));
        assertTrue(screen.failure() instanceof ConnectionServiceException);
        assertTrue(screen.asked("finishLoading"));
    }
}
