package com.valtevel.woworker.main;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

import decoder.StringDecoder;

/**
 * The screens ask the platform for its notification manager and layout inflater under hidden
 * names (BaseActivity, EmptyView, the chat's WritingView). Before each screen is created the platform here is given those
 * services under the names the code asks for, as the device knows them.
 */
final class NamedServices implements Application.ActivityLifecycleCallbacks {

    private static final long NOTIFICATIONS = -473845626759196L;
    private static final long[] INFLATERS = {-473901461334044L, -473970180810780L, -172480656500764L,
            -198727201646620L};

    private NamedServices() {
    }

    static void install() {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new NamedServices());
    }

    @Override
    public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
        ShadowContextImpl context = Shadow.extract(activity.getBaseContext());
        context.setSystemService(StringDecoder.decode(NOTIFICATIONS), activity.getSystemService(NotificationManager.class));
        for (long name : INFLATERS) {
            context.setSystemService(StringDecoder.decode(name), activity.getLayoutInflater());
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
