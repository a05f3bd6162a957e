/*
 * Drives the process screens' presenters against a ViewDouble built for each screen's activity,
 * with a user signed in before every test. Each test builds a presenter over the double's view
 * interface and feeds it a Bundle shaped the way its screen would pass one. It then calls the
 * presenter's steps in screen order and reads back which view methods were called and with what
 * arguments. The shared process, parsed from JSON by Gson, holds one question action (type 16,
 * status 2) with options o1 and o2, and the detail and question tests both reuse it. Requests made
 * here are expected to reach the view as a ConnectionServiceException.
 */
package com.valtevel.woworker.tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.cristianlay.celeste.R;
import com.google.gson.Gson;
import com.valtevel.woworker.AppTestSupport;
import com.valtevel.woworker.ViewDouble;
import com.valtevel.woworker.beans.ActionQuestionProcess;
import com.valtevel.woworker.beans.Process;
import com.valtevel.woworker.model.action.ActionItem;
import com.valtevel.woworker.ui.wall.process.ProcessListActivity;
import com.valtevel.woworker.ui.wall.process.ProcessListFragment;
import com.valtevel.woworker.ui.wall.process.ProcessListFragmentView;
import com.valtevel.woworker.ui.wall.process.ProcessListPresenter;
import com.valtevel.woworker.ui.wall.process.detail.ProcessDetailActivity;
import com.valtevel.woworker.ui.wall.process.detail.ProcessDetailPresenterImpl;
import com.valtevel.woworker.ui.wall.process.detail.ProcessDetailView;
import com.valtevel.woworker.ui.wall.process.detail.actions.detail_action.question.ActionQuestionDetailActivity;
import com.valtevel.woworker.ui.wall.process.detail.actions.detail_action.question.QuestionPresenterImpl;
import com.valtevel.woworker.ui.wall.process.detail.actions.detail_action.question.QuestionView;
import com.valtevel.woworker.ui.wall.process.detail.intent.ProcessIntentRouter;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import obfuscation.strings.decoder.StringDecoder;

/**
 * Processes: the list of my processes, following one and doing its actions, answering a process
 * question.
 */
@RunWith(RobolectricTestRunner.class)
public class ProcessJobsTest {

    /** A process whose one action is a question (type 16) with two options. */
    private final Process process = new Gson().fromJson("{\"id\":\"P1\",\"name\":\"Onboarding\",\"config\":["
            + "{\"action_id\":\"A1\",\"type_id\":16,\"status\":2,\"detail\":[{\"name\":\"Quiz\",\"question_title\":"
            + "\"Ready?\",\"question_option_list\":[{\"id\":\"o1\",\"text\":\"Yes\"},{\"id\":\"o2\",\"text\":\"No\"}]}]}]}",
            Process.class);

    /**
     * Runs before each test, so every presenter built afterwards finds a signed-in session.
     */
    @Before
    public void signIn() {
        AppTestSupport.signIn();
    }

    @Test
    public void processListIsAskedForAndShownEmptyMeanwhile() {
        ViewDouble list = new ViewDouble(ProcessListActivity.class);
        ProcessListPresenter presenter = new ProcessListPresenter(list.as(ProcessListFragmentView.class));
        // ProcessListFragment.newInstance builds the arguments under the fragment's own key, so
        // restoreState reads exactly the Bundle the real fragment would receive.
        presenter.restoreState(ProcessListFragment.newInstance(StringDecoder.decode(-401020161288220L)).getArguments());

        // The screen's order is kept: first the view is ready, then data is requested. The
        // assertions check the combined effect of both calls.
        presenter.onViewReady();
        presenter.loadData();

        assertTrue(list.asked("bindTabs"));
        // The first argument of the latest onTabSelected call is index 0, the first tab.
        assertEquals(0, list.last("onTabSelected")[0]);
        // With no list arrived before the request failed, the empty view is left visible.
        assertEquals(true, list.last("setEmptyVisible")[0]);
        assertTrue(list.failure() instanceof ConnectionServiceException);
    }

