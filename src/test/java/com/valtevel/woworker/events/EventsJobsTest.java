package com.valtevel.woworker.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cristianlay.celeste.R;
import com.google.gson.Gson;
import com.valtevel.woworker.AppTestSupport;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.EventType;
import com.valtevel.woworker.beans.LocationEvent;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.events.list.EventsFragment;
import com.valtevel.woworker.ui.events.event_create.AddEventActivity;
import com.valtevel.woworker.ui.events.event_list_selector.AddEventListSelectorActivity;
import com.valtevel.woworker.ui.events.event_map_location.AddEventLocationActivity;
import com.valtevel.woworker.ui.events.invitation_coworkers.InvitationCoworkerActivity;
import com.valtevel.woworker.ui.events.invitations_list.InvitationsEventsActivity;
import com.valtevel.woworker.ui.events.managers_attendance.ManageAttendaceList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.Calendar;

/**
 * Events: the board, creating an event, picking its type and place, invitations and attendance.
 * Extras go in under the key their reader decodes, as they do once the keys decode alike.
 */
@RunWith(RobolectricTestRunner.class)
public class EventsJobsTest {

    private static final Gson GSON = new Gson();

    /** An area whose event category (type 11) lets its members invite guests. */
    private final CompanyArea area = GSON.fromJson("{\"id\":\"11\",\"name\":\"Team\",\"interactive_enabled\":1,"
            + "\"categories\":[{\"id\":\"4\",\"name\":\"Events\",\"type\":11,\"create_enabled\":1}]}", CompanyArea.class);
    private final Category category = area.getCategories().get(0);

    @Before
    public void signIn() {
        AppTestSupport.signIn();
    }

    @Test
    public void boardLoadsTheMonthAndReportsTheFailedRequest() {
        BaseActivity host = Screens.host();
        EventsFragment board = EventsFragment.newInstance(area, category);
        board.getArguments().putSerializable(text.secure.decoder.StringDecoder.decode(-459633579976732L), area);
        board.getArguments().putSerializable(text.secure.decoder.StringDecoder.decode(-459655054813212L), category);

        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, board).commitNow();

