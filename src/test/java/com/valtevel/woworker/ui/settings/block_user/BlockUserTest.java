package com.valtevel.woworker.ui.settings.block_user;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.valtevel.woworker.AppTestSupport;
import com.valtevel.woworker.ViewDouble;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Managing blocked users: the list starts from the cache and is refreshed from the server. */
@RunWith(RobolectricTestRunner.class)
public class BlockUserTest {

    @Test
    public void noCachedUsersShowsTheEmptyListThenReportsTheFailedRefresh() {
        AppTestSupport.signIn();
        BlockUserView view = new ViewDouble(Robolectric.buildActivity(Activity.class).setup().get()).as(BlockUserView.class);
        ViewDouble screen = ViewDouble.of(view);

        new BlockUserPresenter(view).start();

        assertTrue(screen.asked("showEmptyView"));
        assertTrue(AppTestSupport.waitFor(() -> screen.asked("errorService")));
    }
}
