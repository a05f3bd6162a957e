/*
 * Drives LoginPresenterImpl against a hand-written LoginView and checks LoginActivity's move to
 * the main screen. The view records what the tests assert on: the last error passed to
 * errorService and the last message body from showMessage. It also counts startLoading and
 * showTitle calls as the sign that a request is in progress. Its Activity and Context getters all
 * return one LoginActivity that Robolectric built without creating, so the presenter has a real
 * context.
 */
package com.valtevel.woworker.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.AppTestSupport;
import com.valtevel.woworker.MainLeftActivity;
import com.valtevel.woworker.data.model.LoginConfig;
import com.valtevel.woworker.ui.login.login.LoginActivity;
import com.valtevel.woworker.ui.login.login.LoginPresenterImpl;
import com.valtevel.woworker.ui.login.login.LoginView;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Logging in from the form, through the login presenter, model and request as the screen joins them. */
@RunWith(RobolectricTestRunner.class)
public class LoginFormTest {

    /** The screen's side of the contract, as the login screen would show it. */
    private static class Screen implements LoginView {
        /**
         * Built with get() only, so no lifecycle method runs on it. It serves as context and host
         * for the presenter.
         */
        final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).get();
        HappyException error;
        String message;
        /**
         * Both startLoading and showTitle add to this count, because either one shows that a
         * request started.
         */
        int loading;

        @Override public void resetViews() { }
        @Override public void showUserData(LoginConfig user, int option) { }
        @Override public void setToolbarTitle(String title) { }
        @Override public void goToMain(int option, boolean isRegister) { }
        @Override public void errorService(HappyException exception) { error = exception; }
        @Override public void closeLoginForm() { }
        @Override public void setResultAndFinish() { }
        @Override public void hideForgotButton() { }
        @Override public void rememberCredentials() { }
        @Override public void startLoading(String message) { loading++; }
        @Override public Activity getActivity() { return activity; }
        @Override public void showTitle(String message) { loading++; }
        @Override public void showMessage(String title, String message) { this.message = message; }
        @Override public void finishLoading() { }
        @Override public Context getContext() { return activity; }
        @Override public Activity getHostActivity() { return activity; }
    }

    @Test
    public void typedCredentialsGoToTheLoginRequestWhoseFailureIsShown() {
        Screen screen = new Screen();
        LoginPresenterImpl presenter = new LoginPresenterImpl(screen, new Intent());
        presenter.loginWithPassword("ana@example.com", "secret");
        // waitFor polls until the request's failure reaches errorService. Here the request fails
        // with ConnectionServiceException.
        assertTrue("the request ends in the failure path", AppTestSupport.waitFor(() -> screen.error != null));
        assertTrue(screen.error instanceof ConnectionServiceException);
        assertTrue("the request showed its progress", screen.loading > 0);
        // The failed request reports through errorService only and never reaches showMessage.
        assertNull(screen.message);
    }

    @Test
    public void emptyFieldsAreRefusedBeforeAnyRequest() {
        Screen screen = new Screen();
        LoginPresenterImpl presenter = new LoginPresenterImpl(screen, new Intent());
        presenter.loginWithPassword("", "");
        assertTrue(screen.message != null && !screen.message.isEmpty());
        // The result of the wait is ignored. The wait only gives a stray request time to fail, and
        // the error must still be null afterwards.
        AppTestSupport.waitFor(() -> screen.error != null);
        assertNull(screen.error);
        // Zero means neither startLoading nor showTitle ran, so the empty fields were refused
        // before any request.
        assertEquals(0, screen.loading);
    }

    @Test
    public void aLoginOfAnotherMenuTypeOpensTheMainScreenToo() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).get();
        // Option 2 is a menu type other than 1, and it still starts MainLeftActivity.
        activity.goToMain(2, false);
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the next screen is named", main.getComponent());
        assertEquals(MainLeftActivity.class.getName(), main.getComponent().getClassName());
    }
}
