package com.valtevel.woworker.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.AppTestSupport;
import com.valtevel.woworker.MainLeftActivity;
import com.valtevel.woworker.ui.login.client_code.ClientCodeActivity;
import com.valtevel.woworker.ui.maintenance.MaintenanceActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The maintenance screen that any screen opens while the company is in maintenance mode. */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceTest {

    private static final String IN_MAINTENANCE = AppTestSupport.SESSION_JSON.replace(
            "\"config\":{", "\"config\":{\"mode\":2,\"mode_msg\":\"Back soon\",");

    @After
    public void leaveMaintenance() {
        MaintenanceActivity.setMaintenanceMode(false);
    }

    @Test
    public void maintenanceModeOpensTheMaintenanceScreen() {
        AppTestSupport.signIn(IN_MAINTENANCE);
        ClientCodeActivity screen = Screens.open(ClientCodeActivity.class, new Intent());

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MaintenanceActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(MaintenanceActivity.isMaintenanceMode());

        MaintenanceActivity maintenance = Screens.open(MaintenanceActivity.class, next);
        assertTrue(maintenance.findViewById(R.id.text_maintenance).isShown());
        // Back leaves the app (a new task) instead of closing the screen.
        maintenance.onBackPressed();
        Intent home = shadowOf(maintenance).getNextStartedActivity();
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertFalse(maintenance.isFinishing());
    }

    @Test
    public void endOfMaintenanceReturnsToTheMainScreen() {
        MaintenanceActivity.setMaintenanceMode(true);
        AppTestSupport.signIn();
        ClientCodeActivity screen = Screens.open(ClientCodeActivity.class, new Intent());

        assertEquals(MainLeftActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertFalse(MaintenanceActivity.isMaintenanceMode());
    }
}
