/*
 * Robolectric tests of the survey features: the story feed, shown from LocalStorage and then
 * refreshed, a vote sent from the feed, the request for a survey, and placing the answer screen on
 * its first level. Feed presenters are made by class name under FEED, and SurveyPresenter is built
 * directly; each runs against a ViewDouble used as its view. The feed tests store a page under
 * CacheKeys.getStoriesKey before the presenter is made, so the cached page is already in place
 * when it is built. That page must use the envelope built by page.
 */
package com.valtevel.woworker.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valtevel.woworker.AppTestSupport;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.ViewDouble;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.Vote;
import com.valtevel.woworker.data.model.Survey;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.ui.survey.SurveyActivity;
import com.valtevel.woworker.ui.survey.detail.SurveyPresenter;
import com.valtevel.woworker.ui.survey.detail.SurveyScreen;
import com.valtevel.woworker.ui.survey.detail_survey.DetailSurveyActivity;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Surveys: the feed of my surveys, voting from it, answering a survey and walking its questions.
 * Extras and cached replies use the keys their readers decode.
 */
@RunWith(RobolectricTestRunner.class)
public class SurveyJobsTest {

    /**
     * Package prefix of the feed presenters and their view interface, used with make and as.
     */
    private static final String FEED = "com.valtevel.woworker.ui.survey.feed.";

    /** Two optional numeric questions on two levels. */
    private static final String SURVEY = "{\"id\":\"42\",\"title\":\"Team climate\",\"groups\":[{\"group_id\":\"1\","
            + "\"group_name\":\"Mood\",\"group_color\":\"\",\"levels\":["
            + "{\"questions\":[{\"id\":\"q1\",\"type\":12,\"question\":\"How many?\",\"left\":\"1\",\"right\":\"10\"}]},"
            + "{\"questions\":[{\"id\":\"q2\",\"type\":12,\"question\":\"And now?\",\"left\":\"\",\"right\":\"\"}]}]}]}";

    @Before
    public void signIn() {
        AppTestSupport.signIn();
    }

    /** A page of stories as the server sends it, in the envelope the parser reads. */
    private static String page(String stories) {
        // Wraps a stories array in an object with two fields set to 1 and the array under a third
        // field, all three names taken from key.
        return "{\"" + key(-125351980361756L) + "\":1,\"" + key(-125382045132828L) + "\":1,\""
                + key(-130441516607516L) + "\":" + stories + "}";
    }

    private static String key(long id) {
        // Turns an id into the field name used in the envelope.
        return protection.strings.decoder.StringDecoder.decode(id);
    }

    @Test
    public void myCachedSurveysShowAtOnceAndTheRefreshIsRequested() throws Exception {
        // Caches one story, survey 42, under the stories key for "0" and "7" before the feed
        // exists.
        LocalStorage.getInstance(RuntimeEnvironment.getApplication())
                .putString(CacheKeys.getStoriesKey("0", "7"), page("[{\"id\":\"42\",\"title\":\"Team climate\"}]"));
        ViewDouble feed = new ViewDouble(BaseActivity.class);

        // With an empty Bundle the feed is expected to show the cached page at once and then fail
        // its refresh.
        feed.make(FEED + "StoriesPresenter", new Bundle());

        // The story and the list's footer.
        assertEquals(2, ((RecyclerView.Adapter<?>) feed.last("setStoriesAdapter")[0]).getItemCount());
        assertTrue(feed.failure() instanceof ConnectionServiceException);
    }

    @Test
    public void theRefreshedPageReplacesTheCachedSurveys() throws Exception {
        // The same story JSON fills both the cache and the refresh. A count that stays at 2 shows
        // that the refresh replaced the cached entry instead of adding to it.
        String stories = "[{\"id\":\"42\",\"title\":\"Team climate\"}]";
        LocalStorage.getInstance(RuntimeEnvironment.getApplication())
                .putString(CacheKeys.getStoriesKey("0", "7"), page(stories));
        ViewDouble feed = new ViewDouble(BaseActivity.class);
        Object presenter = feed.make(FEED + "StoriesPresenter", new Bundle());

        // The refresh brings the same first page back.
        ViewDouble.call(presenter, "showStories", new ArrayList<>(Arrays.asList(new Gson().fromJson(stories, Story[].class))));

        // Still the one story and the footer.
        assertEquals(2, ((RecyclerView.Adapter<?>) feed.last("setStoriesAdapter")[0]).getItemCount());
    }

    @Test
    public void voteFromTheFeedIsSentAndTheFailureReachesIt() throws Exception {
        ViewDouble feed = new ViewDouble(BaseActivity.class);
        // make with no arguments builds the presenter, and setView links it to the feed, typed as
        // the feed's view interface loaded by name.
        Object model = feed.make(FEED + "SurveyStoriesPresenter");
        ViewDouble.call(model, "setView", feed.as(FEED + "SurveyStoriesView"));

        // A vote for survey 42 with option 4 and false, which must start loading and pass on its
        // failure.
        ViewDouble.call(model, "sendVote", "42", new Vote("4", false));

        assertTrue(feed.asked("startLoading"));
        assertTrue(feed.failure() instanceof ConnectionServiceException);
        assertFalse("no reload after a failed vote", feed.asked("refreshStories"));
    }

    @Test
    public void answeringASurveyAsksForItAndTheFailureReachesIt() {
        ViewDouble screen = new ViewDouble(SurveyActivity.class);
        Bundle args = new Bundle();
        // Survey id 42 is passed under the key the presenter reads; construction alone is expected
        // to request the survey.
        args.putString(decoder.StringDecoder.decode(-325918363150364L), "42");

        new SurveyPresenter(screen.as(SurveyScreen.class), args);

        assertTrue(screen.failure() instanceof ConnectionServiceException);
    }

    @Test
    public void answersStartOnTheFirstQuestionThatStillNeedsOne() throws Exception {
        ViewDouble screen = new ViewDouble(DetailSurveyActivity.class);
        // The whole parsed SURVEY goes in as the survey extra, with neither question answered.
        Intent intent = new Intent().putExtra(obfuscation.string.decoder.StringDecoder.decode(-321649165658140L),
                new Gson().fromJson(SURVEY, Survey.class));

        screen.make("com.valtevel.woworker.ui.survey.detail_survey.SurveyDetailPresenterImpl", intent);

        // Two levels give setTotalLevels 2, and the first question still needing an answer sits on
        // level 1. The assertion messages name setNavigationState's arguments from index 1 as
        // next, back and skip.
        assertEquals(2, screen.last("setTotalLevels")[0]);
        assertEquals(1, screen.last("setCurrentLevel")[0]);
        Object[] navigation = screen.last("setNavigationState");
        assertEquals("no answer yet: next is off", false, navigation[1]);
        assertEquals("first question: no way back", false, navigation[2]);
        assertEquals("an optional question can be skipped", true, navigation[3]);
    }
}
