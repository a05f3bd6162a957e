/*
 * Robolectric tests of the whatsup card, the card that lists pending items. Each test signs in and
 * parses PENDING afresh. WhatsupLauncher is checked against a real BaseActivity, and
 * WhatsupControllerImpl against a ViewDouble used as WhatsupView, which gets the response through
 * the card helper. The closing test reads the postponement back from LocalStorage.
 */
package com.valtevel.woworker.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.cristianlay.celeste.R;
import com.google.gson.Gson;
import com.valtevel.woworker.AppTestSupport;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.ViewDouble;
import com.valtevel.woworker.beans.PostponeSurveyInfo;
import com.valtevel.woworker.customviews.whatsup.SurveyCardHolder;
import com.valtevel.woworker.data.model.WhatsupResponse;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.ui.whatsup.WhatsupActivity;
import com.valtevel.woworker.ui.whatsup.WhatsupLauncher;
import com.valtevel.woworker.ui.whatsup.WhatsupControllerImpl;
import com.valtevel.woworker.ui.whatsup.WhatsupView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The whatsup card of pending items: when it opens, what it lists, and closing it. */
@RunWith(RobolectricTestRunner.class)
public class WhatsupJobsTest {

    /** One mandatory survey pending, nothing else. */
    private static final String PENDING = "{\"posts\":[],\"legal_texts\":[],\"processes\":[],"
            + "\"surveys\":[{\"id\":\"42\",\"title\":\"Team climate\",\"mandatory\":1}]}";

    /**
     * Parsed before each test, so a change made by one test does not reach the next.
     */
    private WhatsupResponse pending;

    @Before
    public void signIn() {
        AppTestSupport.signIn();
        pending = new Gson().fromJson(PENDING, WhatsupResponse.class);
    }

    @Test
    public void aPendingMandatorySurveyOpensTheCard() {
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).get();

        // showIfNeeded is expected to return true for the pending mandatory survey and to start
        // WhatsupActivity on the host.
        assertTrue(new WhatsupLauncher(host).showIfNeeded(pending));

        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(WhatsupActivity.class.getName(), next.getComponent().getClassName());
    }

    private WhatsupControllerImpl card(ViewDouble screen) {
        // readArguments takes the response under the key the controller reads, and it runs before
        // the tests call loadData or onClose.
        WhatsupControllerImpl presenter = new WhatsupControllerImpl(screen.as(WhatsupView.class));
        Bundle extras = new Bundle();
        extras.putSerializable(strings.decoding.runtime.StringDecoder.decode(-467729593329692L), pending);
        presenter.readArguments(extras);
        return presenter;
    }

    @Test
    public void theCardListsTheSurveyUnderItsSection() {
        ViewDouble screen = new ViewDouble(WhatsupActivity.class);

        card(screen).loadData();

        // The survey section is headed by its icon drawable and followed by a row named Team
        // climate; the last separator is then hidden.
        assertEquals(R.drawable.grouppickercell_icon_surveys, screen.last("addItemView")[0]);
        SurveyCardHolder.SurveyItem row = (SurveyCardHolder.SurveyItem) screen.last("addActionItem")[0];
        assertEquals("Team climate", row.getName());
        assertTrue(screen.asked("hideLastSeparator"));
    }

    @Test
    public void closingWithAMandatorySurveyCountsAsAPostponement() {
        ViewDouble screen = new ViewDouble(WhatsupActivity.class);

        // Closing while the mandatory survey is still pending is expected to store a postponement
        // for survey 42 with a count of 1 and to show a message.
        card(screen).onClose();

        PostponeSurveyInfo stored = LocalStorage.getInstance(RuntimeEnvironment.getApplication())
                .getPostponeSurvey().searchInfoSurveyById("42");
        assertNotNull(stored);
        assertEquals(1, stored.getCountPostpone());
        assertTrue(screen.asked("showMessage"));
    }
}
