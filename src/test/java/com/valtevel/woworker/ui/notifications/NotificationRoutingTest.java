/*
 * Checks two routers. The notifications NotificationRouter maps a type code to an Intent for a
 * screen, or to null. The fcm.action NotificationRouter reads a push Bundle, compares its user
 * with the session, and either starts a screen on the given activity or calls the ActionListener.
 * The first test walks a table of codes and expected screens and also checks that each target
 * resolves in the manifest under Robolectric. Push tests build their Bundle with push and record
 * listener calls in Recorder.
 */
package com.valtevel.woworker.ui.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valtevel.woworker.AppTestSupport;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.fcm.action.ActionListener;
import com.valtevel.woworker.ui.notifications.routing.NotificationData;
import com.valtevel.woworker.ui.notifications.routing.NotificationRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Opening the target of a notification or a push: the router and its intent factories. */
@RunWith(RobolectricTestRunner.class)
public class NotificationRoutingTest {

    /** Keys of the push bundle as fcm.action.NotificationRouter reads them (hidden strings). */
    private static final String CODE = f.b.a.a_2.a(-490544459606044L);
    private static final String USER = f.b.a.a_2.a(-490656128755740L);
    private static final String ID = f.b.a.a_2.a(-490694783461404L);

    @Test
    public void everyTypeOpensItsRegisteredScreen() {
        // Each row pairs a type code with the simple class name it must open, e.g. "2" opens
        // SurveyActivity.
        String[][] screens = {
                {"-8", "TabsTicketsActivity"}, {"-9", "AddTicketActivity"}, {"1", "DetailPostActivity"},
                {"2", "SurveyActivity"}, {"3", "ProfileActivity"}, {"4", "WallActivity"},
                {"5", "WallActivity"}, {"6", "ExternalContentWebviewActivity"}, {"7", "WallActivity"},
                {"8", "DetailPostActivity"}, {"9", "WallActivity"}, {"10", "DetailTicketActivity"},
                {"11", "ProfileOptionDetailActivity"}, {"12", "VacationsActivity"},
                {"13", "EvaluationsGroupActivity"}, {"14", "EvaluationsListActivity"},
                {"15", "MainLeftActivity"}, {"16", "WorkingHoursDetailTabsActivity"},
                {"17", "DetailDocumentActivity"}, {"18", "DetailTicketActivity"}, {"19", "AwardsActivity"},
                {"20", "EvaluationsReviewActivity"}, {"21", "RoomChatActivity"},
                {"22", "MeetingRoomInvitationDialog"}, {"27", "ProcessDetailActivity"},
                {"-10", "WikiActivity"}, {"-11", "RecordDetailActivity"}};

        Context context = RuntimeEnvironment.getApplication();
        NotificationRouter router = new NotificationRouter();
        List<String> unregistered = new ArrayList<>();
        for (String[] screen : screens) {
            // The same title, text and trailing values go into every code, so only the type
            // decides the target.
            Intent intent = router.buildIntent(new NotificationData(screen[0], "Title", "Text", "7", "42"), context);
            assertNotNull("type " + screen[0], intent);
            // The greedy ".*\." drops everything up to the last dot, e.g.
            // "com.valtevel.woworker.ui.survey.SurveyActivity" becomes "SurveyActivity".
            assertEquals("type " + screen[0], screen[1],
                    intent.getComponent().getClassName().replaceAll(".*\\.", ""));
            // resolveActivity returns null for a screen not declared in the manifest. Those are
            // collected instead of failing at once, so one run lists all of them.
            if (context.getPackageManager().resolveActivity(intent, 0) == null) {
                unregistered.add(intent.getComponent().getClassName());
            }
        }
        // Comparing with an empty list makes a failure print every missing class.
        assertEquals("screens missing from the manifest", new ArrayList<String>(), unregistered);
    }

    @Test
    public void typesWithoutARouteOpenNothing() {
        NotificationRouter router = new NotificationRouter();
        Context context = RuntimeEnvironment.getApplication();
        // "0", "23" and the non-numeric "survey" have no route, so buildIntent returns null for
        // each.
        assertNull(router.buildIntent(new NotificationData("0", null, null, "7", "42"), context));
        assertNull(router.buildIntent(new NotificationData("23", null, null, "7", "42"), context));
        assertNull(router.buildIntent(new NotificationData("survey", null, null, "7", "42"), context));
    }

    @Test
    public void pushForTheSignedInUserOpensItsScreen() {
        // The push user "7" is the user this test treats as signed in, so the screen opens
        // directly.
        SessionResponse session = AppTestSupport.signIn();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Recorder listener = new Recorder();

        // The last constructor argument is false here. In the next test it is true, and there the
        // wall-type push goes to the listener instead.
        new com.valtevel.woworker.fcm.action.NotificationRouter(session, activity, listener, false)
                .handle(push("2", "7"));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.valtevel.woworker.ui.survey.SurveyActivity", next.getComponent().getClassName());
        // A direct open involves the listener in no way.
        assertEquals(0, listener.calls.size());
    }

    @Test
    public void pushForAnotherUserAsksToSwitchAndWallPushesInForegroundGoToTheHost() {
        SessionResponse session = AppTestSupport.signIn();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Recorder listener = new Recorder();

        // User "99" differs from the session user, so onChangeArea gets "99" and nothing is
        // started.
        new com.valtevel.woworker.fcm.action.NotificationRouter(session, activity, listener, true)
                .handle(push("2", "99"));
        // Code "4" is a wall type (WallActivity in the routing table); with the true flag it goes
        // to onOpenExternal.
        new com.valtevel.woworker.fcm.action.NotificationRouter(session, activity, listener, true)
                .handle(push("4", "7"));

        // Neither push starts an activity; both outcomes are listener calls, in the order the
        // pushes were handled.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(2, listener.calls.size());
        assertEquals("change 99", listener.calls.get(0));
        assertEquals("external 4", listener.calls.get(1));
    }

    /**
     * Every push carries the id "42"; only the type code and user vary.
     */
    private static Bundle push(String code, String userId) {
        Bundle extras = new Bundle();
        extras.putString(CODE, code);
        extras.putString(USER, userId);
        extras.putString(ID, "42");
        return extras;
    }

    /** The host's side of the push actions. */
    private static class Recorder implements ActionListener {
        /**
         * Calls are kept in arrival order, so the test can check both what was called and in what
         * sequence.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        public void onOpenExternal(String code, String title, String body) {
            calls.add("external " + code);
        }

        @Override
        public void onChangeArea(String tag, String userId) {
            calls.add("change " + userId);
        }
    }
}
