/*
 * Checks that building the home content presenter clears the group list, adds no group from an
 * empty cache, and then reports the failed server request.
 */
package com.valtevel.woworker.ui.settings.content_home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.valtevel.woworker.AppTestSupport;
import com.valtevel.woworker.ViewDouble;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Choosing the home content: the groups come from the cache, then from the server. */
@RunWith(RobolectricTestRunner.class)
public class ContentHomeTest {

    @Test
    public void noCachedGroupsShowsNoneThenReportsTheFailedRequest() {
        AppTestSupport.signIn();
        ContentHomeView view = new ViewDouble(Robolectric.buildActivity(Activity.class).setup().get()).as(ContentHomeView.class);
        ViewDouble screen = ViewDouble.of(view);

        // The constructor alone starts the work; no start method is called.
        new ContentHomePresenter(view);

        assertTrue(screen.asked("clearGroups"));
        // No groups are cached after sign-in, so none may be added before the server answers.
        assertFalse(screen.asked("addGroup"));
        assertTrue(AppTestSupport.waitFor(() -> screen.asked("errorService")));
    }
}
