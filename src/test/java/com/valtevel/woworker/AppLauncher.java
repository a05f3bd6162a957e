/*
 * Walks the app screen by screen in one Robolectric test and records what each one shows. start
 * picks the first intent, builds and sets up each activity, lets settle advance the main looper
 * and poll for the activity that screen starts, then hands the screen to show, which prints the
 * tree through print and renders the decor view to a PNG. The walk ends after MAX_SCREENS screens,
 * when a screen starts nothing with a component, or when setup throws.
 */
package com.valtevel.woworker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The Android host's part, run under Robolectric: opens the manifest's launcher activity through
 * its launch intent (or the class named by -Dstart.activity), follows each activity that a screen
 * starts, prints each screen's visible view tree and saves a PNG of it under target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    /**
     * Caps the walk so screens that keep starting one another still end after six captures.
     */
    private static final int MAX_SCREENS = 6;

    @Test
    public void start() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // An empty property means the launch intent; a set one must be a fully qualified activity
        // class name.
        String named = System.getProperty("start.activity", "");
        Intent intent = named.isEmpty()
                ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                : new Intent().setClassName(context, named);
        for (int screen = 0; intent != null && screen < MAX_SCREENS; screen++) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
            try {
                // setup runs create, start, resume and makes the window visible, so a crash in any
                // of these lands in the catch.
                controller.setup();
            } catch (RuntimeException stopped) {
                // As a device would say "has stopped": the app's own exception, where it arose.
                System.out.println("== " + cls.getName() + " stopped: " + stopped);
                for (StackTraceElement frame : stopped.getStackTrace()) {
                    // Only the app's own frames are printed, leaving out framework and Robolectric
                    // frames.
                    if (frame.getClassName().startsWith("com.valtevel.")) {
                        System.out.println("   at " + frame);
                    }
                }
                // Returning ends the walk without failing the test, so the crash is reported only
                // through the printed lines.
                return;
            }
            Activity activity = controller.get();
            // Settling comes before show so the snapshot includes what timers and background work
            // changed.
            Intent next = settle(activity);
            show(activity);
            intent = next;
        }
    }

    /** Lets the screen's timers and background work run; returns the next activity it starts. */
    private static Intent settle(Activity activity) throws InterruptedException {
        // Forty rounds of 500 ms give up to 20 s of looper time, with a short real sleep each
        // round so background threads can post results.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Intent next = shadowOf(activity).getNextStartedActivity();
            // getNextStartedActivity removes the intent it returns, so one without a component is
            // dropped and polling goes on.
            if (next != null && next.getComponent() != null) {
                // Runs what the screen posted together with starting the next one.
                shadowOf(Looper.getMainLooper()).idle();
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    private static void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        String name = activity.getClass().getSimpleName();
        System.out.println("== " + activity.getClass().getName());
        print(root, 0);
        // A decor view not yet laid out is 0 wide, and createBitmap rejects a zero size, so this
        // yields a 1×1 image.
        int w = Math.max(1, root.getWidth());
        int h = Math.max(1, root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/start");
        dir.mkdirs();
        // Files are named by simple class name, so a screen visited twice overwrites its earlier
        // PNG.
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   saved target/start/" + name + ".png");
    }

    private static void print(View view, int depth) {
        // A view that is invisible or gone is skipped with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder("  ".repeat(depth + 1)).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                // Ids with no resource entry, such as generated ones, make this throw, so the raw
                // number is printed instead.
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        Rect r = new Rect();
        view.getGlobalVisibleRect(r);
        // The visible rectangle in window coordinates, printed as [left,top][right,bottom].
        line.append(' ').append(r.toShortString());
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), depth + 1);
            }
        }
    }
}
