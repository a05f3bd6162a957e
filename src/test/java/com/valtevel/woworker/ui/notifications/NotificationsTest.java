package com.valtevel.woworker.ui.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.AppTestSupport;
import com.valtevel.woworker.ViewDouble;
import com.valtevel.woworker.beans.Notification;
import com.valtevel.woworker.data.model.NotificationList;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.ui.notifications.adapter.NotificationsAdapter;
import com.valtevel.woworker.ui.notifications.adapter.NotificationsPresenterImpl;
import com.valtevel.woworker.ui.notifications.adapter.NotificationsView;

import com.valtevel.woworker.BaseFragment;
import com.valtevel.woworker.events.AnalyticsTracker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Reading the notifications: the alerts tab (its cached list and refresh) and the grouped list
 * (grouping, exclusions, marking read, opening a notification's content).
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    /** Two unread alerts on profile 5 and one on survey 8, in area 11. */
    static final String LIST = "{\"unread\":["
            + note("1", 3, "5", "2024-05-02 10:00:00") + ","
            + note("2", 3, "5", "2024-05-03 10:00:00") + ","
            + note("3", 2, "8", "2024-05-01 10:00:00") + "],\"read\":[],\"total_unread\":3}";

    static String note(String id, int action, String destination, String date) {
        return "{\"id\":\"" + id + "\",\"action\":" + action + ",\"destination_id\":\"" + destination
                + "\",\"area_id\":\"11\",\"area_name\":\"Team\",\"text\":\"Alert " + id
                + "\",\"date_utc\":\"" + date + "\"}";
    }

    private Activity activity;

    @Before
    public void signIn() {
        AppTestSupport.signIn();
        LocalStorage.getInstance(RuntimeEnvironment.getApplication())
                .putString(CacheKeys.getNotificationsKey("7"), LIST);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void alertsTabShowsTheStoredListThenReportsTheFailedRefresh() {
        NotificationsFragmentContract tab = new ViewDouble(activity).as(NotificationsFragmentContract.class);

        new NotificationsPresenter(tab).init();

        ViewDouble screen = ViewDouble.of(tab);
        @SuppressWarnings("unchecked")
        ArrayList<Notification> shown = (ArrayList<Notification>) screen.arg("showNotifications", 0);
        assertEquals(3, shown.size());
        assertEquals("2", shown.get(0).getId());
        assertEquals("3", screen.arg("showNotifications", 3));
        // The refresh request fails here (hidden server address) and the tab reports it.
        assertTrue(AppTestSupport.waitFor(() -> screen.asked("errorService")));
    }

    @Test
    public void groupedListExcludesMarksReadAndOpensTheContent() {
        NotificationsView list = new ViewDouble(activity).as(NotificationsView.class);
        ViewDouble screen = ViewDouble.of(list).answer("getTabType", 1);
        NotificationsPresenterImpl presenter = new NotificationsPresenterImpl();
        presenter.attachView(list);
        NotificationList stored = LocalStorage.getInstance(activity).getNotificationList("7");

        presenter.setNotifications(stored.getUnread(), true, false, true);

        NotificationsAdapter adapter = (NotificationsAdapter) screen.arg("setAdapter", 0);
        assertEquals(1, adapter.getGroupCount());
        assertEquals(2, adapter.getChildrenCount(0));

        // A tap opens the content of the group's first notification.
        presenter.onChildClick(0, 0);
        Intent opened = (Intent) screen.arg("startWithTransition", 0);
        assertEquals("com.valtevel.woworker.ui.profile.ProfileActivity", opened.getComponent().getClassName());

        // Marking the group read sends its request; it fails here and the loading ends.
        presenter.onChildMenuClick(0, 0, 0);
        assertTrue(AppTestSupport.waitFor(() -> screen.asked("finishLoading")));

        // The badge of a group of two excludes that kind: its alerts are then listed one by one.
        adapter.getChildViewAndReUsable(0, 0, false, null, new FrameLayout(activity)).getView()
                .findViewById(R.id.more).performClick();
        assertEquals(3, adapter.getChildrenCount(0));
    }

    @Test
    public void screenPausedAndResumedStillTakesIncomingPushes() throws ReflectiveOperationException {
        NotificationsFragment screen = NotificationsFragment.newInstance("alerts");
        // What onCreateView would give it (the screen isn't created here): a presenter, and no
        // view, so the decoration background is skipped.
        Field presenter = NotificationsFragment.class.getDeclaredField("presenter");
        presenter.setAccessible(true);
        presenter.set(screen, new ViewDouble(activity).as(NotificationsPresenterContract.class));
        Field background = BaseFragment.class.getDeclaredField("showBackground");
        background.setAccessible(true);
        background.set(screen, false);

        // Started, then paused and resumed without being stopped, as under a dialog.
        screen.onStart();
        screen.onPause();
        screen.onResume();

        // The screen takes the push over (it refreshes its list), so no system notification shows.
        assertFalse(AnalyticsTracker.trackNotification("1", "3", 3));
        AnalyticsTracker.unregister(screen);
    }
}
