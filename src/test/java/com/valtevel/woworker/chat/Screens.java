package com.valtevel.woworker.chat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.valtevel.woworker.AppTestSupport;
import com.valtevel.woworker.BaseActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;

/** Opens this area's screens as the app opens them, and reads what they show. */
final class Screens {

    /** Hidden names under which the screens and their views ask for a layout inflater. */
    private static final long[] INFLATER_NAMES = {-473901461334044L, -473970180810780L, -198727201646620L,
            -198151676028956L, -213471824373788L, -367635380496412L, -197992762239004L,
            -221748226353180L, -179369784043548L};

    private Screens() {
    }

    /**
     * Builds the screen and shows it. The screens ask the platform for the notification manager
     * and layout inflaters under hidden names; the platform here is given those services under
     * the names the code asks for, as the device knows them.
     */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        if (intent.getComponent() == null) {
            intent.setClass(RuntimeEnvironment.getApplication(), screen);
        }
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        T created = controller.get();
        ShadowContextImpl context = Shadow.extract(created.getBaseContext());
        context.setSystemService(f.b.a.a_2.a(-473845626759196L),
                RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class));
        for (long name : INFLATER_NAMES) {
            context.setSystemService(f.b.a.a_2.a(name), created.getLayoutInflater());
        }
        T activity = controller.setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** A plain screen holding the fragment, as the area screen holds its category's fragment. */
    static <F extends Fragment> F host(F fragment) {
        BaseActivity host = open(BaseActivity.class, new Intent());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** Waits for a message dialog (not a progress one); null if none comes. */
    static AlertDialog alert() {
        AlertDialog[] shown = new AlertDialog[1];
        AppTestSupport.waitFor(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            if (latest instanceof AlertDialog && latest.isShowing()) {
                shown[0] = (AlertDialog) latest;
            }
            return shown[0] != null;
        });
        return shown[0];
    }
}
