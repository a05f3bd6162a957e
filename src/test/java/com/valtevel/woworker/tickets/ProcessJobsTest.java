package com.valtevel.woworker.tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cristianlay.celeste.R;
import com.google.gson.Gson;
import com.valtevel.woworker.AppTestSupport;
import com.valtevel.woworker.beans.Process;
import com.valtevel.woworker.model.action.ActionItem;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.ui.wall.process.ProcessListActivity;
import com.valtevel.woworker.ui.wall.process.detail.ProcessDetailActivity;
import com.valtevel.woworker.ui.wall.process.detail.actions.detail_action.question.ActionQuestionDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import obfuscation.strings.decoder.StringDecoder;

/**
 * Processes: the list of my processes, following one and doing its actions, answering a process
 * question.
 */
@RunWith(RobolectricTestRunner.class)
public class ProcessJobsTest {

    /** A pending process whose one action is a question (type 16) with two options. */
    private static final String PROCESS = "{\"id\":\"P1\",\"name\":\"Onboarding\",\"config\":[{\"action_id\":\"A1\","
            + "\"type_id\":16,\"status\":2,\"detail\":[{\"name\":\"Quiz\",\"question_title\":\"Ready?\","
            + "\"question_option_list\":[{\"id\":\"o1\",\"text\":\"Yes\"},{\"id\":\"o2\",\"text\":\"No\"}]}]}]}";

    @Before
    public void signIn() {
        AppTestSupport.signIn();
    }

    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list;
    }

    @Test
    public void processListShowsTheStoredPendingOnesAndOpensTheTappedOne() {
        // The processes reply of an earlier visit, as the list stores it.
        String reply = "{\"-125351980361756\":1,\"-125382045132828\":1,\"pending\":[" + PROCESS + "]}";
        LocalStorage.getInstance(RuntimeEnvironment.getApplication())
                .putString(CacheKeys.buildKey(StringDecoder.decode(-401020161288220L), "7"), reply);

        ProcessListActivity screen = Screens.open(ProcessListActivity.class, Screens.intent(ProcessListActivity.class));

        // The new reply could not be fetched: the failure is reported over the stored list.
        assertNotNull(Screens.message());
        RecyclerView list = laidOut(screen.findViewById(R.id.recycler_view));
        assertEquals(1, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent next = AppTestSupport.nextStarted(screen);
        assertEquals(ProcessDetailActivity.class.getName(), next.getComponent().getClassName());
        Process opened = (Process) next.getSerializableExtra(StringDecoder.decode(-401758895663132L));
        assertEquals("P1", opened.getId());
    }

    @Test
    public void processDetailListsTheActionsAndOpensTheTappedQuestion() {
        Intent open = Screens.intent(ProcessDetailActivity.class)
                .putExtra(StringDecoder.decode(-401758895663132L), new Gson().fromJson(PROCESS, Process.class));

        ProcessDetailActivity screen = Screens.open(ProcessDetailActivity.class, open);

        RecyclerView list = laidOut(screen.findViewById(R.id.recycler_view));
        // The process header, then its one action.
        assertEquals(2, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent next = AppTestSupport.nextStarted(screen);
        assertEquals(ActionQuestionDetailActivity.class.getName(), next.getComponent().getClassName());
        ActionItem action = (ActionItem) next.getSerializableExtra("process_action_dto");
        assertEquals("Ready?", action.getDetail().getQuestionTitle());
    }

    @Test
    public void questionShowsItsOptionsAndSendsThePickedOne() {
        Process process = new Gson().fromJson(PROCESS, Process.class);
        ActionItem question = new ActionItem("P1", "A1", 16, 2, "", process.getConfig().get(0).getDetail().get(0), "");
        Intent open = Screens.intent(ActionQuestionDetailActivity.class).putExtra("process_action_dto", question);

        ActionQuestionDetailActivity screen = Screens.open(ActionQuestionDetailActivity.class, open);

        assertEquals("Ready?", ((TextView) screen.findViewById(R.id.questionTitle)).getText().toString());
        ViewGroup options = screen.findViewById(R.id.multiOptions);
        View answer = screen.findViewById(R.id.next);
        assertEquals(View.GONE, answer.getVisibility());
        // The options, a divider between them.
        assertEquals(3, options.getChildCount());
        options.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, answer.getVisibility());

        answer.performClick();

        assertTrue(Screens.progressShown() || Screens.message() != null);
        assertNotNull(Screens.message());
    }
}
