/*
 * Checks the evaluation presenters against a ViewDouble of each screen. Each presenter is built by
 * class name from PKG with an Intent, and the test then reads which view methods it called and
 * with which arguments. No server answers under the test, so each load ends in errorService; the
 * test then hands a parsed response straight to the presenter's handler by name. Extras are put
 * under keys from key() and the other key calls, and PERIOD is shared by the period detail and
 * question tests.
 */
package com.valtevel.woworker.evaluations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.Gson;
import com.valtevel.woworker.AppTestSupport;
import com.valtevel.woworker.ViewDouble;
import com.valtevel.woworker.beans.BlockQuestion;
import com.valtevel.woworker.beans.PeriodBlock;
import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.data.model.EvaluationsResponse;
import com.valtevel.woworker.data.model.ReviewerPeriodsResponse;
import com.valtevel.woworker.ui.profile.evaluations.add_question.AddQuestionActivity;
import com.valtevel.woworker.ui.profile.evaluations.block_detail.DetailBlockActivity;
import com.valtevel.woworker.ui.profile.evaluations.evaluations_group.EvaluationsGroupActivity;
import com.valtevel.woworker.ui.profile.evaluations.evaluations_list.EvaluationsListActivity;
import com.valtevel.woworker.ui.profile.evaluations.evaluations_review.EvaluationsReviewActivity;
import com.valtevel.woworker.ui.profile.evaluations.period_detail.DetailPeriodActivity;
import com.valtevel.woworker.ui.profile.evaluations.period_detail.add_notes.AddNotesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Evaluations: groups and periods, the lists by type, reviewing, a period's detail, questions. */
@RunWith(RobolectricTestRunner.class)
public class EvaluationsJobsTest {

    /**
     * This prefix is joined with a subpackage and class name, such as PKG +
     * "evaluations_list.EvaluationsListPresenterImpl", to name the presenter for make.
     */
    private static final String PKG = "com.valtevel.woworker.ui.profile.evaluations.";
    /**
     * Period 31 holds one editable block, id 4, with question 9 titled Teamwork; the tests reach
     * that block by id 4.
     */
    private static final String PERIOD = "{\"id\":31,\"state\":1,\"blocks\":[{\"id\":4,\"type\":1,\"can_edit\":1,"
            + "\"block_questions\":[{\"id\":9,\"title\":\"Teamwork\"}]}]}";

    /**
     * Each test starts from the session that AppTestSupport.signIn stores.
     */
    @Before
    public void signIn() {
        AppTestSupport.signIn();
    }

    private static String key(long id) {
        return f.b.a.a_2.a(id);
    }

    @Test
    public void groupsLoadAndTheirFailureReachesTheScreen() throws Exception {
        ViewDouble screen = new ViewDouble(EvaluationsGroupActivity.class);
        Object presenter = screen.make(PKG + "evaluations_group.EvaluationsGroupPresenterImpl", new Intent());

        // Nothing cached: the progress opens, the request fails and the screen shows why.
        assertTrue(screen.asked("showTitle"));
        // The load fails under the test, and finishLoading is expected along with the error.
        assertTrue(screen.awaits("errorService"));
        assertTrue(screen.asked("finishLoading"));

        // This response has one group, 2024, with two periods in states 1 and 0.
        EvaluationsResponse loaded = new Gson().fromJson("{\"status\":1,\"evaluations\":[{\"title\":\"2024\","
                + "\"periods\":[{\"title\":\"Q1\",\"state\":1},{\"title\":\"Q2\",\"state\":0}]}]}", EvaluationsResponse.class);
        ViewDouble.call(presenter, "onEvaluationsLoaded", loaded);
        assertTrue(screen.asked("showList"));
        assertEquals(1, screen.last("expandGroups")[0]);
        // Header 0 is the title of the single group.
        assertEquals("2024", ViewDouble.call(presenter, "getHeaderTitle", 0));
        // 207 is also the type the detail test opens a period with, and the theme it expects.
        assertEquals(207, ViewDouble.call(presenter, "getRequestCode"));
    }

