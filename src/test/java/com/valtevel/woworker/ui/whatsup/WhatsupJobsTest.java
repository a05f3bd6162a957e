package com.valtevel.woworker.ui.whatsup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.LinearLayout;

import com.cristianlay.celeste.R;
import com.google.gson.Gson;
import com.valtevel.woworker.AppTestSupport;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.PostponeSurveyInfo;
import com.valtevel.woworker.data.model.WhatsupResponse;
import com.valtevel.woworker.storage.LocalStorage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The whatsup card of pending items: when it opens, what it lists, and closing it. */
@RunWith(RobolectricTestRunner.class)
public class WhatsupJobsTest {

    /** One mandatory survey pending, nothing else. */
    private static final String PENDING = "{\"posts\":[],\"legal_texts\":[],\"processes\":[],"
            + "\"surveys\":[{\"id\":\"42\",\"title\":\"Team climate\",\"mandatory\":1}]}";

    private WhatsupResponse pending;

    @Before
    public void signIn() {
        AppTestSupport.signIn();
        pending = new Gson().fromJson(PENDING, WhatsupResponse.class);
    }

    @Test
    public void aPendingMandatorySurveyOpensTheCard() {
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();

        assertTrue(new WhatsupLauncher(host).showIfNeeded(pending));

        Intent next = AppTestSupport.nextStarted(host);
        assertNotNull(next);
        assertEquals(WhatsupActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theCardListsTheSurveyUnderItsSection() {
        WhatsupActivity card = openCard();

        LinearLayout items = card.findViewById(R.id.container);
        assertEquals(2, items.getChildCount());
    }

    @Test
    public void closingWithAMandatorySurveyCountsAsAPostponement() {
        WhatsupActivity card = openCard();

        card.onBackPressed();

        PostponeSurveyInfo stored = LocalStorage.getInstance(RuntimeEnvironment.getApplication())
                .getPostponeSurvey().searchInfoSurveyById("42");
        assertNotNull(stored);
        assertEquals(1, stored.getCountPostpone());
        assertTrue(AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null));
    }

    private WhatsupActivity openCard() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), WhatsupActivity.class)
                .putExtra(strings.decoding.runtime.StringDecoder.decode(-467729593329692L), pending);
        return Robolectric.buildActivity(WhatsupActivity.class, open).setup().get();
    }
}
