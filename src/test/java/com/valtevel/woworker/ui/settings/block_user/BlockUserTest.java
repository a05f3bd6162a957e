/*
 * Checks two parts of the blocked-users settings. With no cached users, start shows the empty view
 * at once and then reports the failed refresh. Unblocking through a popup menu entry asks for
 * confirmation before its callback runs.
 */
package com.valtevel.woworker.ui.settings.block_user;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.valtevel.woworker.AppTestSupport;
import com.valtevel.woworker.ViewDouble;
import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.customviews.popup.ActivityPopupView;
import com.valtevel.woworker.customviews.popup.PopupItem;
import com.valtevel.woworker.customviews.popup.PopupPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** Managing blocked users: the list starts from the cache and is refreshed from the server. */
@RunWith(RobolectricTestRunner.class)
public class BlockUserTest {

    @Test
    public void noCachedUsersShowsTheEmptyListThenReportsTheFailedRefresh() {
        AppTestSupport.signIn();
        BlockUserView view = new ViewDouble(Robolectric.buildActivity(Activity.class).setup().get()).as(BlockUserView.class);
        ViewDouble screen = ViewDouble.of(view);

        // Right after sign-in the cache is empty, so showEmptyView is expected to be called before
        // the refresh fails.
        new BlockUserPresenter(view).start();

        assertTrue(screen.asked("showEmptyView"));
        assertTrue(AppTestSupport.waitFor(() -> screen.asked("errorService")));
    }

    @Test
    public void unblockingFromTheUserMenuWaitsForTheConfirmation() {
        AppTestSupport.signIn();
        // As BlockUserActivity.showUserMenu builds the unblock entry of a row's menu.
        ViewDouble menu = new ViewDouble(Robolectric.buildActivity(Activity.class).setup().get());
        PopupPresenter popup = new PopupPresenter(menu.as(ActivityPopupView.class));
        // A one-element array lets the lambda below record the call, since a lambda can only use
        // effectively final locals.
        boolean[] reloaded = {false};
        ArrayList<PopupItem> items = new ArrayList<>();
        // Option id 2 with an empty bundle; its callback only sets the flag, so the flag shows
        // whether the entry's action ran.
        items.add(new PopupItem(2, new Bundle(), data -> reloaded[0] = true));
        popup.showOptions(items, false);

        // The list that showOptions passed to showOptionList is read back, and its first entry is
        // fed to showOption as if it were tapped.
        popup.showOption((PopupOption) ((ArrayList<?>) menu.arg("showOptionList")).get(0));

        assertTrue(menu.asked("showConfirmDialog"));
        // The double never confirms the dialog, so the callback must not have run.
        assertFalse("nothing reloads before the user confirms", reloaded[0]);
    }
}