    @Test
    public void aPeriodIdFromAPushOpensThePeriodAtOnce() throws Exception {
        ViewDouble screen = new ViewDouble(EvaluationsGroupActivity.class);
        // Two push extras, both set to 55; with them the presenter skips the list, starts
        // DetailPeriodActivity for a result and finishes its screen.
        Intent push = new Intent()
                .putExtra(protection.strings.decoder.StringDecoder.decode(-257344915302428L), "55")
                .putExtra(protection.strings.decoder.StringDecoder.decode(-257392159942684L), "55");
        screen.make(PKG + "evaluations_group.EvaluationsGroupPresenterImpl", push);

        // The start is read from the host's shadow, which records activities started for a result.
        Intent next = shadowOf(screen.host).getNextStartedActivityForResult().intent;
        assertEquals(DetailPeriodActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.host.isFinishing());
    }

    @Test
    public void anEmptyListShowsTheEmptyState() throws Exception {
        ViewDouble screen = new ViewDouble(EvaluationsListActivity.class);
        Object presenter = screen.make(PKG + "evaluations_list.EvaluationsListPresenterImpl", new Intent());
        // With an empty Intent, the list presenter's type is 206.
        assertEquals(206, ViewDouble.call(presenter, "getEvaluationType"));

        ViewDouble.call(presenter, "refresh");
        assertTrue(screen.awaits("errorService"));
        // A response built with no fields set leads to showEmptyView.
        ViewDouble.call(presenter, "onResponse", new EvaluationsResponse());
        assertTrue(screen.asked("showEmptyView"));
    }

    @Test
    public void theReviewerFiltersPendingPeriodsAndOpensOne() throws Exception {
        ViewDouble screen = new ViewDouble(EvaluationsReviewActivity.class);
        Object presenter = screen.make(PKG + "evaluations_review.EvaluationsReviewPresenter", new Intent());
        assertTrue(screen.awaits("errorService"));

        // Two periods with states 7 and 2; the pending filter below keeps one of them.
        ReviewerPeriodsResponse periods = new Gson().fromJson("{\"user_period_for_reviewer\":["
                + "{\"user_period_id\":\"8\",\"state\":7},{\"user_period_id\":\"9\",\"state\":2}]}", ReviewerPeriodsResponse.class);
        ViewDouble.call(presenter, "showResponse", periods);
        // The adapter from the last setAdapter is kept, so the count after setPendingOnly shows
        // the filter applied to that same adapter.
        Object adapter = screen.last("setAdapter")[0];
        assertEquals(2, ViewDouble.call(adapter, "getItemCount"));

        ViewDouble.call(presenter, "setPendingOnly", true);
        assertEquals(1, ViewDouble.call(adapter, "getItemCount"));
    }

    private Object period(ViewDouble screen, int type) throws Exception {
        // The period id 31 and the evaluation type go in as two int extras.
        Intent intent = new Intent().putExtra(key(-262026429655068L), 31).putExtra(key(-262279832725532L), type);
        return screen.make(PKG + "period_detail.DetailPeriodPresenterImpl", intent);
    }

