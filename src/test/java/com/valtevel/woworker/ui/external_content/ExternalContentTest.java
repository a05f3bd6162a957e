/*
 * Checks that the WebChromeClient made by ProgressBarPresenter.createChromeClient handles a page
 * alert itself: onJsAlert returns true and completes the JsResult so the page's script can
 * continue.
 */
package com.valtevel.woworker.ui.external_content;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** External web content: how its web view answers the page it shows. */
@RunWith(RobolectricTestRunner.class)
public class ExternalContentTest {

    @Test
    public void aPageAlertIsAnsweredSoItsScriptGoesOn() {
        Context context = RuntimeEnvironment.getApplication();
        WebChromeClient client = new ProgressBarPresenter(new ExternalContentFragment(), new ProgressBar(context))
                .createChromeClient();
        // Set by the JsResult's receiver, which runs only once the result is confirmed or
        // cancelled.
        boolean[] answered = {false};

        assertTrue(client.onJsAlert(new WebView(context), "https://example.com", "Saved",
                new JsResult(result -> answered[0] = true)));
        assertTrue(answered[0]);
    }
}
