package com.valtevel.woworker.tickets;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.valtevel.woworker.AppTestSupport;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;

import decoder.StringDecoder;

/** Opens the screens of tickets, processes, documents and the wiki as the app opens them. */
final class Screens {

    /**
     * The names the layout inflater is asked for under: the base class, the button, the ticket
     * document row, the category tile, the empty view, the question option, the post preview, the
     * calendar, the photo picker, the group badge of a process card, and the form with its section
     * and its thirteen kinds of field.
     */
    private static final long[] INFLATER_NAMES = {-473901461334044L, -473970180810780L,
            -221748226353180L, -212587061110812L, -326691457263644L, -172480656500764L,
            -212273528498204L, -180542310115356L, -176457796216860L, -163577189296156L,
            -218449691469852L, -167446954829852L, -167223616530460L,
            -169366805211164L, -169929445926940L, -169998165403676L, -170315992983580L,
            -170655295399964L, -170981712914460L, -171187871344668L, -171256590821404L,
            -171351080101916L, -171733332191260L, -172149944018972L};

    private Screens() {
    }

    static Intent intent(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /**
     * Builds the screen and shows it. The screens' base class asks the platform for its
     * notification manager and layout inflater under hidden names; the platform here is given
     * those services under the names the code asks for, as the device knows them.
     */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        T created = controller.get();
        ShadowContextImpl context = Shadow.extract(created.getBaseContext());
        context.setSystemService(StringDecoder.decode(-473845626759196L),
                RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class));
        for (long inflater : INFLATER_NAMES) {
            context.setSystemService(StringDecoder.decode(inflater), created.getLayoutInflater());
        }
        T activity = controller.setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Waits for a dialog that is not a progress dialog; null if none comes. */
    static Dialog message() {
        Dialog[] shown = new Dialog[1];
        AppTestSupport.waitFor(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            if (latest != null && latest.isShowing() && !(latest instanceof android.app.ProgressDialog)) {
                shown[0] = latest;
            }
            return shown[0] != null;
        });
        return shown[0];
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

    static String text(Dialog dialog) {
        TextView message = dialog.findViewById(android.R.id.message);
        return message == null ? "" : message.getText().toString();
    }
}
