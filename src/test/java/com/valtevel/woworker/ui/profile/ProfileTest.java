package com.valtevel.woworker.ui.profile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valtevel.woworker.AppTestSupport;
import com.valtevel.woworker.ViewDouble;
import com.valtevel.woworker.beans.Vote;
import com.valtevel.woworker.customviews.label.LabelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A profile and its timeline as ProfileFragment joins them (presenter, data source); requests fail here. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private ViewDouble fragment;
    private ProfileActivity host;
    private ProfilePresenter presenter;

    @Before
    public void signIn() {
        AppTestSupport.signIn();
        host = Robolectric.buildActivity(ProfileActivity.class).get();
        fragment = new ViewDouble(host);
        presenter = new ProfilePresenter(fragment.as(ProfileScreenView.class));
    }

    /** My profile (no one named): it is mine, requested with progress, and the failure is shown. */
    @Test
    public void myProfileIsRequestedAndItsFailureShown() {
        presenter.restoreState(new Bundle());
        presenter.reset();

        assertTrue(presenter.isVisible());
        assertArrayEquals(new Object[]{false}, fragment.last("setEnabled"));
        assertNotNull(fragment.last("showTitle"));
        assertTrue(AppTestSupport.waitFor(() -> fragment.last("errorService") != null));
    }

    /** Reporting a post of the timeline goes out with progress; its failure is shown. */
    @Test
    public void reportFromTheTimelineShowsProgressThenTheFailure() {
        presenter.onReactionSent("story-1", "2");

        assertNotNull(fragment.last("showTitle"));
        assertTrue(AppTestSupport.waitFor(() -> fragment.last("errorService") != null));
    }

    /** Following the profile shown (the confirm dialog's yes) goes out with progress; its failure shown. */
    @Test
    public void followIsSentWithProgressAndItsFailureShown() {
        presenter.restoreState(new Bundle());
        presenter.dismissDialog();

        assertNotNull(fragment.last("showTitle"));
        assertTrue(AppTestSupport.waitFor(() -> fragment.last("errorService") != null));
    }

    /** A vote chosen on a post goes out with progress; the data source hands its failure back. */
    @Test
    public void voteFromTheTimelineReportsTheFailure() {
        ViewDouble listener = new ViewDouble(host);
        ProfileDataSourceImpl source = new ProfileDataSourceImpl(host);
        source.setView(listener.as(ProfileView.class));
        source.sendVote("story-1", new Vote("3", false));

        assertNotNull(listener.last("showProgress"));
        assertTrue(AppTestSupport.waitFor(() -> listener.last("errorService") != null));
    }

    /** A text post's label in the timeline takes its 16:9 height on its first measure. */
    @Test
    public void aTextPostLabelIsMeasured() {
        LabelView label = new LabelView(host, "Hola");
        label.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        assertEquals(180, ((TextView) label.getChildAt(0)).getMaxHeight());
    }
}
