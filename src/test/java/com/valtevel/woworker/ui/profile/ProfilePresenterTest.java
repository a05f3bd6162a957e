package com.valtevel.woworker.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.valtevel.woworker.AppTestSupport;
import com.valtevel.woworker.beans.Vote;
import com.valtevel.woworker.utils.exceptions.HappyException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The profile screen's presenter and data source (the screen itself stops in BaseActivity.onCreate,
 * whose notification service is looked up by a hidden name). Requests fail here: the server address
 * is hidden, so each job runs to its failure path.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfilePresenterTest {

    private final ViewRecorder screen = new ViewRecorder();
    private Activity host;

    @Before
    public void signIn() {
        AppTestSupport.signIn();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** My profile: nothing cached, the profile is requested with progress and its failure shown. */
    @Test
    public void ownProfileIsRequestedAndItsFailureShown() {
        ProfilePresenter presenter = new ProfilePresenter(screen.view(ProfileScreenView.class, host));
        presenter.restoreState(new Bundle());
        presenter.reset();

        assertEquals("showLoading", screen.calls.get(0).method);
        assertTrue(presenter.isVisible());
        assertTrue(screen.last("showTitle") != null);
        assertTrue(AppTestSupport.waitFor(() -> screen.last("errorService") != null));
        assertTrue(screen.last("errorService").args[0] instanceof HappyException);
        assertTrue(screen.last("finishLoading") != null);
    }

    /** Reporting a post of the timeline sends the report with progress; its failure is shown. */
    @Test
    public void reportFromTheTimelineShowsProgressThenTheFailure() {
        ProfilePresenter presenter = new ProfilePresenter(screen.view(ProfileScreenView.class, host));
        presenter.onReactionSent("story-1", "2");

        assertTrue(screen.last("showTitle") != null);
        assertTrue(AppTestSupport.waitFor(() -> screen.last("errorService") != null));
        assertTrue(screen.last("finishLoading") != null);
    }

    /** A vote on a post goes out with progress; the data source hands its failure to the view. */
    @Test
    public void voteFromTheTimelineReportsTheFailure() {
        ViewRecorder presenter = new ViewRecorder();
        ProfileDataSourceImpl source = new ProfileDataSourceImpl(host);
        source.setView(presenter.view(ProfileView.class, host));
        source.sendVote("story-1", new Vote("3", false));

        assertTrue(presenter.last("showProgress") != null);
        assertTrue(AppTestSupport.waitFor(() -> presenter.last("errorService") != null));
    }
}
