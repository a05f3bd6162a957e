package com.valtevel.woworker.ui.profile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.google.gson.Gson;
import com.valtevel.woworker.AppTestSupport;
import com.valtevel.woworker.beans.Vote;
import com.valtevel.woworker.data.model.ProfileResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A profile with its timeline, driven as ProfileFragment joins them: its presenter and data
 * source, with a double of the fragment. Requests fail here (the server address is hidden), so
 * each job runs to its failure path.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private final ViewRecorder fragment = new ViewRecorder();
    private ProfileActivity host;
    private ProfilePresenter presenter;

    @Before
    public void signIn() {
        AppTestSupport.signIn();
        host = Robolectric.buildActivity(ProfileActivity.class).get();
        presenter = new ProfilePresenter(fragment.view(ProfileScreenView.class, host));
    }

    /** My profile (no one named): it is mine, its detail is requested with progress, the failure shown. */
    @Test
    public void myProfileIsRequestedAndItsFailureShown() {
        presenter.restoreState(new Bundle());
        presenter.reset();

        assertTrue(presenter.isVisible());
        assertArrayEquals(new Object[]{false}, fragment.last("setEnabled"));
        assertNotNull(fragment.last("showTitle"));
        assertTrue(AppTestSupport.waitFor(() -> fragment.last("errorService") != null));
        assertNotNull(fragment.last("finishLoading"));
    }

    /** A coworker's profile, once it arrives, is titled with their name and 20 posts are asked for. */
    @Test
    public void aCoworkersProfileIsTitledAndItsPostsRequested() {
        Bundle state = new Bundle();
        state.putString(support.text.decoder.StringDecoder.decode(-281031659939868L), "8");
        presenter.restoreState(state);
        presenter.showCompany(new Gson().fromJson("{\"id\":\"8\",\"name\":\"Luis\",\"lastname\":\"Gil\"}",
                ProfileResponse.class));

        assertFalse(presenter.isVisible());
        String title = (String) fragment.last("showDialog")[0];
        assertTrue(title.startsWith("Luis") && title.endsWith("Gil"));
        assertEquals(20, presenter.totalStories);
        assertTrue(AppTestSupport.waitFor(() -> fragment.last("errorService") != null));
    }

    /** Reporting a post of the timeline sends the report with progress; its failure is shown. */
    @Test
    public void reportFromTheTimelineShowsProgressThenTheFailure() {
        presenter.onReactionSent("story-1", "2");

        assertNotNull(fragment.last("showTitle"));
        assertTrue(AppTestSupport.waitFor(() -> fragment.last("errorService") != null));
        assertNotNull(fragment.last("finishLoading"));
    }

    /** A vote chosen on a post goes out with progress; the data source hands its failure back. */
    @Test
    public void voteFromTheTimelineReportsTheFailure() {
        ViewRecorder listener = new ViewRecorder();
        ProfileDataSourceImpl source = new ProfileDataSourceImpl(host);
        source.setView(listener.view(ProfileView.class, host));
        source.sendVote("story-1", new Vote("3", false));

        assertNotNull(listener.last("showProgress"));
        assertTrue(AppTestSupport.waitFor(() -> listener.last("errorService") != null));
    }

    /** Following the profile shown (the confirm dialog's yes) is sent with progress; its failure shown. */
    @Test
    public void followIsSentWithProgressAndItsFailureShown() {
        presenter.restoreState(new Bundle());
        presenter.dismissDialog();

        assertNotNull(fragment.last("showTitle"));
        assertTrue(AppTestSupport.waitFor(() -> fragment.last("errorService") != null));
    }
}
