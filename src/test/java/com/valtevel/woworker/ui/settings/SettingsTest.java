/*
 * Checks the settings presenters by building each one on a view that ViewDouble plays for the
 * screen interface. The test sets canned return values with answer, and reads back the presenter's
 * calls with asked and arg. Every test except the last signs in first, so a session exists before
 * the presenter is built. Request outcomes arrive off the test thread, so they are polled with
 * waitFor or awaits rather than asserted at once.
 */
package com.valtevel.woworker.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.valtevel.woworker.AppTestSupport;
import com.valtevel.woworker.ViewDouble;
import com.valtevel.woworker.ui.settings.security.change_password.ChangePasswordPresenter;
import com.valtevel.woworker.ui.settings.security.change_password.ChangePasswordViewContract;
import com.valtevel.woworker.ui.settings.security.change_pin.ChangePinPresenter;
import com.valtevel.woworker.ui.settings.security.change_pin.ChangePinViewContract;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.network.calls.account.ChangePinCall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Settings: the language choice, changing the PIN and changing the password. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** The shared session, with no password expiry and a company that offers two languages. */
    private static final String SESSION = AppTestSupport.SESSION_JSON.replace("\"company\":{",
            "\"password_expiration\":\"\",\"company\":{\"languages\":[{\"key\":\"es\"},{\"key\":\"en\"}],");

    /**
     * One bare activity that has gone through setup hosts every ViewDouble here; JUnit builds a
     * fresh test instance, and so a fresh activity, for each test method.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void choosingALanguageAppliesIt() {
        // Signing in with SESSION instead of the default session supplies the two-language list
        // that the dialog assertion counts.
        AppTestSupport.signIn(SESSION);
        SettingsScreen view = new ViewDouble(activity).as(SettingsScreen.class);
        // ViewDouble.of returns the recorder behind the proxy, so calls made on view can be
        // inspected.
        ViewDouble screen = ViewDouble.of(view);
        SettingsPresenter presenter = new SettingsPresenter(view);

        presenter.showLoading();
        ((View.OnClickListener) screen.arg("setLanguageOption", 1)).onClick(null);
        // The dialog's options are its first argument; two entries match the es and en keys added
        // to SESSION.
        assertEquals(2, ((String[]) screen.arg("showLanguageDialog", 0)).length);
        // Index 1 picks the second listed language, so the stored language must become en.
        presenter.selectOption(1);

        assertEquals("en", StringUtils.getLanguage());
        assertTrue(screen.asked("setLanguageName"));
    }

    @Test
    public void pinChangeIsCheckedThenSent() {
        AppTestSupport.signIn();
        ChangePinViewContract view = new ViewDouble(activity).as(ChangePinViewContract.class);
        // The new PIN has three digits, so the first submit must fail the four-digit check.
        ViewDouble screen = ViewDouble.of(view).answer("getCurrentPin", "1234")
                .answer("getNewPin", "567").answer("getConfirmPin", "567");
        ChangePinPresenter presenter = new ChangePinPresenter(view);
        presenter.init();

        // A PIN of other than four digits is refused on the screen.
        presenter.onSubmit();
        assertTrue(screen.asked("showMessage"));
        // showTitle is expected only once the input passes the check, as the second submit shows.
        assertFalse(screen.asked("showTitle"));

        // A valid change is sent; the request fails here (hidden server address) and says so.
        screen.answer("getNewPin", "5678").answer("getConfirmPin", "5678");
        presenter.onSubmit();
        assertTrue(screen.asked("showTitle"));
        assertTrue(AppTestSupport.waitFor(() -> screen.asked("errorService")));
        // No success dialog confirms that the failed request did not take the success path.
        assertFalse(screen.asked("showSuccessDialog"));
    }

    @Test
    public void passwordChangeIsCheckedThenSent() {
        AppTestSupport.signIn();
        ChangePasswordViewContract view = new ViewDouble(activity).as(ChangePasswordViewContract.class);
        // The repeated password differs from the new one by one character, so the first submit
        // must be refused.
        ViewDouble screen = ViewDouble.of(view).answer("getCurrentPassword", "old-secret")
                .answer("getNewPassword", "new-secret").answer("getRepeatPassword", "new-secret2");
        ChangePasswordPresenter presenter = new ChangePasswordPresenter(view);
        presenter.init();

        // A repeated password that differs is refused on the screen.
        presenter.onSubmit();
        assertTrue(screen.asked("showMessage"));
        assertFalse(screen.asked("showTitle"));

        // Now both entries match, so the submit gets past the check and reaches the request.
        screen.answer("getRepeatPassword", "new-secret");
        presenter.onSubmit();
        assertTrue(AppTestSupport.waitFor(() -> screen.asked("errorService")));
    }

    /** The PIN change's extras go out in the request's body and come back with its success. */
    @Test
    public void pinChangeSendsItsExtras() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("pin", "5678");
        ViewDouble listener = new ViewDouble(activity);

        // sent returns what the call put out as its method followed by its body; the one-key
        // extras bundle becomes the JSON body.
        String sent = AppTestSupport.sent(() -> ChangePinCall.execute(UrlBuilder.buildChangePinUrl("s-7", "a", "b", null, null), extras,
                listener.as(ChangePinCall.Listener.class)));

        assertEquals("POST {\"pin\":\"5678\"}", sent);
        assertTrue(listener.awaits("onPinChanged"));
    }
}