        assertTrue(Screens.dialogShown());
        RecyclerView list = board.getView().findViewById(R.id.recyclerView);
        assertNotNull(list.getAdapter());
    }

    @Test
    public void newEventWithGuestsGoesOnToTheInvitations() {
        Intent open = new Intent()
                .putExtra(strings.hidden.runtime.StringDecoder.decode(-457554815805468L), area)
                .putExtra(strings.hidden.runtime.StringDecoder.decode(-457576290641948L), category);
        AddEventActivity activity = Screens.open(AddEventActivity.class, open);

        // Nothing filled in: the form says what is missing and stays open.
        activity.findViewById(R.id.select_guests).performClick();
        assertTrue(Screens.dialogShown());
        ShadowDialog.getLatestDialog().dismiss();

        ((EditText) activity.findViewById(R.id.edit_text_title)).setText("Summer party");
        ((EditText) activity.findViewById(R.id.edit_text_message)).setText("In the garden");
        pickStartTomorrow(activity);
        pickFromSelector(activity, R.id.button_event_type, 134, f.b.a.a_2.a(-456189016205340L),
                GSON.fromJson("{\"id\":\"2\",\"title\":\"Party\"}", EventType.class));
        LocationEvent place = new LocationEvent();
        place.setTitle("Garden");
        pickFromSelector(activity, R.id.button_location, 120, f.b.a.a_2.a(-456236260845596L), place);
        assertEquals("Party", ((TextView) activity.findViewById(R.id.add_event_type)).getText().toString());
        assertEquals("Garden", ((TextView) activity.findViewById(R.id.add_location)).getText().toString());

        activity.findViewById(R.id.select_guests).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(InvitationCoworkerActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Picks tomorrow at 10:00 through the date and then the time dialog. */
    private static void pickStartTomorrow(AddEventActivity activity) {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        activity.findViewById(R.id.button_from_date).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(10, 0);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row that opens the list selector and hands back what the selector returns. */
    private static void pickFromSelector(AddEventActivity activity, int row, int resultCode, String key,
                                         java.io.Serializable picked) {
        activity.findViewById(row).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddEventListSelectorActivity.class.getName(), started.getComponent().getClassName());
        shadowOf(activity).receiveResult(started, resultCode, new Intent().putExtra(key, picked));
    }

    @Test
    public void eventTypePickerReturnsTheTappedType() {
        EventType current = GSON.fromJson("{\"id\":\"2\",\"title\":\"Party\"}", EventType.class);
        Intent open = new Intent()
                .putExtra(decoder.StringDecoder.decode(-454157496674332L), area)
                .putExtra(decoder.StringDecoder.decode(-454178971510812L), current)
                .putExtra(decoder.StringDecoder.decode(-454226216151068L), current);
        AddEventListSelectorActivity activity = Screens.open(AddEventListSelectorActivity.class, open);
        RecyclerView list = activity.findViewById(R.id.location_list);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);

        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        assertEquals(134, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        EventType picked = (EventType) result.getSerializableExtra(strings.hidden.runtime.StringDecoder.decode(-453010740406300L));
        assertEquals("2", picked.getId());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void placeOnTheMapNeedsANameAndComesBackWithTheMapCentre() {
        AddEventLocationActivity activity = Screens.open(AddEventLocationActivity.class, new Intent());

        activity.findViewById(R.id.save).performClick();
        assertTrue(Screens.dialogShown());
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.edit_text_location)).setText("Hall B");
        activity.findViewById(R.id.save).performClick();

        assertEquals(120, shadowOf(activity).getResultCode());
        LocationEvent place = (LocationEvent) shadowOf(activity).getResultIntent()
                .getSerializableExtra(f.b.a.a_2.a(-464040216422428L));
        assertEquals("Hall B", place.getTitle());
        assertEquals("0.0", place.getLatitude());
    }

    @Test
    public void inviteScreenSearchesCoworkersAndReportsTheFailedRequest() {
        Intent open = new Intent()
                .putExtra(decoder.strings.runtime.StringDecoder.decode(-462695891658780L), 31);
        Screens.open(InvitationCoworkerActivity.class, open);

        assertTrue(Screens.dialogShown());
    }

    @Test
    public void invitationsListReportsTheFailedRequest() {
        Intent open = new Intent()
                .putExtra(strings.runtime.decoder.StringDecoder.decode(-465590699616284L), 31);
        Screens.open(InvitationsEventsActivity.class, open);

        assertTrue(Screens.dialogShown());
    }

    @Test
    public void attendanceLoadsInvitationsAndScansAGuestWithTheZxingScanner() {
        Story event = GSON.fromJson("{\"id\":\"90\",\"event_id\":31,\"id_event_date\":5,\"group_id\":11}", Story.class);
        ManageAttendaceList activity = Screens.open(ManageAttendaceList.class, new Intent().putExtra("story", event));
        assertTrue(Screens.dialogShown());
        ShadowDialog.getLatestDialog().dismiss();

        // The edit icon opens the organizer's options (show the code, scan, add guests).
        shadowOf(activity).clickMenuItem(R.id.edit_icon);
        shadowOf(Looper.getMainLooper()).idle();
        ListView rows = optionsList(activity);
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);

        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.google.zxing.client.android.SCAN", scan.getAction());

        // The scanned guest's code goes out to mark the attendance, under a validating message.
        // (Its failure would redraw an invitations list that never loaded here.)
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "{\"user_id\":\"8\"}"));
        for (int i = 0; i < 5 && !activity.progressDialog.isShowing(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue(activity.progressDialog.isShowing());
    }

    /** The list of the options popup shown over the screen. */
    private static ListView optionsList(Activity activity) {
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getWindowManager());
        for (View root : windows.getViews()) {
            ListView list = find(root);
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    private static ListView find(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
