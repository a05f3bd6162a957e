/*
 * Exercises the wall's and an opened post's server jobs by running the app's real request classes,
 * with a ViewDouble hosted by DetailPostActivity standing in as each callback. failsOn sends one
 * request, asserts that the double recorded a ConnectionServiceException, and returns the double
 * so a test can also check which callback method was or was not asked. The other tests drive local
 * code with no request: PostDetailResponse built from JSON by Gson and rebuilt through
 * prepareComments, DetailPostAdapter's row removals, and the reaction button of CommentView. A
 * fresh session and double are set up before each test, so calls recorded in one test never show
 * in another.
 */
package com.valtevel.woworker.wall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valtevel.woworker.AppTestSupport;
import com.valtevel.woworker.ViewDouble;
import com.valtevel.woworker.beans.Comment;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.CommentView;
import com.valtevel.woworker.data.model.PostDetailResponse;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.ui.wall.detail_post.DetailPostActivity;
import com.valtevel.woworker.ui.wall.detail_post.DetailPostAdapter;
import com.valtevel.woworker.ui.wall.detail_post.DetailPostCallback;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.net.http.calls.HttpCall;
import com.valtevel.woworker.utils.network.api.posts.BlockCommentRequest;
import com.valtevel.woworker.utils.network.api.posts.CommentRequest;
import com.valtevel.woworker.utils.network.api.posts.DeletePostRequest;
import com.valtevel.woworker.utils.network.api.posts.ReportCommentRequest;
import com.valtevel.woworker.utils.network.api.posts.StoryRequest;
import com.valtevel.woworker.utils.network.requests.events.EventConfirmationRequest;
import com.valtevel.woworker.utils.network.requests.wall.ReactionRequest;
import com.valtevel.woworker.utils.network.requests.wall.VoteRequest;
import com.valtevel.woworker.utils.network.requests.wall.WallRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.function.Consumer;

/**
 * The feed and a post's detail (JOBS.md 3). WallFragment and DetailPostFragment build each
 * request's URL and send it with themselves as the callback; here the callback is a double of the
 * screen, and the server's address (hidden) makes every request take its failure path.
 */
@RunWith(RobolectricTestRunner.class)
public class WallJobsTest {

    /**
     * Gson fills the post from JSON; its id and event fields are passed into the URL builders
     * below, and some tests also hand the post itself to the code under test.
     */
    private final Story post = new Gson().fromJson("{\"id\":\"501\",\"title\":\"Friday lunch\",\"user_id\":\"7\","
            + "\"group_id\":11,\"category_id\":\"21\",\"category_type\":5,\"event_id\":31,\"id_event_date\":5}", Story.class);
    private SessionResponse user;
    private ViewDouble screen;

    @Before
    public void signIn() {
        // The session id from this sign-in is the first argument of every URL built below.
        user = AppTestSupport.signIn();
        // A new double per test keeps one test's recorded calls and failure out of the next.
        screen = new ViewDouble(DetailPostActivity.class);
    }

    /** Sends a request as the screen does, the screen's double as its callback; gives the double. */
    private <T> ViewDouble failsOn(Class<T> callback, Consumer<T> request) {
        // The double is typed as the request's callback interface, so the request reports its
        // outcome into it.
        request.accept(screen.as(callback));
        // Any other failure type, or no failure at all, fails the calling test here, before it can
        // check which callback was asked.
        assertTrue(screen.failure() instanceof ConnectionServiceException);
        return screen;
    }

    @Test
    public void readingTheWallReportsTheFailedLoad() {
        // Beyond the failure, the wall's error callback must have been asked, so the screen can
        // show that the load failed.
        assertTrue(failsOn(WallRequest.ResponseCallback.class, wall -> WallRequest.send(UrlBuilder.wallUrl(
                user.getSessionId(), null, "21", 0, "11", 0, 480, 800), null, wall)).asked("onWallError"));
    }

    @Test
    public void aReactionIsSent() {
        // Only the shared failure check applies; no callback name is asserted.
        failsOn(ReactionRequest.ResponseCallback.class, wall -> ReactionRequest.send(
                UrlBuilder.reactionUrl(user.getSessionId(), post.getId(), "2", 480, 800), wall));
    }

    @Test
    public void aVoteIsSent() {
        failsOn(VoteRequest.ResponseCallback.class, wall -> VoteRequest.send(
                UrlBuilder.voteUrl(user.getSessionId(), post.getId(), "1", null, 480, 800), wall));
    }

    @Test
    public void attendanceToAnEventPostIsConfirmed() {
        failsOn(EventConfirmationRequest.ResponseCallback.class, wall -> EventConfirmationRequest.send(UrlBuilder
                .eventConfirmationUrl(user.getSessionId(), post.getEventId(), post.getIdEventDate(), 1, 480, 800), wall));
    }

    /** MoodBinder.submitMood: the mood card's pick goes out; its failure makes the moods pickable again. */
    @Test
    public void myMoodIsSent() {
        // The mood goes through the general HttpCall with a plain listener instead of a dedicated
        // request class.
        failsOn(HttpCall.Listener.class, card -> HttpCall.execute(
                UrlBuilder.getMoodUrl(user.getSessionId(), "4", 1, 480, 800), card));
    }

