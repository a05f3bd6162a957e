package com.valtevel.woworker.wall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cristianlay.celeste.R;
import com.google.gson.Gson;
import com.valtevel.woworker.AppTestSupport;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.CommentView;
import com.valtevel.woworker.customviews.button_happy.ButtonView;
import com.valtevel.woworker.ui.wall.AddCommentActivity;
import com.valtevel.woworker.ui.wall.AddReactionActivity;
import com.valtevel.woworker.ui.wall.detail_post.DetailPostActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * A post with its comments: reading it, commenting, picking the comment's reaction. The post is
 * opened as the wall opens it (WallFragment.openStoryDetail).
 */
@RunWith(RobolectricTestRunner.class)
public class PostJobsTest {

    /** A user of an area whose news category takes comments and reactions. */
    private static final String SESSION = "{\"id\":\"7\",\"name\":\"Ana\",\"lastname\":\"Ruiz\",\"session_id\":\"s-7\","
            + "\"config\":{\"menu_type\":1,\"interactive_enabled\":1},\"company\":{\"id\":\"3\",\"areas\":[{\"id\":\"11\","
            + "\"name\":\"Team\",\"type\":\"3\",\"interactive_enabled\":1,\"interactive_comment\":1,\"interactive_reaction\":1,"
            + "\"categories\":[{\"id\":\"21\",\"name\":\"News\",\"type\":5,\"create_enabled\":1,\"interactive_enabled\":1,"
            + "\"comments_enabled\":true,\"reactions_enabled\":true}]}]}}";
    private final Story post = new Gson().fromJson("{\"id\":\"501\",\"title\":\"Friday lunch\",\"text\":\"Pizza at noon\","
            + "\"user_id\":\"9\",\"user_name\":\"Luis\",\"group_id\":11,\"category_id\":\"21\",\"category_type\":5}", Story.class);

    @Before
    public void signIn() {
        AppTestSupport.signIn(SESSION);
    }

    private Intent postIntent() {
        return new Intent()
                .putExtra(util.text.decoder.StringDecoder.decode(-389986390304796L), post.getId())
                .putExtra(util.text.decoder.StringDecoder.decode(-390278448080924L), post);
    }

    private static CommentView commentBar(DetailPostActivity detail) {
        return detail.findViewById(R.id.comment_text);
    }

    @Test
    public void aCommentIsSentAndItsFailureReported() {
        DetailPostActivity detail = Screens.open(DetailPostActivity.class, postIntent());
        CommentView bar = commentBar(detail);
        assertEquals(View.VISIBLE, bar.getVisibility());
        bar.setText("Count me in");
        bar.findViewById(R.id.send).performClick();

        assertTrue(Screens.progressShown());
        assertNotNull(Screens.alert());
        assertEquals("Count me in", bar.getText());
    }

    @Test
    public void aCommentLeftUnsentComesBackWithThePost() {
        ActivityController<DetailPostActivity> first = Screens.start(DetailPostActivity.class, postIntent());
        commentBar(first.get()).setText("Later");
        first.pause().stop().destroy();

        DetailPostActivity again = Screens.open(DetailPostActivity.class, postIntent());
        assertEquals("Later", commentBar(again).getText());
    }

    @Test
    public void theCommentReactionIsPickedOnTheReactionScreen() {
        DetailPostActivity detail = Screens.open(DetailPostActivity.class, postIntent());
        commentBar(detail).findViewById(R.id.reaction).performClick();

        Intent next = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(AddReactionActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aCommentWrittenOnItsOwnScreenIsSent() {
        AddCommentActivity screen = Screens.open(AddCommentActivity.class, new Intent()
                .putExtra(f.b.a.a_2.a(-355248694814748L), post)
                .putExtra(f.b.a.a_2.a(-355347479062556L), true));
        ((TextView) screen.findViewById(R.id.message)).setText("See you there");
        ((ButtonView) screen.findViewById(R.id.send)).getChildAt(0).performClick();

        assertNotNull(Screens.alert());
        assertFalse(screen.isFinishing());
    }
}
