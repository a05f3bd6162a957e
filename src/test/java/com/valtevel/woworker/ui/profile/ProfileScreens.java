package com.valtevel.woworker.ui.profile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

/** Opens the profile area's screens as the app opens them. */
public final class ProfileScreens {

    private ProfileScreens() {
    }

    /**
     * Builds the screen and shows it. The base screen asks the platform for its notification
     * manager, and the area's custom views for a layout inflater, under hidden names; the
     * platform here is given those services under the names the code asks for.
     */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), screen);
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        T created = controller.get();
        ShadowContextImpl context = Shadow.extract(created.getBaseContext());
        context.setSystemService(security.text.decoder.StringDecoder.decode(-473845626759196L),
                RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class));
        for (String inflater : new String[]{
                security.text.decoder.StringDecoder.decode(-473901461334044L),
                security.text.decoder.StringDecoder.decode(-473970180810780L),
                encoding.strings.StringDecoder.decode(-221748226353180L)}) {
            context.setSystemService(inflater, created.getLayoutInflater());
        }
        T activity = controller.setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
