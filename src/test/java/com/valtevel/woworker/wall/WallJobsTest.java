package com.valtevel.woworker.wall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cristianlay.celeste.R;
import com.google.gson.Gson;
import com.valtevel.woworker.AppTestSupport;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Poll;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.ui.wall.WallActivity;
import com.valtevel.woworker.customviews.attach.AttachPicker;
import com.valtevel.woworker.customviews.attach.gallery.GalleryPickerActivity;
import com.valtevel.woworker.customviews.poll.EditableOptionView;
import com.valtevel.woworker.customviews.story.AddPhotoView;
import com.valtevel.woworker.ui.wall.add_story.AddStoryActivity;
import com.valtevel.woworker.ui.wall.add_story.add_pool.AddPollActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import text.encoding.decoder.StringDecoder;

/**
 * The wall of an area and writing on it: the feed, a new story, its poll. Extras go in under the
 * key their reader decodes, as they do once the keys decode alike.
 */
@RunWith(RobolectricTestRunner.class)
public class WallJobsTest {

    private static final Gson GSON = new Gson();
    /** A signed-in user of a company whose walls take posts. */
    private static final String SESSION = "{\"id\":\"7\",\"name\":\"Ana\",\"lastname\":\"Ruiz\",\"session_id\":\"s-7\","
            + "\"config\":{\"menu_type\":1,\"interactive_enabled\":1},\"company\":{\"id\":\"3\",\"areas\":[]}}";
    /** An area whose news category (type 5) its members may write in. */
    private final CompanyArea area = GSON.fromJson("{\"id\":\"11\",\"name\":\"Team\",\"type\":\"3\",\"interactive_enabled\":1,"
            + "\"categories\":[{\"id\":\"21\",\"name\":\"News\",\"type\":5,\"create_enabled\":1,\"interactive_enabled\":1}]}",
            CompanyArea.class);
    private final Category news = area.getCategories().get(0);

    @Before
    public void signIn() {
        AppTestSupport.signIn(SESSION);
        Screens.helpOff();
    }

    @Test
    public void theWallOfAnAreaOffersToWriteInIt() {
        WallActivity wall = Screens.open(WallActivity.class, new Intent().putExtra("area", area));

        assertEquals("News", wall.getSupportActionBar().getTitle());
        View newPost = wall.findViewById(R.id.new_post);
        assertEquals(View.VISIBLE, newPost.getVisibility());
        newPost.performClick();

        Intent next = shadowOf(wall).getNextStartedActivity();
        assertEquals(AddStoryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(news.getId(), ((Category) next.getSerializableExtra(f.b.a.a_2.a(-383204636944412L))).getId());
    }

    /** The add-story screen as the wall opens it (WallActivity.openAddStory). */
    private AddStoryActivity openAddStory() {
        return Screens.open(AddStoryActivity.class, new Intent()
                .putExtra(security.strings.decoder.StringDecoder.decode(-383204636944412L), news)
                .putExtra(security.strings.decoder.StringDecoder.decode(-383243291650076L), area));
    }

    @Test
    public void publishingAStorySendsItAndReportsTheFailure() {
        AddStoryActivity story = openAddStory();
        ((TextView) story.findViewById(R.id.message)).setText("Team lunch on Friday");
        story.findViewById(R.id.send).performClick();

        assertNotNull(Screens.alert());
        assertTrue(Screens.progressShown());
        assertFalse(story.isFinishing());
        assertEquals("Team lunch on Friday", ((TextView) story.findViewById(R.id.message)).getText().toString());
    }

    @Test
    public void aStoryLeftUnfinishedComesBackAsItsDraft() {
        Intent intent = new Intent()
                .putExtra(security.strings.decoder.StringDecoder.decode(-383204636944412L), news)
                .putExtra(security.strings.decoder.StringDecoder.decode(-383243291650076L), area);
        org.robolectric.android.controller.ActivityController<AddStoryActivity> first = Screens.start(AddStoryActivity.class, intent);
        ((TextView) first.get().findViewById(R.id.message)).setText("Half a thought");
        first.pause().stop().destroy();

        AddStoryActivity again = Screens.open(AddStoryActivity.class, new Intent(intent));
        assertEquals("Half a thought", ((TextView) again.findViewById(R.id.message)).getText().toString());
    }

    @Test
    public void aPollWrittenOnItsScreenGoesWithTheStory() {
        AddStoryActivity story = openAddStory();
        story.findViewById(R.id.poll).performClick();
        Intent pollIntent = shadowOf(story).getNextStartedActivity();
        assertEquals(AddPollActivity.class.getName(), pollIntent.getComponent().getClassName());

        AddPollActivity poll = Screens.open(AddPollActivity.class, new Intent(pollIntent));
        ViewGroup options = poll.findViewById(R.id.options_container);
        ((EditableOptionView) options.getChildAt(0)).getEditText().setText("Pizza");
        ((EditableOptionView) options.getChildAt(1)).getEditText().setText("Sushi");
        poll.findViewById(R.id.save_poll).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(poll).getResultCode());
        Intent result = shadowOf(poll).getResultIntent();
        Poll written = (Poll) result.getSerializableExtra(obfuscation.strings.decoder.StringDecoder.decode(-385472379676700L));
        assertEquals(2, written.getOptions().size());
        assertEquals("Sushi", written.getOptions().get(1).getText());

        shadowOf(story).receiveResult(pollIntent, Activity.RESULT_OK, result);
        ImageView pollButton = story.findViewById(R.id.poll);
        assertEquals(R.drawable.poll_enabled, shadowOf(pollButton.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void photosPickedForAStoryAreUploaded() {
        AddStoryActivity story = openAddStory();
        story.findViewById(R.id.images).performClick();
        Intent pickerIntent = shadowOf(story).getNextStartedActivity();
        assertEquals(AttachPicker.class.getName(), pickerIntent.getComponent().getClassName());

        AttachPicker picker = Screens.open(AttachPicker.class, pickerIntent);
        ArrayList<Uri> photos = new ArrayList<>();
        photos.add(Uri.parse("file:///sdcard/DCIM/one.jpg"));
        photos.add(Uri.parse("file:///sdcard/DCIM/two.jpg"));
        Intent picked = new Intent().putParcelableArrayListExtra(
                StringDecoder.decode(-185687680935964L), photos);
        // Sources offered: camera, video, gallery, document; the gallery is allowed to read photos.
        ViewGroup sources = (ViewGroup) shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getView();
        assertEquals(4, sources.getChildCount());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                util.text.decoder.StringDecoder.decode(-187830869616668L));
        sources.getChildAt(2).performClick();
        Intent gallery = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(GalleryPickerActivity.class.getName(), gallery.getComponent().getClassName());
        shadowOf(picker).receiveResult(gallery, 126, picked);

        assertTrue(picker.isFinishing());
        AddPhotoView attachments = story.findViewById(R.id.addPhotoView);
        // The photos go up at once; the upload fails (the server is a hidden string) and the
        // failed files are dropped.
        assertTrue(AppTestSupport.waitFor(() -> !attachments.isUploading()));
        assertTrue(attachments.getImages().isEmpty());
    }
}
