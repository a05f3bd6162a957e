package com.valtevel.woworker.events;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.valtevel.woworker.AppTestSupport;
import com.valtevel.woworker.BaseActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;

import security.text.decoder.StringDecoder;

/** Opens the events and surveys screens as the app opens them. */
final class Screens {

    private Screens() {
    }

    /**
     * Names under which the base class and the custom views of these screens (add-member and
     * add-photo views, whatsup card rows, survey question types and survey cards, calendar and
     * event date views) ask the platform for the layout inflater.
     */
    private static final long[] INFLATER = {-473901461334044L, -473970180810780L, -213471824373788L,
            -176457796216860L, -183441413040156L, -183510132516892L, -210521181841436L,
            -211010808113180L, -211341520594972L, -211994355623964L, -210924908767260L,
            -212080254969884L, -210435282495516L, -212402377517084L, -210753110075420L,
            -210667210729500L, -212273528498204L, -218449691469852L, -218999447283740L,
            -217865575917596L, -217934295394332L, -210323613345820L, -209533339363356L};

    /**
     * Builds the screen and shows it. The screens ask the platform for its notification manager
     * and layout inflater under hidden names; the platform here is given those services under the
     * names the code asks for, as the device knows them.
     */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return shown(screen, intent).get();
    }

    /** As {@link #open}, keeping the controller to drive the screen's lifecycle later. */
    static <T extends Activity> ActivityController<T> shown(Class<T> screen, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), screen);
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        T created = controller.get();
        ShadowContextImpl context = Shadow.extract(created.getBaseContext());
        context.setSystemService(StringDecoder.decode(-473845626759196L),
                RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class));
        for (long name : INFLATER) {
            context.setSystemService(StringDecoder.decode(name), created.getLayoutInflater());
        }
        controller.setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** A plain screen of the app, to hold a fragment. */
    static BaseActivity host() {
        return open(BaseActivity.class, new Intent());
    }

    /** Waits until a dialog shows, such as the message of a failed request. */
    static boolean dialogShown() {
        return AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
    }
}
