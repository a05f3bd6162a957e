package com.valtevel.woworker.ui.settings_notifications;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.valtevel.woworker.AppTestSupport;
import com.valtevel.woworker.ui.settings.ScreenRecorder;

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
        SettingsView view = ScreenRecorder.screen(SettingsView.class, Robolectric.buildActivity(Activity.class).setup().get());
        ScreenRecorder screen = ScreenRecorder.of(view);

        SettingsPresenterImpl presenter = new SettingsPresenterImpl(view, new Intent());
        presenter.fetchSettings();
        assertTrue(screen.called("showToolbarTitle"));
        assertTrue(AppTestSupport.waitFor(() -> screen.called("errorService")));

        // Clearing the disconnection hours is sent too, and fails the same way.
        int errors = screen.count("errorService");
        presenter.updateTimeRange(null, null);
        assertTrue(AppTestSupport.waitFor(() -> screen.count("errorService") > errors));
    }
}
