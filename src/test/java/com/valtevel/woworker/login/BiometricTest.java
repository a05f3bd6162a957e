/*
 * Drives the biometric gate's exits on an activity that is built but not created. A recognised
 * user leaves with result code 136 and the gate finishes. A restricted user who confirms log-out
 * in the presenter's dialog is sent to login with the task cleared. A retried login whose reload
 * returns status 1 starts nothing and leaves the stored session in place. The first two tests set
 * the static BiometricActivity.active flag, which the gate must clear on leaving; the After method
 * resets it.
 */
package com.valtevel.woworker.login;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.valtevel.woworker.AppTestSupport;
import com.valtevel.woworker.auth.login.LoginPresenter;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.repository.ApiResponse;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.ui.biometric.BiometricActivity;
import com.valtevel.woworker.ui.login.login.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The biometric gate's ways out: recognised, or leaving the account through its login presenter. */
@RunWith(RobolectricTestRunner.class)
public class BiometricTest {

    /**
     * Runs after every test because active is static: a test that fails before the gate clears it
     * would otherwise leave it true for the next test in the same JVM.
     */
    @After
    public void closeGate() {
        BiometricActivity.active = false;
    }

    @Test
    public void recognisedUserPassesTheGate() {
        BiometricActivity gate = Robolectric.buildActivity(BiometricActivity.class).get();
        // Set after building, so the assertion below shows that the success callback, not
        // construction, clears the flag.
        BiometricActivity.active = true;

        gate.onAuthenticationSuccessful();

        // The success result code is compared as the literal 136.
        assertEquals(136, shadowOf(gate).getResultCode());
        assertTrue(gate.isFinishing());
        assertFalse(BiometricActivity.active);
    }

    @Test
    public void guestLeavingFromTheGateGoesBackToLogin() {
        SessionResponse session = AppTestSupport.signIn();
        // Restriction status 1 is the value under which a confirmed log-out is expected to lead
        // back to login.
        session.setRestrictionStatus(1);
        BiometricActivity gate = Robolectric.buildActivity(BiometricActivity.class).get();
        BiometricActivity.active = true;

        // The gate's log-out button: its presenter asks, and the user confirms.
        new LoginPresenter(gate, session, null).showRetryDialog();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent login = AppTestSupport.nextStarted(gate);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // CLEAR_TASK is tested as a single bit, since other flags may be set alongside it.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(gate.isFinishing());
        assertFalse(BiometricActivity.active);
    }

    @Test
    public void retriedLoginWhoseReloadSucceedsKeepsTheAccount() {
        SessionResponse session = AppTestSupport.signIn();
        BiometricActivity gate = Robolectric.buildActivity(BiometricActivity.class).get();

        // The retry's user-data reload, shown with progress, comes back OK.
        new LoginPresenter(gate, session, null)
                .onRequestSuccess(new Gson().fromJson("{\"status\":1}", ApiResponse.class), true);

        // No started activity means neither log-out nor login was triggered, and the session
        // string written by signIn must still be non-empty.
        assertNull(shadowOf(gate).getNextStartedActivity());
        assertFalse(LocalStorage.getInstance(gate).getString(CacheKeys.getSessionKey()).isEmpty());
    }
}