    @Test
    public void processDetailListsItsActionsAndTheQuestionOneOpensTheQuestion() throws Exception {
        ViewDouble detail = new ViewDouble(ProcessDetailActivity.class);
        ProcessDetailPresenterImpl presenter = new ProcessDetailPresenterImpl(detail.as(ProcessDetailView.class));
        Bundle extras = new Bundle();
        // The fixture is stored as a Serializable under the key that restoreState reads back.
        extras.putSerializable(StringDecoder.decode(-401758895663132L), process);
        presenter.restoreState(extras);

        presenter.start();
        presenter.loadData();

        // The process header, then its one action; the newer detail could not be fetched.
        assertEquals(2, ((RecyclerView.Adapter<?>) detail.last("setAdapter")[0]).getItemCount());
        assertTrue(detail.failure() instanceof ConnectionServiceException);
        // buildItems is private and is reached by reflection. Its index 0 is the question action
        // itself, while the adapter's two rows also include the process header. The question
        // action is then routed as if tapped.
        ActionItem question = ((ArrayList<ActionItem>) ViewDouble.call(presenter, "buildItems")).get(0);
        Intent next = new ProcessIntentRouter(detail.host).resolveIntent(question, detail.host);
        // A type 16 action is routed to the question screen. The same ActionItem travels under
        // "process_action_dto", so its question title "Ready?" survives the trip.
        assertEquals(ActionQuestionDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Ready?", ((ActionItem) next.getSerializableExtra("process_action_dto")).getDetail().getQuestionTitle());
    }

    /** A blocked process gets a notice row before its pending action; tapping the notice's status explains it. */
    @Test
    public void blockedNoticeStatusOpensItsDialog() throws Exception {
        // Blocked, with a message, and holding one action of type 1 at status 0, so a notice row
        // is expected ahead of it.
        Process blocked = new Gson().fromJson("{\"id\":\"P2\",\"name\":\"Leave\",\"blocked\":true,"
                + "\"blocked_msg\":\"Waiting for HR\",\"config\":[{\"action_id\":\"A2\",\"type_id\":1,\"status\":0,"
                + "\"detail\":[{\"name\":\"Form\"}]}]}", Process.class);
        ViewDouble detail = new ViewDouble(ProcessDetailActivity.class);
        ProcessDetailPresenterImpl presenter = new ProcessDetailPresenterImpl(detail.as(ProcessDetailView.class));
        Bundle extras = new Bundle();
        extras.putSerializable(StringDecoder.decode(-401758895663132L), blocked);
        presenter.restoreState(extras);

        // Because blocked is true, buildItems puts the notice first, so index 0 is the notice and
        // not the form action.
        ActionItem notice = ((ArrayList<ActionItem>) ViewDouble.call(presenter, "buildItems")).get(0);
        ViewDouble.call(presenter, "onStatusClick", notice);

        // The third argument of showDialog is the drawable for status 0.
        assertEquals(R.drawable.process_action_status_0, detail.arg("showDialog", 2));
    }

    @Test
    public void questionShowsItsOptionsAndSendsThePickedOne() {
        // When the presenter asks which options are picked, the double answers with a list holding
        // only o1.
        ViewDouble screen = new ViewDouble(ActionQuestionDetailActivity.class)
                .answer("getSelectedAnswerIds", new ArrayList<>(Arrays.asList("o1")));
        QuestionPresenterImpl presenter = new QuestionPresenterImpl(screen.as(QuestionView.class));
        Bundle extras = new Bundle();
        // The ActionItem is built directly from the fixture's first action and its first detail,
        // with the same ids, type 16 and status 2. loadArguments therefore sees the same question
        // that the router passed in the detail test.
        extras.putSerializable("process_action_dto",
                new ActionItem("P1", "A1", 16, 2, "", process.getConfig().get(0).getDetail().get(0), ""));
        presenter.loadArguments(extras);

        presenter.loadQuestion();
        assertEquals("Ready?", screen.last("showQuestionTitle")[0]);
        // Both options of the detail, o1 and o2, reach showOptions.
        assertEquals(2, ((ArrayList<ActionQuestionProcess>) screen.last("showOptions")[0]).size());
        // Sends the selection supplied by getSelectedAnswerIds. The view gets showTitle, and the
        // send ends in a ConnectionServiceException.
        presenter.submitAnswer();

        assertTrue(screen.asked("showTitle"));
        assertTrue(screen.failure() instanceof ConnectionServiceException);
    }
}
