package com.valtevel.woworker.wall;

import static org.junit.Assert.assertTrue;

import com.valtevel.woworker.AppTestSupport;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.ui.wall.AddReactionActivity;
import com.valtevel.woworker.ui.wall.detail_post.DetailPostActivity;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.network.api.posts.CommentRequest;
import com.valtevel.woworker.utils.network.api.posts.StoryRequest;
import com.valtevel.woworker.utils.network.services.wall.ReactionsRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * A post with its comments: the post is fetched, a comment sent with its reaction, the reactions
 * offered. The requests are built and sent as DetailPostFragment and AddReactionActivity do; their
 * replies reach a double of the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PostJobsTest {

    private SessionResponse session;

    @Before
    public void signIn() {
        session = AppTestSupport.signIn();
    }

    @Test
    public void aPostIsFetchedByItsIdAndTheFailureReachesTheScreen() {
        ViewDouble detail = new ViewDouble(DetailPostActivity.class);
        // DetailPostFragment.reloadPost.
        String url = UrlBuilder.buildPostDetailUrl(session.getSessionId(), "501", null, 11, -1, false, null, null,
                "device", "1.0");
        assertTrue(url.contains("post_id=501") && url.contains("group_id=11"));
        StoryRequest.request(url, detail.as(StoryRequest.ResponseListener.class));

        assertTrue(detail.await("onStoryLoadFailed"));
        assertTrue(detail.arg("onStoryLoadFailed") instanceof ConnectionServiceException);
    }

    @Test
    public void aCommentIsSentWithItsTextAndReaction() {
        ViewDouble detail = new ViewDouble(DetailPostActivity.class);
        // DetailPostFragment.submitComment, from the comment bar's send.
        String url = UrlBuilder.buildNewCommentUrl(session.getSessionId(), null, "501", "3", "Count me in",
                new ArrayList<>(), null, false, 0, new ArrayList<String>(), null, "device", "1.0");
        assertTrue(url.contains("id=501") && url.contains("reaction_id=3") && url.contains("Count%20me%20in"));
        CommentRequest.request(url, detail.as(CommentRequest.ResponseListener.class));

        assertTrue(detail.await("failureCall"));
    }

    @Test
    public void theReactionsOfAPostAreAskedForByThePicker() {
        ViewDouble picker = new ViewDouble(AddReactionActivity.class);
        // AddReactionActivity.onCreate.
        ReactionsRequest.load(UrlBuilder.reactionsUrl(session.getSessionId(), "501", 720, 1280),
                picker.as(ReactionsRequest.Callback.class));

        assertTrue(picker.await("failureCall"));
    }
}
