package com.valtevel.woworker.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Intent;
import android.os.SystemClock;
import android.widget.EditText;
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
import com.valtevel.woworker.ui.survey.PostponeStorage;
import com.valtevel.woworker.ui.survey.SurveyActivity;
import com.valtevel.woworker.ui.survey.detail_survey.DetailSurveyActivity;
import com.valtevel.woworker.ui.survey.feed.SurveyStoriesFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;

/**
 * Surveys: the feed of my surveys, answering one, postponing it and walking its questions.
 * Extras and cached replies use the keys their readers decode.
 */
@RunWith(RobolectricTestRunner.class)
public class SurveyJobsTest {

    /** Two numeric questions on two levels; the first takes 1 to 10. */
    private static final String SURVEY = "{\"id\":\"42\",\"title\":\"Team climate\",\"editable\":1,"
            + "\"groups\":[{\"group_id\":\"1\",\"group_name\":\"Mood\",\"group_color\":\"\",\"levels\":["
            + "{\"questions\":[{\"id\":\"q1\",\"type\":12,\"question\":\"How many?\",\"left\":\"1\",\"right\":\"10\"}]},"
            + "{\"questions\":[{\"id\":\"q2\",\"type\":12,\"question\":\"And now?\",\"left\":\"\",\"right\":\"\"}]}]}]}";

    @Before
    public void signIn() {
        AppTestSupport.signIn();
    }

    private static SurveyActivity openSurvey(String id) {
        Intent open = new Intent()
                .putExtra(strings.encoding.decoder.StringDecoder.decode(-323242598524956L), id);
        return Screens.open(SurveyActivity.class, open);
    }

    @Test
    public void myCachedSurveysShowInTheFeed() {
        String page = "{\"" + key(-125351980361756L) + "\":1,\"" + key(-125382045132828L) + "\":1,\""
                + key(-130441516607516L) + "\":[{\"id\":\"42\",\"title\":\"Team climate\"}]}";
        LocalStorage.getInstance(RuntimeEnvironment.getApplication())
                .putString(CacheKeys.getStoriesKey("0", "7"), page);
        BaseActivity host = Screens.host();

        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, SurveyStoriesFragment.newInstance(0)).commitNow();

        // The story and the list's footer.
        RecyclerView list = host.findViewById(R.id.RecView);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    private static String key(long id) {
        return protection.strings.decoder.StringDecoder.decode(id);
    }

    @Test
    public void answeringASurveyReportsTheFailedRequest() {
        openSurvey("42");

        assertTrue(Screens.dialogShown());
    }

    @Test
    public void leavingASurveyThatCannotBeLeftPostponesItOneHourWithAReminder() {
        SurveyActivity activity = openSurvey("42");
        // The reminder's alarm service is asked for under a hidden name, given here as the device
        // knows it.
        AlarmManager alarms = RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class);
        ((ShadowContextImpl) Shadow.extract(activity.getBaseContext()))
                .setSystemService(strings.util.decoder.StringDecoder.decode(-491231654373404L), alarms);
        long before = System.currentTimeMillis();

        activity.onBackPressed();

        PostponeSurveyInfo stored = PostponeStorage.getPostponeSurvey().searchInfoSurveyById("42");
        assertEquals(1, stored.getCountPostpone());
        assertTrue(stored.getTime() >= before + 60 * 60 * 1000);
        ShadowAlarmManager.ScheduledAlarm reminder = shadowOf(alarms).getNextScheduledAlarm();
        assertTrue(reminder.getTriggerAtMs() >= SystemClock.elapsedRealtime() + 59 * 60 * 1000);
        assertTrue(activity.isFinishing());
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
        ((EditText) activity.findViewById(R.id.answer)).setText("50");

        activity.findViewById(R.id.next).performClick();

        assertTrue(Screens.dialogShown());
        assertEquals(1, ((ProgressBar) activity.findViewById(R.id.progressBar)).getProgress());
    }

    private static DetailSurveyActivity openAnswers() {
        Intent open = new Intent()
                .putExtra(obfuscation.string.decoder.StringDecoder.decode(-321649165658140L),
                        new Gson().fromJson(SURVEY, Survey.class));
        DetailSurveyActivity activity = Screens.open(DetailSurveyActivity.class, open);
        shadowOf(activity).getNextStartedActivity();
        return activity;
    }
}
