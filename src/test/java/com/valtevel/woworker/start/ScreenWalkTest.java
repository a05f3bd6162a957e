package com.valtevel.woworker.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.AppTestSupport;
import com.valtevel.woworker.MainLeftActivity;
import com.valtevel.woworker.auth.login.LoginManager;
import com.valtevel.woworker.binding.ActivityClientCodeBinding;
import com.valtevel.woworker.binding.ForgotBinding;
import com.valtevel.woworker.binding.LoginBinding;
import com.valtevel.woworker.binding.RegisterBinding;
import com.valtevel.woworker.ui.login.client_code.ClientCodeActivity;
import com.valtevel.woworker.ui.login.create_account.register.RegisterActivity;
import com.valtevel.woworker.ui.login.forgot_password.forgot.ForgotActivity;
import com.valtevel.woworker.ui.login.login.LoginActivity;
import com.valtevel.woworker.ui.splash.SplashActivity;
import com.valtevel.woworker.ui.splash.SplashPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Function;

/**
 * The first screens on a phone of 360 x 740 dp, followed from the launch intent the way the code
 * moves on. Each screen stops in BaseActivity.onCreate under this host (a hidden service name), so
 * its window gets the layout that its onCreate inflates; then every view the code looks up (one
 * with an id) that shows must have a size, lie on the screen (scrolled to, inside a scroller) and
 * take a touch at its centre. Containers that the code fills and a closed side menu are passed over.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ScreenWalkTest {

    @Test
    public void theScreensFromTheStartShowEachControlOnScreenAndTakeItsTouch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        SplashActivity splash = show(SplashActivity.class, launch,
                a -> a.getLayoutInflater().inflate(R.layout.splash_view, null));
        new SplashPresenter(splash).start();
        Intent toLogin = AppTestSupport.nextStarted(splash);
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        LoginActivity login = show(LoginActivity.class, toLogin,
                a -> LoginBinding.inflate(a.getLayoutInflater()).getRoot());
        // Where the login's own controls lead: register, forgot password and client code (with no
        // tenant configuration yet), then the main screen once signed in.
        LoginManager intents = new LoginManager(login);
        show(RegisterActivity.class, intents.buildPrivacyIntent(null),
                a -> RegisterBinding.inflate(a.getLayoutInflater()).getRoot());
        show(ForgotActivity.class, intents.buildDeepLinkIntent(null),
                a -> ForgotBinding.inflate(a.getLayoutInflater()).getRoot());
        show(ClientCodeActivity.class, intents.buildClientCodeIntent(),
                a -> ActivityClientCodeBinding.inflate(a.getLayoutInflater()).getRoot());
        login.goToMain(1, false);
        Intent toMain = shadowOf(login).getNextStartedActivity();
        assertEquals(MainLeftActivity.class.getName(), toMain.getComponent().getClassName());
        show(MainLeftActivity.class, toMain, a -> a.getLayoutInflater().inflate(R.layout.activity_main_left, null));
    }

    /** Puts the screen's layout in its window, as its onCreate would, and checks each looked-up view. */
    private static <A extends Activity> A show(Class<A> screen, Intent intent, Function<A, View> layout) {
        ActivityController<A> controller = Robolectric.buildActivity(screen, intent);
        A activity = controller.get();
        View root = layout.apply(activity);
        fillAsTheCodeWould(root);
        activity.getWindow().setContentView(root);
        controller.visible();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup window = (ViewGroup) activity.getWindow().getDecorView();
        checkViews(screen.getSimpleName(), window, root);
        return activity;
    }

    /** Text and image views that the code fills get a word or a picture, so that their place can be seen. */
    private static void fillAsTheCodeWould(View view) {
        if (view instanceof TextView && !(view instanceof EditText) && ((TextView) view).getText().length() == 0) {
            ((TextView) view).setText("Text");
        }
        if (view instanceof ImageView && ((ImageView) view).getDrawable() == null) {
            ((ImageView) view).setImageResource(R.drawable.login_logo);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                fillAsTheCodeWould(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void checkViews(String screen, ViewGroup window, View view) {
        boolean closedDrawer = view.getParent() instanceof DrawerLayout
                && ((DrawerLayout.LayoutParams) view.getLayoutParams()).gravity != Gravity.NO_GRAVITY
                && !((DrawerLayout) view.getParent()).isDrawerOpen(view);
        boolean emptyContainer = view instanceof ViewGroup && ((ViewGroup) view).getChildCount() == 0;
        if (view.getVisibility() != View.VISIBLE || closedDrawer || emptyContainer) {
            return;
        }
        if (view.getId() != View.NO_ID) {
            String name = screen + " " + view.getResources().getResourceEntryName(view.getId());
            assertTrue(name + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            Rect place = new Rect(0, 0, view.getWidth(), view.getHeight());
            window.offsetDescendantRectToMyCoords(view, place);
            assertTrue(name + " lies off the screen at " + place.toShortString(),
                    place.left >= 0 && place.top >= 0 && place.right <= window.getWidth() && place.bottom <= window.getHeight());
            if (!(view instanceof ViewGroup)) {
                assertTrue(name + " doesn't take a touch at its centre", tap(window, view, place));
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                checkViews(screen, window, ((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static boolean tap(ViewGroup window, View view, Rect place) {
        Set<View> tapped = new HashSet<>();
        view.setOnClickListener(tapped::add);
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, place.exactCenterX(), place.exactCenterY(), 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, place.exactCenterX(), place.exactCenterY(), 0);
        window.dispatchTouchEvent(down);
        window.dispatchTouchEvent(up);
        shadowOf(Looper.getMainLooper()).idle();
        view.setOnClickListener(null);
        // A field takes its first touch as focus, a button as a click.
        return tapped.contains(view) || view.isFocused();
    }
}
