/*
 * Checks that the notification settings presenter sets the toolbar title, fetches the settings and
 * sends a cleared disconnection time range, with each request's failure reported to the view.
 */
package com.valtevel.woworker.ui.settings_notifications;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.valtevel.woworker.AppTestSupport;
import com.valtevel.woworker.ViewDouble;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Notification settings and the digital disconnection hours. */
@RunWith(RobolectricTestRunner.class)
public class SettingsNotificationsTest {

    @Test
    public void settingsAndDisconnectionHoursAreAskedOfTheServer() {
        AppTestSupport.signIn();
        SettingsView view = new ViewDouble(Robolectric.buildActivity(Activity.class).setup().get()).as(SettingsView.class);
        ViewDouble screen = ViewDouble.of(view);

        // Built with an empty Intent, so there are no extras to read.
        SettingsPresenterImpl presenter = new SettingsPresenterImpl(view, new Intent());
        presenter.fetchSettings();
        assertTrue(screen.asked("showToolbarTitle"));
        assertTrue(AppTestSupport.waitFor(() -> screen.asked("errorService")));

        // Clearing the disconnection hours is sent too, and fails the same way.
        int errors = screen.count("errorService");
        // The count is taken before this call, so the wait below needs a new errorService and not
        // the one left from fetchSettings.
        presenter.updateTimeRange(null, null);
        assertTrue(AppTestSupport.waitFor(() -> screen.count("errorService") > errors));
    }
}