    @Test
    public void anEvaluatorOpensAPeriodAndABlockOfIt() throws Exception {
        ViewDouble screen = new ViewDouble(DetailPeriodActivity.class);
        Object presenter = period(screen, 207);
        // The type given to period() comes back as the argument of applyEvaluationTheme.
        assertEquals(207, screen.last("applyEvaluationTheme")[0]);
        assertTrue(screen.awaits("errorService"));

        // After the failed load, PERIOD is fed in by hand, and the notes button is then made
        // visible with true.
        ViewDouble.call(presenter, "onPeriodLoaded", new Gson().fromJson(PERIOD, UserPeriodComplete.class));
        assertNotNull(screen.last("setAdapter"));
        assertEquals(true, screen.last("setNotesButtonVisible")[0]);

        ViewDouble.call(presenter, "openBlockDetail", 4);
        Intent next = shadowOf(screen.host).getNextStartedActivityForResult().intent;
        assertEquals(DetailBlockActivity.class.getName(), next.getComponent().getClassName());
        // The block's id, 4, goes in as an int extra; the 0 is only the default read back if the
        // extra were missing.
        assertEquals(4, next.getIntExtra(key(-262382911940636L), 0));

        // A comment (action 0) goes out for the loaded period; its failure reaches the screen.
        Object[] loadFailure = screen.last("errorService");
        // loadFailure holds the array from the load's error, so the wait ends only when a later
        // errorService call replaces it.
        ViewDouble.call(presenter, "onItemAction", 0, "Well done", 31);
        assertTrue(AppTestSupport.waitFor(() -> screen.last("errorService") != loadFailure));
    }

    @Test
    public void aPeriodsNotesShowWhenTheyAreNotCached() throws Exception {
        ViewDouble screen = new ViewDouble(AddNotesActivity.class);
        // The same period goes in under both keys, and its evaluator_notes reaches setNotesText.
        UserPeriodComplete period = new Gson().fromJson("{\"id\":31,\"status\":1,\"evaluator_notes\":\"Keeps deadlines\"}",
                UserPeriodComplete.class);
        screen.make(PKG + "period_detail.add_notes.AddNotesPresenterImpl",
                new Intent().putExtra(key(-260995637504028L), period).putExtra(key(-261085831817244L), period));

        assertEquals("Keeps deadlines", screen.arg("setNotesText"));
    }

    private Object question(ViewDouble screen, boolean edit) throws Exception {
        // Each call parses PERIOD afresh, so tests share no period objects.
        UserPeriodComplete period = new Gson().fromJson(PERIOD, UserPeriodComplete.class);
        // Block 4 is the only block in PERIOD.
        PeriodBlock block = period.findPeriodBlockById(4);
        Intent intent = new Intent().putExtra(key(-249489420118044L), period).putExtra(key(-249579614431260L), block);
        // Editing adds a flag set to true and the block's first question, Teamwork.
        if (edit) {
            intent.putExtra(key(-249635449006108L), true).putExtra(key(-249699873515548L), block.getBlockQuestions().get(0));
        }
        return screen.make(PKG + "add_question.QuestionPresenterImpl", intent);
    }

    @Test
    public void aNewQuestionIsBuiltFromTheForm() throws Exception {
        // The view answers the form's getters with title Mentoring, description Helps others and
        // block id -1.
        ViewDouble screen = new ViewDouble(AddQuestionActivity.class).answer("getQuestionTitle", "Mentoring")
                .answer("getDescription", "Helps others").answer("getSelectedBlockId", -1);
        Object presenter = question(screen, false);

        assertEquals(true, ViewDouble.call(presenter, "isNewQuestion"));
        ViewDouble.call(presenter, "onSave");
        assertTrue(screen.asked("returnResult"));
        BlockQuestion built = (BlockQuestion) ViewDouble.call(presenter, "buildQuestion");
        assertEquals("Mentoring", built.getTitle());
        // The -1 answered for the selected block comes back as the question's selected option id.
        assertEquals(-1, built.getSelectedOptionId());

        // Editing one without a description is refused.
        ViewDouble edit = new ViewDouble(AddQuestionActivity.class).answer("getQuestionTitle", "Teamwork")
                .answer("getDescription", "").answer("getSelectedBlockId", -1);
        Object editor = question(edit, true);
        assertEquals(false, ViewDouble.call(editor, "isNewQuestion"));
        // With an empty description, onSave returns no result and shows a message instead.
        ViewDouble.call(editor, "onSave");
        assertFalse(edit.asked("returnResult"));
        assertTrue(edit.asked("showMessage"));
    }
}
