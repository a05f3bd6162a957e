/*
 * Calls BaseActivity.handleMaintenanceMode on an uncreated login screen in three steps. All steps
 * use one activity, so the static maintenance flag carries from step to step. Mode 0 returns false
 * and starts nothing. Mode 2 opens MaintenanceActivity with the message, sets the flag and leaves
 * the screen open. Mode 1 then returns false, clears the flag and sends the user to the main
 * screen with the task cleared.
 */
package com.valtevel.woworker.login;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.valtevel.woworker.MainLeftActivity;
import com.valtevel.woworker.ui.login.login.LoginActivity;
import com.valtevel.woworker.ui.maintenance.MaintenanceActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import security.text.decoder.StringDecoder;

/** Maintenance mode as a screen handles it (BaseActivity.handleMaintenanceMode), on the login screen. */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceTest {

    @After
    public void leaveMaintenance() {
        // The maintenance flag is static, so resetting it keeps a failed run from leaving later
        // tests in maintenance mode.
        MaintenanceActivity.setMaintenanceMode(false);
    }

    @Test
    public void maintenanceScreenOpensInModeTwoAndGivesWayToTheMainScreenAfter() {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).get();
        assertFalse("no maintenance: nothing happens", screen.handleMaintenanceMode(0, null));
        assertNull(shadowOf(screen).getNextStartedActivity());

        assertTrue(screen.handleMaintenanceMode(2, "Back soon"));
        Intent maintenance = shadowOf(screen).getNextStartedActivity();
        assertEquals(MaintenanceActivity.class.getName(), maintenance.getComponent().getClassName());
        // The message travels under the key produced by StringDecoder.decode.
        assertEquals("Back soon", maintenance.getStringExtra(StringDecoder.decode(-474219288913948L)));
        assertTrue(MaintenanceActivity.isMaintenanceMode());
        assertFalse(screen.isFinishing());

        // Mode 1 with the flag already set ends maintenance: the call returns false, yet it starts
        // the main screen and finishes this one.
        assertFalse("maintenance over", screen.handleMaintenanceMode(1, null));
        Intent main = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainLeftActivity.class.getName(), main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(screen.isFinishing());
        assertFalse(MaintenanceActivity.isMaintenanceMode());
    }
}
