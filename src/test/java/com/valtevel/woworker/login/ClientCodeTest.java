/*
 * Follows the client-code flow from the login screen's LoginManager to the client-code presenter.
 * The presenter is built by name on a ViewDouble that records what it asks of its view. An empty
 * code gives a non-empty message and never shows the progress title. A real code shows progress,
 * then ends in ConnectionServiceException, which reaches the screen before finishLoading.
 */
package com.valtevel.woworker.login;

import static org.junit.Assert.*;

import android.content.Intent;

import com.valtevel.woworker.ViewDouble;
import com.valtevel.woworker.auth.login.LoginManager;
import com.valtevel.woworker.ui.login.client_code.ClientCodeActivity;
import com.valtevel.woworker.ui.login.login.LoginActivity;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Entering a client code: the login screen's button, the screen's presenter, remote source and request. */
@RunWith(RobolectricTestRunner.class)
public class ClientCodeTest {

    @Test
    public void codeIsSentAndTheFailureReachesTheScreen() throws Exception {
        Intent intent = new LoginManager(Robolectric.buildActivity(LoginActivity.class).get()).buildClientCodeIntent();
        assertEquals(ClientCodeActivity.class.getName(), intent.getComponent().getClassName());
        ViewDouble screen = new ViewDouble(ClientCodeActivity.class, intent);
        // The presenter class name is built from the activity's package, so the test reaches a
        // type it does not import.
        Object presenter = screen.make(ClientCodeActivity.class.getPackage().getName() + ".ClientCodePresenterImpl");
        ViewDouble.call(presenter, "submitCode", "");
        // Index 1 of the last recorded showMessage arguments holds the message text.
        assertFalse(((String) screen.last("showMessage")[1]).isEmpty());
        assertFalse("an empty code sends nothing", screen.asked("showTitle"));
        ViewDouble.call(presenter, "submitCode", "acme");
        // showTitle is the view call that starts progress, so it marks that the request was sent.
        assertTrue("progress while the code is checked", screen.asked("showTitle"));
        assertTrue(screen.failure() instanceof ConnectionServiceException);
        assertTrue(screen.asked("finishLoading"));
    }
}
