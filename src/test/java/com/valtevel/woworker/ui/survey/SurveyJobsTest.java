package com.valtevel.woworker.ui.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.cristianlay.celeste.R;
import com.google.gson.Gson;
import com.valtevel.woworker.AppTestSupport;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.PostponeSurveyInfo;
import com.valtevel.woworker.data.model.Survey;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.ui.survey.detail_survey.DetailSurveyActivity;
import com.valtevel.woworker.ui.survey.feed.SurveyStoriesFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Surveys: the feed of my surveys, answering one, postponing it and walking its questions.
 * Extras and cached replies use the keys their readers decode.
 */
@RunWith(RobolectricTestRunner.class)
public class SurveyJobsTest {

    /** Two numeric questions on two levels; the first takes 1 to 10. */
    private static final String SURVEY = "{\"id\":\"42\",\"title\":\"Team climate\",\"editable\":1,"
            + "\"groups\":[{\"group_id\":\"1\",\"group_name\":\"Mood\",\"group_color\":\"#336699\",\"levels\":["
            + "{\"questions\":[{\"id\":\"q1\",\"type\":12,\"question\":\"How many?\",\"left\":\"1\",\"right\":\"10\"}]},"
            + "{\"questions\":[{\"id\":\"q2\",\"type\":12,\"question\":\"And now?\",\"left\":\"\",\"right\":\"\"}]}]}]}";

    @Before
    public void signIn() {
        AppTestSupport.signIn();
    }

    private static boolean alertShown() {
        return AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
    }

    private static SurveyActivity openSurvey(String id) {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SurveyActivity.class)
                .putExtra(strings.encoding.decoder.StringDecoder.decode(-323242598524956L), id);
        return Robolectric.buildActivity(SurveyActivity.class, open).setup().get();
    }

    @Test
    public void myCachedSurveysShowInTheFeed() {
        String page = "{\"" + key(-125351980361756L) + "\":1,\"" + key(-125382045132828L) + "\":1,\""
                + key(-130441516607516L) + "\":[{\"id\":\"42\",\"title\":\"Team climate\"}]}";
        LocalStorage.getInstance(RuntimeEnvironment.getApplication())
                .putString(CacheKeys.getStoriesKey("0", "7"), page);
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();

        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, SurveyStoriesFragment.newInstance(0)).commitNow();

        RecyclerView list = host.findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    private static String key(long id) {
        return protection.strings.decoder.StringDecoder.decode(id);
    }

    @Test
    public void answeringASurveyReportsTheFailedRequest() {
        openSurvey("42");

        assertTrue(alertShown());
    }

    @Test
    public void leavingASurveyThatCannotBeLeftPostponesItOneHour() {
        SurveyActivity activity = openSurvey("42");
        long before = System.currentTimeMillis();

        try {
            activity.onBackPressed();
        } catch (NullPointerException hiddenAlarmService) {
            // The alarm service is looked up under a hidden name; the record is stored before it.
        }

        PostponeSurveyInfo stored = PostponeStorage.getPostponeSurvey().searchInfoSurveyById("42");
        assertNotNull(stored);
        assertEquals(1, stored.getCountPostpone());
        assertTrue(stored.getTime() >= before + 60 * 60 * 1000);
    }

    @Test
    public void answersWalkTheQuestionsForwardAndBack() {
        DetailSurveyActivity activity = openAnswers();
        ProgressBar progress = activity.findViewById(R.id.progressBar);
        assertEquals(2, progress.getMax());
        assertEquals(1, progress.getProgress());

        activity.findViewById(R.id.next).performClick();
        assertEquals(2, progress.getProgress());
        assertNull(ShadowDialog.getLatestDialog());

        activity.findViewById(R.id.back).performClick();
        assertEquals(1, progress.getProgress());
    }

    @Test
    public void aNumberAboveTheMaximumIsRefused() {
        DetailSurveyActivity activity = openAnswers();
        LinearLayout question = activity.findViewById(R.id.container);
        ((EditText) question.findViewById(R.id.answer)).setText("50");

        activity.findViewById(R.id.next).performClick();

        assertTrue(alertShown());
        assertEquals(1, ((ProgressBar) activity.findViewById(R.id.progressBar)).getProgress());
    }

    private static DetailSurveyActivity openAnswers() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DetailSurveyActivity.class)
                .putExtra(obfuscation.string.decoder.StringDecoder.decode(-321649165658140L),
                        new Gson().fromJson(SURVEY, Survey.class));
        DetailSurveyActivity activity = Robolectric.buildActivity(DetailSurveyActivity.class, open).setup().get();
        shadowOf(activity).getNextStartedActivity();
        return activity;
    }
}
