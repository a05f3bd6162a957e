package com.valtevel.woworker.wall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.Gson;
import com.valtevel.woworker.AppTestSupport;
import com.valtevel.woworker.ViewDouble;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.ui.wall.add_story.AddStoryActivity;
import com.valtevel.woworker.ui.wall.add_story.StoryModelImpl;
import com.valtevel.woworker.ui.wall.add_story.StoryPresenterImpl;
import com.valtevel.woworker.ui.wall.add_story.StoryView;
import com.valtevel.woworker.ui.wall.add_story.add_pool.AddPollActivity;
import com.valtevel.woworker.ui.wall.add_story.add_pool.AddPollPresenter;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import security.strings.decoder.StringDecoder;

/**
 * Writing, editing and duplicating a story (JOBS.md 3): AddStoryActivity's presenter over a double
 * of the form, its model and the publish request; the story's draft; the poll written for it.
 */
@RunWith(RobolectricTestRunner.class)
public class StoryJobsTest {

    private static final Gson GSON = new Gson();
    private final CompanyArea area = GSON.fromJson("{\"id\":\"11\",\"name\":\"Team\",\"interactive_enabled\":1}", CompanyArea.class);
    private final Category news = GSON.fromJson("{\"id\":\"21\",\"name\":\"News\",\"type\":5,\"create_enabled\":1}", Category.class);
    private SessionResponse user;
    private ViewDouble form;
    private StoryPresenterImpl presenter;

    /** The form as the wall opens it: the category and area under the keys the presenter reads. */
    @Before
    public void openForm() {
        user = AppTestSupport.signIn();
        form = new ViewDouble(AddStoryActivity.class);
        presenter = new StoryPresenterImpl(form.as(StoryView.class));
        presenter.handleIntent(new Intent()
                .putExtra(StringDecoder.decode(-383204636944412L), news)
                .putExtra(StringDecoder.decode(-383243291650076L), area));
    }

    /** publish(): the model sends what the presenter gives it; the failure reaches the form. */
    @Test
    public void aStoryIsPublishedAndItsFailureReachesTheForm() {
        StoryModelImpl model = new StoryModelImpl(form.host);
        model.setPresenter(presenter);
        assertTrue(presenter.isNewStory());

        model.publishStory(null, presenter.getStory() == null ? null : presenter.getStory().getId(),
                presenter.getTarget().getGroup().getId(), presenter.getTarget().getGroup().getType(), null,
                "Team lunch on Friday", new ArrayList<>(), null, null, presenter.getGroupId(), 0,
                new ArrayList<>(), presenter.getPoll(), null);

        assertTrue(form.failure() instanceof ConnectionServiceException);
        assertTrue(form.asked("finishLoading"));
        assertEquals(true, form.last("setLoadingState")[0]);
    }

    /** Editing (the post menu's edit): the presenter takes the post and its target, and keeps them. */
    @Test
    public void anEditedPostKeepsItsTarget() {
        Story post = GSON.fromJson("{\"id\":\"501\",\"text\":\"Pizza at noon\",\"category_type\":5}", Story.class);
        presenter.handleIntent(new Intent()
                .putExtra(StringDecoder.decode(-382989888579612L), true)
                .putExtra(StringDecoder.decode(-383015658383388L), post)
                .putExtra(StringDecoder.decode(-383041428187164L), news)
                .putExtra(StringDecoder.decode(-383080082892828L), area));

        assertFalse(presenter.canChangeTarget());
        assertEquals("501", presenter.getStory().getId());
        assertEquals("11", presenter.getGroupId());
        assertEquals("21", presenter.getTarget().getGroup().getId());
    }

    /** The draft is kept under the user, area and category; the form gives it back from there. */
    @Test
    public void aDraftIsStoredAndGivenBack() {
        Draft draft = new Draft();
        draft.setComment("Half a thought");
        new StoryModelImpl(form.host).saveDraft(draft, user.getId(), presenter.getTarget().getArea().getId(),
                presenter.getTarget().getGroup().getId());

        String stored = LocalStorage.getInstance(form.host).loadValue(CacheKeys.draftKey(user.getId(),
                presenter.getTarget().getArea().getId(), presenter.getTarget().getGroup().getId()));
        assertEquals("Half a thought", GSON.fromJson(stored, Draft.class).getComment());
    }

    /** A poll needs two options with text; it keeps them trimmed, in order, and a new row follows the last. */
    @Test
    public void aPollNeedsTwoFilledOptions() {
        ArrayList<String> rows = new ArrayList<>(Arrays.asList(" Pizza ", ""));
        boolean[] saveEnabled = new boolean[1];
        AddPollActivity screen = new AddPollActivity() {
            @Override
            public ArrayList<String> getOptionTexts() {
                return rows;
            }

            @Override
            public void addOptionRow(String text) {
                rows.add("");
            }

            @Override
            public void setSaveEnabled(boolean enabled) {
                saveEnabled[0] = enabled;
            }
        };
        AddPollPresenter poll = new AddPollPresenter(screen);
        poll.onOptionTextChanged();
        assertFalse(saveEnabled[0]);

        rows.set(1, "Sushi");
        poll.onOptionTextChanged();
        assertTrue(saveEnabled[0]);
        assertEquals(3, rows.size());

        presenter.setPoll(poll.buildPoll());
        assertEquals(2, presenter.getPoll().getOptions().size());
        assertEquals("Pizza", presenter.getPoll().getOptions().get(0).getText());
    }
}
