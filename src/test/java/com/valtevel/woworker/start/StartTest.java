package com.valtevel.woworker.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.AppTestSupport;
import com.valtevel.woworker.MainLeftActivity;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.ui.login.login.LoginActivity;
import com.valtevel.woworker.ui.splash.SplashActivity;
import com.valtevel.woworker.ui.splash.SplashPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: the launcher intent opens the splash, whose presenter asks for the mode and the
 * config (both fail: the server's address is hidden) and then navigates. The screen is driven as
 * its onCreate joins it, up to the hidden service lookup that stops onCreate under this host.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private Intent startFrom(SplashActivity splash) {
        new SplashPresenter(splash).start();
        Intent next = AppTestSupport.nextStarted(splash);
        assertNotNull("the splash navigates after its requests fail", next);
        return next;
    }

    private SplashActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, launch).get();
    }

    @Test
    public void withoutAStoredSessionTheStartEndsOnTheLoginScreen() {
        Intent next = startFrom(launch());
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aStoredSessionOfMenuTypeOneOpensTheMainScreen() {
        AppTestSupport.signIn();
        SplashActivity splash = launch();
        // BaseActivity.onCreate's first step: the stored session.
        splash.account = SessionResponse.loadSession(LocalStorage.getInstance(splash), splash);
        Intent next = startFrom(splash);
        assertEquals(MainLeftActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aStoredSessionOfAnotherMenuTypeOpensTheMainScreenToo() {
        AppTestSupport.signIn(AppTestSupport.SESSION_JSON.replace("\"menu_type\":1", "\"menu_type\":2"));
        SplashActivity splash = launch();
        splash.account = SessionResponse.loadSession(LocalStorage.getInstance(splash), splash);
        Intent next = startFrom(splash);
        assertNotNull("the next screen is named", next.getComponent());
        assertEquals(MainLeftActivity.class.getName(), next.getComponent().getClassName());
    }
}
