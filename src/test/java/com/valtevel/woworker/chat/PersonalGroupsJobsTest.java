package com.valtevel.woworker.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.cristianlay.celeste.R;
import com.google.gson.Gson;
import com.valtevel.woworker.AppTestSupport;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.ui.personal_groups.create_conversation.CreateConversationActivity;
import com.valtevel.woworker.ui.personal_groups.create_group.add_member.CreateGroupAddMembersActivity;
import com.valtevel.woworker.ui.personal_groups.create_group.detail.CreateGroupDetailActivity;
import com.valtevel.woworker.ui.personal_groups.join_group.JoinGroupActivity;
import com.valtevel.woworker.ui.personal_groups.settings.SettingsGroupFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * Personal groups: starting a conversation, creating a group, finding one to join, and a group's
 * settings (rename, leave).
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalGroupsJobsTest {

    private static final Gson GSON = new Gson();

    private final Coworker luis = GSON.fromJson("{\"id\":\"8\",\"name\":\"Luis\"}", Coworker.class);

    @Before
    public void signIn() {
        AppTestSupport.signIn();
    }

    @Test
    public void conversationListsCoworkersAndReturnsTheOnePicked() {
        CreateConversationActivity screen = Screens.open(CreateConversationActivity.class, new Intent());

        ((EditText) screen.findViewById(R.id.searchCoworker)).setText("Lui");
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(((RecyclerView) screen.findViewById(R.id.RecView)).getAdapter());
        // A tapped coworker goes back to the caller, which opens the chat with them.
        screen.returnCoworker(luis);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void pickedMembersGoOnToTheGroupDetails() {
        CreateGroupAddMembersActivity screen = Screens.open(CreateGroupAddMembersActivity.class, new Intent());
        View next = screen.findViewById(R.id.next);
        assertEquals(View.GONE, next.getVisibility());

        // What a tap on a coworker of the list does.
        screen.addMember(luis);
        assertEquals(View.VISIBLE, next.getVisibility());
        next.performClick();

        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(CreateGroupDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void newGroupNeedsItsNameBeforeTheCreateRequest() {
        ArrayList<Coworker> members = new ArrayList<>();
        members.add(luis);
        Intent open = new Intent().putExtra(f.b.a.a_2.a(-237068374698012L), members);
        CreateGroupDetailActivity screen = Screens.open(CreateGroupDetailActivity.class, open);

        screen.findViewById(R.id.next).performClick();
        AlertDialog missing = Screens.alert();
        assertNotNull(missing);
        missing.dismiss();

        ((EditText) screen.findViewById(R.id.description_group)).setText("Book club");
        screen.findViewById(R.id.next).performClick();

        assertNotNull(Screens.alert());
    }

    @Test
    public void joinScreenLoadsTheGroupsAndReportsTheFailedRequest() {
        Screens.open(JoinGroupActivity.class, new Intent());

        assertNotNull(Screens.alert());
    }

    @Test
    public void adminRenamesTheGroupAndLeavesIt() {
        CompanyArea group = GSON.fromJson("{\"id\":\"21\",\"name\":\"Runners\",\"personal\":true,\"admin\":true}",
                CompanyArea.class);
        SettingsGroupFragment settings = SettingsGroupFragment.newInstance(group, null);
        settings.getArguments().putSerializable(f.b.a.a_2.a(-231510687016988L), group);
        Screens.host(settings);

        assertEquals("Runners", ((TextView) settings.getView().findViewById(R.id.name_group)).getText().toString());
        settings.getView().findViewById(R.id.layout_name).performClick();
        AlertDialog rename = Screens.alert();
        firstEditText(rename.getWindow().getDecorView()).setText("Trail runners");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Screens.alert().dismiss();

        // Leaving asks first; the leave request then fails like every request here.
        settings.getView().findViewById(R.id.leave_button).performClick();
        Screens.alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(Screens.alert());
    }

    private static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
