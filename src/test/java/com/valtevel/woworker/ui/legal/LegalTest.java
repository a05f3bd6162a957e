/*
 * Drives the settings history and legal text presenters over ViewDouble screens hosted by a plain
 * Robolectric activity created after sign-in. Their server calls finish later, so the tests poll
 * with AppTestSupport.waitFor instead of asserting right after the call. The acceptance test
 * counts errorService calls before submitting, so the failure of the send can be told apart from
 * the earlier fetch failure.
 */
package com.valtevel.woworker.ui.legal;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.valtevel.woworker.AppTestSupport;
import com.valtevel.woworker.ViewDouble;
import com.valtevel.woworker.beans.Legal;
import com.valtevel.woworker.ui.settings.legal.SettingsLegalPresenter;
import com.valtevel.woworker.ui.settings.legal.SettingsLegalView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The legal texts: their history in settings, and reading and accepting one. */
@RunWith(RobolectricTestRunner.class)
public class LegalTest {

    private Activity activity;

    @Before
    public void signIn() {
        AppTestSupport.signIn();
        // A bare Activity built through setup serves as the host for both screens.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void historyWithNothingCachedIsAskedOfTheServer() {
        SettingsLegalView view = new ViewDouble(activity).as(SettingsLegalView.class);
        // ViewDouble.of gets back the double behind the view, so its recorded calls can be
        // queried.
        ViewDouble screen = ViewDouble.of(view);

        // The constructor alone starts loading; with nothing cached, no history is shown and the
        // server is asked.
        new SettingsLegalPresenter(view);

        assertFalse(screen.asked("showHistories"));
        assertTrue(screen.asked("showTitle"));
        assertTrue(AppTestSupport.waitFor(() -> screen.asked("errorService")));
    }

    @Test
    public void legalTextIsFetchedThenAcceptanceIsSent() {
        LegalView view = new ViewDouble(activity).as(LegalView.class);
        ViewDouble screen = ViewDouble.of(view);
        LegalPresenterImpl presenter = new LegalPresenterImpl(view);
        // An empty intent carries no pending texts, so start has to request one.
        presenter.readIntent(new Intent());

        // With no pending texts in the intent the screen asks for one; here that request fails.
        presenter.start();
        assertTrue(AppTestSupport.waitFor(() -> screen.asked("errorService")));

        // The text as the server sends it: shown, with the answer to confirm.
        Legal legal = new Gson().fromJson("{\"id\":\"4\",\"title\":\"Privacy\",\"question\":\"I agree\","
                + "\"mandatory\":1,\"accepted\":0,\"response_date\":\"\"}", Legal.class);
        // The received text is passed on unchanged: showLegal gets the same instance.
        presenter.onLegalReceived(legal);
        assertSame(legal, screen.arg("showLegal", 0));

        // Submitting the answer unchanged is refused; accepting sends it.
        presenter.submit();
        assertTrue(screen.asked("showMessage"));
        // The count taken here makes the wait below require a new error that comes after
        // accepting.
        int errors = screen.count("errorService");
        presenter.setAccepted(true);
        presenter.submit();
        // The text is marked accepted before the send completes.
        assertTrue(legal.isAccepted());
        assertTrue(AppTestSupport.waitFor(() -> screen.count("errorService") > errors));
        // The send failed, so the screen is not closed with a result.
        assertFalse(screen.asked("finishWithResult"));
    }
}
