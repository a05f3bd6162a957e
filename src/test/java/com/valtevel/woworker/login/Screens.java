package com.valtevel.woworker.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.valtevel.woworker.AppTestSupport;
import com.valtevel.woworker.auth.login.LoginManager;
import com.valtevel.woworker.ui.login.login.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;

import security.text.decoder.StringDecoder;

/** Opens the login area's screens as the app opens them, and reads what they show. */
final class Screens {

    private Screens() {
    }

    /**
     * Builds the screen and shows it. The screens' base class asks the platform for its
     * notification manager and layout inflater under hidden names; before each screen is created
     * the platform here is given those services under the names the code asks for, as the device
     * knows them.
     */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        if (intent.getComponent() == null) {
            intent.setClass(RuntimeEnvironment.getApplication(), screen);
        }
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(NAMED_SERVICES);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static final Application.ActivityLifecycleCallbacks NAMED_SERVICES = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
            ShadowContextImpl context = Shadow.extract(activity.getBaseContext());
            context.setSystemService(StringDecoder.decode(-473845626759196L),
                    activity.getSystemService(NotificationManager.class));
            context.setSystemService(StringDecoder.decode(-473901461334044L), activity.getLayoutInflater());
            context.setSystemService(StringDecoder.decode(-473970180810780L), activity.getLayoutInflater());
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
    };

    /** The login screen's helper, which builds the intents of its buttons. */
    static LoginManager loginManager() {
        return new LoginManager(Robolectric.buildActivity(LoginActivity.class).get());
    }

    /** Waits for the message dialog the screen shows (not its progress); null if none comes. */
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

    static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Whether a progress dialog was shown, i.e. a request was started. */
    static boolean progressShown() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog) {
                return true;
            }
        }
        return false;
    }
}
