package com.valtevel.woworker.wall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valtevel.woworker.AppTestSupport;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.ui.wall.WallActivity;
import com.valtevel.woworker.ui.wall.add_story.AddStoryActivity;
import com.valtevel.woworker.ui.wall.add_story.StoryModelImpl;
import com.valtevel.woworker.ui.wall.add_story.StoryPresenter;
import com.valtevel.woworker.ui.wall.category.CategoryPresenterImpl;
import com.valtevel.woworker.ui.wall.category.CategoryView;
import com.valtevel.woworker.ui.wall.counter.DayCounterPresenter;
import com.valtevel.woworker.ui.wall.counter.DayCounterView;
import com.valtevel.woworker.ui.wall.fragment.WallListener;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.network.requests.events.EventConfirmationRequest;
import com.valtevel.woworker.utils.network.requests.wall.ReactionRequest;
import com.valtevel.woworker.utils.network.requests.wall.VoteRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * The wall of an area: its category lists, day counters, reacting, voting, confirming, and
 * writing a story. Each job runs through its presenter, model and requests as the screen joins
 * them, over a double of the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WallJobsTest {

    /** An area with a documents group (type 12) holding two folders (type 2), and a news category. */
    private static final String SESSION = "{\"id\":\"7\",\"name\":\"Ana\",\"lastname\":\"Ruiz\",\"session_id\":\"s-7\","
            + "\"config\":{\"menu_type\":1,\"interactive_enabled\":1},\"company\":{\"id\":\"3\",\"interactive_enabled\":true,"
            + "\"areas\":[{\"id\":\"11\",\"name\":\"Team\",\"type\":\"3\",\"interactive_enabled\":1,\"categories\":["
            + "{\"id\":\"21\",\"name\":\"News\",\"type\":5,\"create_enabled\":1,\"interactive_enabled\":1},"
            + "{\"id\":\"30\",\"name\":\"Documents\",\"type\":12},"
            + "{\"id\":\"31\",\"name\":\"Forms\",\"type\":2,\"parent_id\":\"30\"},"
            + "{\"id\":\"32\",\"name\":\"Policies\",\"type\":2,\"parent_id\":\"30\"}]}]}}";

    private SessionResponse session;
    private CompanyArea area;

    @Before
    public void signIn() {
        session = AppTestSupport.signIn(SESSION);
        area = new Gson().fromJson(SESSION, SessionResponse.class).getCompany().getAreas().get(0);
    }

    private Category category(String id) {
        return area.findCategoryById(id);
    }

    @Test
    public void aGroupOfCategoriesListsItsFoldersAndATapOpensOne() {
        ViewDouble wall = new ViewDouble(WallActivity.class);
        ViewDouble listener = new ViewDouble(WallActivity.class);
        wall.answer("getListener", listener.as(WallListener.class));
        // CategoryListFragment: the presenter takes its arguments, then starts.
        CategoryPresenterImpl presenter = new CategoryPresenterImpl(wall.as(CategoryView.class));
        Bundle arguments = new Bundle();
        arguments.putSerializable(f.b.a.a_2.a(-404254271662108L), category("30"));
        arguments.putSerializable(f.b.a.a_2.a(-404292926367772L), area);
        presenter.restoreState(arguments);
        presenter.start();

        RecyclerView.Adapter adapter = (RecyclerView.Adapter) wall.arg("setAdapter");
        assertEquals(2, adapter.getItemCount());
        FrameLayout list = new FrameLayout(wall.host);
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(list, adapter.getItemViewType(1));
        adapter.onBindViewHolder(row, 1);
        row.itemView.performClick();
        assertEquals("Policies", ((Category) listener.arg("onCategorySelected")).getName());
    }

    @Test
    public void dayCountersAreRequestedAndTheFailureShown() {
        ViewDouble screen = new ViewDouble(WallActivity.class);
        // DayCounterFragment: the presenter takes its arguments, then starts and refreshes.
        DayCounterPresenter presenter = new DayCounterPresenter(screen.as(DayCounterView.class));
        Bundle arguments = new Bundle();
        arguments.putSerializable(obfuscation.strings.decoder.StringDecoder.decode(-416280180090908L), category("21"));
        arguments.putSerializable(obfuscation.strings.decoder.StringDecoder.decode(-416318834796572L), area);
        presenter.restoreState(arguments);
        presenter.start();

        assertEquals(true, screen.arg("setEmptyState"));
        assertTrue(screen.await("errorService"));
        assertTrue(screen.arg("errorService") instanceof ConnectionServiceException);
    }

    @Test
    public void reactingVotingAndConfirmingAttendanceSendTheirRequests() {
        // WallFragment.onReactionSent, showVoteDialog and sendEventConfirmation.
        ViewDouble wall = new ViewDouble(WallActivity.class);
        String reaction = UrlBuilder.reactionUrl(session.getSessionId(), "501", "2", 720, 1280);
        assertTrue(reaction.contains("content_id=501") && reaction.contains("value=2"));
        ReactionRequest.send(reaction, wall.as(ReactionRequest.ResponseCallback.class));
        VoteRequest.send(UrlBuilder.voteUrl(session.getSessionId(), "501", "op-1", null, 720, 1280),
                wall.as(VoteRequest.ResponseCallback.class));
        EventConfirmationRequest.send(UrlBuilder.eventConfirmationUrl(session.getSessionId(), 40, 41, 1, 720, 1280),
                wall.as(EventConfirmationRequest.ResponseCallback.class));

        assertTrue(wall.await("onRequestError"));
        assertTrue(wall.await("failureCall"));
    }

    @Test
    public void aStoryIsPublishedAndItsFailureReachesTheScreen() {
        ViewDouble presenter = new ViewDouble(AddStoryActivity.class);
        // StoryPresenterImpl.publish hands the form to its model.
        StoryModelImpl model = new StoryModelImpl(RuntimeEnvironment.getApplication());
        model.setPresenter(presenter.as(StoryPresenter.class));
        model.publishStory(null, "0", "21", 5, null, "Team lunch on Friday", new ArrayList<>(), null, null,
                "11", 0, new ArrayList<>(), null, null);

        assertTrue(presenter.last("startLoading") != null);
        assertTrue(presenter.await("errorService"));
        assertTrue(presenter.last("finishLoading") != null);
    }

    @Test
    public void aStoryDraftIsKeptWhereTheScreenRestoresItFrom() {
        Draft draft = new Draft();
        draft.setComment("Half a thought");
        // StoryPresenterImpl.saveDraft (on pause) keys it by user, area and category.
        new StoryModelImpl(RuntimeEnvironment.getApplication()).saveDraft(draft, session.getId(), area.getId(), "21");

        // AddStoryActivity.restoreDraft (on resume) reads it by user, area and the target's group.
        String stored = LocalStorage.getInstance(RuntimeEnvironment.getApplication())
                .loadValue(CacheKeys.draftKey(session.getId(), area.getId(), category("21").getId()));
        assertEquals("Half a thought", new Gson().fromJson(stored, Draft.class).getComment());
    }
}
