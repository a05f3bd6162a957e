package com.valtevel.woworker.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.AppTestSupport;
import com.valtevel.woworker.ui.biometric.BiometricActivity;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The biometric gate over a signed-in account (the device here has no biometrics). */
@RunWith(RobolectricTestRunner.class)
public class BiometricTest {

    @After
    public void closeGate() {
        BiometricActivity.active = false;
    }

    @Test
    public void gateStaysWhenBiometricsAreUnavailable() {
        AppTestSupport.signIn();
        BiometricActivity screen = Screens.open(BiometricActivity.class, new Intent());

        assertTrue(BiometricActivity.active);
        screen.onBackPressed();
        screen.findViewById(R.id.tvRetry).performClick();
        assertFalse(screen.isFinishing());
    }

    @Test
    public void leavingTheAccountReloadsItsDataAndShowsTheFailure() {
        AppTestSupport.signIn();
        BiometricActivity screen = Screens.open(BiometricActivity.class, new Intent());

        screen.findViewById(R.id.tvLogOut).performClick();
        Screens.alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertEquals(new ConnectionServiceException().getMessage(), Screens.message(Screens.alert()));
        assertTrue(Screens.progressShown());
    }
}
