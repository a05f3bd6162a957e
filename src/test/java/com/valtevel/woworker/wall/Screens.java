package com.valtevel.woworker.wall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;

import com.valtevel.woworker.AppTestSupport;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;

/** Opens the wall area's screens as the app opens them, and reads what they show. */
final class Screens {

    /** Hidden names under which the screens and their views ask for a layout inflater. */
    private static final long[] INFLATER_NAMES = {-473901461334044L, -473970180810780L, -172480656500764L,
            -176457796216860L, -178661114439708L, -219755361527836L, -180542310115356L, -163577189296156L,
            -213918500972572L, -214644350445596L, -214176199010332L, -214244918487068L, -219325864798236L,
            -195501681207324L, -217865575917596L, -217934295394332L, -213471824373788L, -214914933385244L,
            -179872295217180L, -179941014693916L, -183737765783580L, -352126253590556L, -221748226353180L};
    /** Hidden names under which they ask for the keyboard. */
    private static final long[] KEYBOARD_NAMES = {-474412562442268L};

    private Screens() {
    }

    /** Help hints off, as the user may set them: the hint banner's colour is a hidden string. */
    static void helpOff() {
        RuntimeEnvironment.getApplication().getSharedPreferences("dimen_utils", 0).edit()
                .putBoolean("help_enabled", false).commit();
    }

    /**
     * Builds the screen and shows it. The screens ask the platform for the notification manager,
     * the keyboard and layout inflaters under hidden names; the platform here is given those
     * services under the names the code asks for, as the device knows them.
     */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return start(screen, intent).get();
    }

    /** As open, keeping the controller to move the screen through its life cycle. */
    static <T extends Activity> ActivityController<T> start(Class<T> screen, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), screen);
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        T created = controller.get();
        ShadowContextImpl context = Shadow.extract(created.getBaseContext());
        context.setSystemService(f.b.a.a_2.a(-473845626759196L),
                RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class));
        for (long name : INFLATER_NAMES) {
            context.setSystemService(f.b.a.a_2.a(name), created.getLayoutInflater());
        }
        for (long name : KEYBOARD_NAMES) {
            context.setSystemService(f.b.a.a_2.a(name),
                    RuntimeEnvironment.getApplication().getSystemService(InputMethodManager.class));
        }
        controller.setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** Waits for a message dialog (not a progress one); null if none comes. */
    static Dialog alert() {
        Dialog[] shown = new Dialog[1];
        AppTestSupport.waitFor(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            if ((latest instanceof AlertDialog || latest instanceof android.app.AlertDialog)
                    && !(latest instanceof android.app.ProgressDialog) && latest.isShowing()) {
                shown[0] = latest;
            }
            return shown[0] != null;
        });
        return shown[0];
    }

    static String message(Dialog dialog) {
        return ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Whether a progress dialog was shown, i.e. a request was started. */
    static boolean progressShown() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof android.app.ProgressDialog) {
                return true;
            }
        }
        return false;
    }
}