    /** The opened post loads with its comments (DetailPostFragment.reloadPost). */
    @Test
    public void anOpenedPostIsLoaded() {
        failsOn(StoryRequest.ResponseListener.class, detail -> StoryRequest.request(UrlBuilder.buildPostDetailUrl(
                user.getSessionId(), post.getId(), null, 11, 5, false, null, null, null, null), detail));
    }

    /** DetailPostFragment.submitComment: the comment with its reaction goes out. */
    @Test
    public void aCommentIsSent() {
        // A send that failed must not report the comment as added.
        assertFalse(failsOn(CommentRequest.ResponseListener.class, detail -> CommentRequest.request(UrlBuilder
                .buildNewCommentUrl(user.getSessionId(), null, post.getId(), "3", "Count me in", new ArrayList<>(), null,
                        post.isEvent(), post.getIdEventDate(), new ArrayList<String>(), null, null, null), detail))
                .asked("onCommentAddedResult"));
    }

    /** DetailPostFragment: an edited comment (request 107) is put in place; the next build keeps every comment. */
    @Test
    public void anEditedCommentStaysAmongTheCommentsOnTheNextBuild() {
        // Two comments, the second naming the first through parent_id 1.
        PostDetailResponse details = new Gson().fromJson("{\"comments\":[{\"comment_id\":\"1\",\"comment\":\"Count me in\"},"
                + "{\"comment_id\":\"2\",\"comment\":\"Me too\",\"parent_id\":1}]}", PostDetailResponse.class);
        details.setStory(post);
        // Comments are built once before the edit and again after it, so the test covers a rebuild
        // that runs after an update.
        details.prepareComments();

        details.updateComment(new Comment("2", "Me too, with a friend", null), true);
        details.prepareComments();

        // Both comments survive the second build: the edit neither drops nor duplicates one.
        assertEquals(2, details.getCommentCount(true));
        // Index 1 still holds comment "2", now carrying the edited text.
        assertEquals("Me too, with a friend", details.getComment(true, 1).getComment());
    }

    /** DetailPostAdapter: going back from every comment to the shown ones takes the empty comment's row away. */
    @Test
    public void showingFewerCommentsRemovesTheirRows() {
        // The second comment has empty text and no images or videos.
        PostDetailResponse details = new Gson().fromJson("{\"comments\":[{\"comment_id\":\"1\",\"comment\":\"Count me in\"},"
                + "{\"comment_id\":\"2\",\"comment\":\"\",\"images\":[],\"videos\":[]}]}", PostDetailResponse.class);
        details.setStory(post);
        details.prepareComments();
        DetailPostAdapter adapter = new DetailPostAdapter(screen.host, details, user, screen.as(DetailPostCallback.class), true, false);
        // The anonymous observer can only write into an effectively final holder, so slot 0 keeps
        // the start and slot 1 the count of the last removal.
        int[] removed = new int[2];
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                removed[0] = positionStart;
                removed[1] = itemCount;
            }
        });

        // Switching from every comment back to the shown ones triggers the removal the observer
        // records.
        adapter.updateData(details, false, true);

        // Four rows remain, so the adapter held five before the update.
        assertEquals(4, adapter.getItemCount());
        // The removed range starts at position 4 and holds one row: the former fifth row, which is
        // the only one that goes.
        assertEquals(4, removed[0]);
        assertEquals(1, removed[1]);
    }

    /** The comment bar's reaction button asks the post detail for the reaction screen under 110. */
    @Test
    public void theCommentReactionIsPickedUnderRequest110() {
        CommentView bar = new CommentView(screen.host);
        // The bar reports to the double, which records each call with its arguments.
        bar.setIPostDetailController(screen.as(DetailPostCallback.class));
        bar.setPost(post);

        // The click runs synchronously under Robolectric, so the call can be read right after it.
        bar.findViewById(com.cristianlay.celeste.R.id.reaction).performClick();

        // The same post instance is passed on, not a copy, and the second argument is the request
        // code 110.
        assertSame(post, screen.last("onStoryPositionChanged")[0]);
        assertEquals(110, screen.last("onStoryPositionChanged")[1]);
    }

    @Test
    public void myPostIsDeleted() {
        // A delete that failed must not report the post as deleted.
        assertFalse(failsOn(DeletePostRequest.ResponseListener.class, detail -> DeletePostRequest.request(
                UrlBuilder.buildDeletePostUrl(user.getSessionId(), post.getId(), false, 0, null, null), detail))
                .asked("onStoryDeletedResult"));
    }

    @Test
    public void aCommentIsReported() {
        // Reporting and blocking each target comment id "77"; only the shared failure check
        // applies.
        failsOn(ReportCommentRequest.ResponseListener.class, detail -> ReportCommentRequest.request(
                UrlBuilder.buildReportCommentUrl(user.getSessionId(), "77", null, null), detail));
    }

    @Test
    public void aCommentIsBlocked() {
        failsOn(BlockCommentRequest.ResponseListener.class, detail -> BlockCommentRequest.request(
                UrlBuilder.buildBlockCommentUrl(user.getSessionId(), "77", null, null), detail));
    }
}
