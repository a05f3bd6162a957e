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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Opening the target of a notification or a push: the router and its intent factories. */
@RunWith(RobolectricTestRunner.class)
public class NotificationRoutingTest {

    /** Keys of the push bundle as fcm.action.NotificationRouter reads them (hidden strings). */
    private static final String CODE = f.b.a.a_2.a(-490544459606044L);
    private static final String USER = f.b.a.a_2.a(-490656128755740L);
    private static final String ID = f.b.a.a_2.a(-490694783461404L);

    @Test
    public void everyTypeOpensItsRegisteredScreen() {
        Map<String, String> screens = new LinkedHashMap<>();
        screens.put("-8", "TabsTicketsActivity");
        screens.put("-9", "AddTicketActivity");
        screens.put("1", "DetailPostActivity");
        screens.put("2", "SurveyActivity");
        screens.put("3", "ProfileActivity");
        screens.put("4", "WallActivity");
        screens.put("5", "WallActivity");
        screens.put("6", "ExternalContentWebviewActivity");
        screens.put("7", "WallActivity");
        screens.put("8", "DetailPostActivity");
        screens.put("9", "WallActivity");
        screens.put("10", "DetailTicketActivity");
        screens.put("11", "ProfileOptionDetailActivity");
        screens.put("12", "VacationsActivity");
        screens.put("13", "EvaluationsGroupActivity");
        screens.put("14", "EvaluationsListActivity");
        screens.put("15", "MainLeftActivity");
        screens.put("16", "WorkingHoursDetailTabsActivity");
        screens.put("17", "DetailDocumentActivity");
        screens.put("18", "DetailTicketActivity");
        screens.put("19", "AwardsActivity");
        screens.put("20", "EvaluationsReviewActivity");
        screens.put("21", "RoomChatActivity");
        screens.put("22", "MeetingRoomInvitationDialog");
        screens.put("27", "ProcessDetailActivity");
        screens.put("-10", "WikiActivity");
        screens.put("-11", "RecordDetailActivity");

        Context context = RuntimeEnvironment.getApplication();
        NotificationRouter router = new NotificationRouter();
        List<String> unregistered = new ArrayList<>();
        for (Map.Entry<String, String> screen : screens.entrySet()) {
            Intent intent = router.buildIntent(new NotificationData(screen.getKey(), "Title", "Text", "7", "42"), context);
            assertNotNull("type " + screen.getKey(), intent);
            assertEquals("type " + screen.getKey(), screen.getValue(),
                    intent.getComponent().getClassName().replaceAll(".*\\.", ""));
            if (context.getPackageManager().resolveActivity(intent, 0) == null) {
                unregistered.add(intent.getComponent().getClassName());
            }
        }
        assertEquals("screens missing from the manifest", new ArrayList<String>(), unregistered);
    }

    @Test
    public void typesWithoutARouteOpenNothing() {
        NotificationRouter router = new NotificationRouter();
        Context context = RuntimeEnvironment.getApplication();
        assertNull(router.buildIntent(new NotificationData("0", null, null, "7", "42"), context));
        assertNull(router.buildIntent(new NotificationData("23", null, null, "7", "42"), context));
        assertNull(router.buildIntent(new NotificationData("survey", null, null, "7", "42"), context));
    }

    @Test
    public void pushForTheSignedInUserOpensItsScreen() {
        SessionResponse session = AppTestSupport.signIn();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Recorder listener = new Recorder();

        new com.valtevel.woworker.fcm.action.NotificationRouter(session, activity, listener, false)
                .handle(push("2", "7"));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.valtevel.woworker.ui.survey.SurveyActivity", next.getComponent().getClassName());
        assertEquals(0, listener.calls.size());
    }

    @Test
    public void pushForAnotherUserAsksToSwitchAndWallPushesInForegroundGoToTheHost() {
        SessionResponse session = AppTestSupport.signIn();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Recorder listener = new Recorder();

        new com.valtevel.woworker.fcm.action.NotificationRouter(session, activity, listener, true)
                .handle(push("2", "99"));
        new com.valtevel.woworker.fcm.action.NotificationRouter(session, activity, listener, true)
                .handle(push("4", "7"));

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(2, listener.calls.size());
        assertEquals("change 99", listener.calls.get(0));
        assertEquals("external 4", listener.calls.get(1));
    }

    private static Bundle push(String code, String userId) {
        Bundle extras = new Bundle();
        extras.putString(CODE, code);
        extras.putString(USER, userId);
        extras.putString(ID, "42");
        return extras;
    }

    /** The host's side of the push actions. */
    private static class Recorder implements ActionListener {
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
