package com.valtevel.woworker.ui.profile;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.valtevel.woworker.AppTestSupport;
import com.valtevel.woworker.beans.Vote;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A profile with its timeline: the screen, its presenter and data source. Requests fail here (the
 * server address is hidden), so each job runs to its failure path.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private final ViewRecorder screen = new ViewRecorder();
    private Activity host;

    @Before
    public void signIn() {
        AppTestSupport.signIn();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** My profile (the profile tab, no one named): it is requested and the failure is shown. */
    @Test
    public void ownProfileIsRequestedAndItsFailureShown() {
        ProfileActivity profile = ProfileScreens.open(ProfileActivity.class, new Intent());

        assertTrue(AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        assertFalse(profile.isFinishing());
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
