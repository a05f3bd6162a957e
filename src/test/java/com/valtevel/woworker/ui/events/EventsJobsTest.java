package com.valtevel.woworker.ui.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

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

    private static Intent intent(Class<? extends Activity> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    private static boolean alertShown() {
        return AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void boardLoadsTheMonthAndReportsTheFailedRequest() {
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        EventsFragment board = EventsFragment.newInstance(area, category);
        board.getArguments().putSerializable(text.secure.decoder.StringDecoder.decode(-459633579976732L), area);
        board.getArguments().putSerializable(text.secure.decoder.StringDecoder.decode(-459655054813212L), category);

        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, board).commitNow();

        assertTrue(alertShown());
        RecyclerView list = board.getView().findViewById(R.id.recyclerView);
        assertNotNull(list.getAdapter());
    }

    @Test
    public void newEventWithGuestsGoesOnToTheInvitations() {
        Intent open = intent(AddEventActivity.class)
                .putExtra(strings.hidden.runtime.StringDecoder.decode(-457554815805468L), area)
                .putExtra(strings.hidden.runtime.StringDecoder.decode(-457576290641948L), category);
        AddEventActivity activity = Robolectric.buildActivity(AddEventActivity.class, open).setup().get();

        // Nothing filled in: the form says what is missing and stays open.
        activity.findViewById(R.id.select_guests).performClick();
        assertTrue(alertShown());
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
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(10, 0);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String shown = ((TextView) activity.findViewById(R.id.from_date)).getText().toString();
        assertTrue(shown, shown.contains(String.valueOf(tomorrow.get(Calendar.DAY_OF_MONTH))));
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
        Intent open = intent(AddEventListSelectorActivity.class)
                .putExtra(decoder.StringDecoder.decode(-454157496674332L), area)
                .putExtra(decoder.StringDecoder.decode(-454178971510812L), current)
                .putExtra(decoder.StringDecoder.decode(-454226216151068L), current);
        AddEventListSelectorActivity activity = Robolectric.buildActivity(AddEventListSelectorActivity.class, open)
                .setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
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
        AddEventLocationActivity activity = Robolectric.buildActivity(AddEventLocationActivity.class,
                intent(AddEventLocationActivity.class)).setup().get();

        activity.findViewById(R.id.save).performClick();
        assertTrue(alertShown());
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
        Intent open = intent(InvitationCoworkerActivity.class)
                .putExtra(decoder.strings.runtime.StringDecoder.decode(-462695891658780L), 31);
        Robolectric.buildActivity(InvitationCoworkerActivity.class, open).setup();

        assertTrue(alertShown());
    }

    @Test
    public void invitationsListReportsTheFailedRequest() {
        Intent open = intent(InvitationsEventsActivity.class)
                .putExtra(strings.runtime.decoder.StringDecoder.decode(-465590699616284L), 31);
        Robolectric.buildActivity(InvitationsEventsActivity.class, open).setup();

        assertTrue(alertShown());
    }

    @Test
    public void attendanceLoadsInvitationsAndScansWithTheZxingScanner() {
        Story event = GSON.fromJson("{\"id\":\"90\",\"event_id\":31,\"id_event_date\":5,\"group_id\":11}", Story.class);
        ManageAttendaceList activity = Robolectric.buildActivity(ManageAttendaceList.class,
                intent(ManageAttendaceList.class).putExtra("story", event)).setup().get();
        assertTrue(alertShown());
        ShadowDialog.getLatestDialog().dismiss();

        shadowOf(activity).clickMenuItem(R.id.edit_icon);
        Dialog options = ShadowDialog.getLatestDialog();
        android.widget.ListView rows = options.findViewById(android.R.id.list);
        rows.performItemClick(rows.getChildAt(1), 1, 1);

        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.google.zxing.client.android.SCAN", scan.getAction());
    }
}
