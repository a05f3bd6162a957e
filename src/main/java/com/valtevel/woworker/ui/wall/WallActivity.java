package com.valtevel.woworker.ui.wall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.BaseFragment;
import com.valtevel.woworker.area.list.AreaClickListener;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.ui.share.ShareData;
import com.valtevel.woworker.ui.share.ShareDataConsumer;
import com.valtevel.woworker.ui.wall.add_story.AddStoryActivity;
import com.valtevel.woworker.ui.wall.areas.AreaFragment;
import com.valtevel.woworker.ui.wall.fragment.WallListener;
import com.valtevel.woworker.ui.wall.fragmentfactory.BoardFragmentFactory;
import com.valtevel.woworker.ui.wall.fragmentfactory.ChatFragmentFactory;
import com.valtevel.woworker.ui.wall.fragmentfactory.CounterFragmentFactory;
import com.valtevel.woworker.ui.wall.fragmentfactory.DetailFragmentFactory;
import com.valtevel.woworker.ui.wall.fragmentfactory.DocumentaryOrWikiFactory;
import com.valtevel.woworker.ui.wall.fragmentfactory.NoteFragmentFactory;
import com.valtevel.woworker.ui.wall.fragmentfactory.ProcessFragmentFactory;
import com.valtevel.woworker.ui.wall.fragmentfactory.SurveyFragmentFactory;
import com.valtevel.woworker.ui.wall.fragmentfactory.TypedFragmentFactory;
import com.valtevel.woworker.ui.wall.fragmentfactory.WallFragmentFactory;
import com.valtevel.woworker.ui.wall.fragmentfactory.WallPostFragmentFactory;
import com.valtevel.woworker.ui.wall.fragmentfactory.WikiOrNoteFactory;
import com.valtevel.woworker.utils.CommonUtils;

import util.strings.decoder.StringDecoder;

import java.util.ArrayList;

/**
 * One area's screen. The area comes in the intent (as a CompanyArea, or as an area id from a
 * push or a join); the fragment for the shown category is built by the fragment factory that the
 * category type asks for (createFactory). The fragments report back through WallListener.
 */
public class WallActivity extends BaseActivity implements WallListener, AreaClickListener {

    /** Category types (as the wall, category list and story screens test them). */
    private static final int TYPE_SUBCATEGORY = 1;
    private static final int TYPE_DOCUMENTS = 2;
    private static final int TYPE_FEED = 3;
    private static final int TYPE_CHAT = 8;
    private static final int TYPE_COUNTER = 9;
    private static final int TYPE_EVENTS = 11;
    private static final int TYPE_DOCUMENTS_GROUP = 12;
    private static final int TYPE_FEED_GROUP = 13;
    private static final int TYPE_CATEGORY_LIST = 14;
    private static final int TYPE_NOTE = 15;
    private static final int TYPE_NOTE_GROUP = 16;
    private static final int TYPE_WIKI = 18;
    private static final int TYPE_WIKI_GROUP = 19;
    private static final int TYPE_PROCESSES = 20;

    /**
     * Keys the callers put an area id under: WallIntentFactory (push 4, 5, 7), WallTypedIntentFactory
     * (push 9) and AreaResultHandler (an area joined from the search).
     */
    private static final long[] AREA_ID_KEYS = {-316065708173340L, -316576809281564L, -309653322000412L};
    /** Keys the push factories put the category id under. */
    private static final long[] CATEGORY_ID_KEYS = {-316177377323036L, -316688478431260L};

    private CompanyArea area;
    private Category category;
    private ShareData shareData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wall);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        readIntent(getIntent());
        if (area == null) {
            finish();
            return;
        }
        if (savedInstanceState == null) {
            showCategory(category, false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Callers put the area, the share data or the push fields under keys of their own, so the
     * serializable extras are found by their type; an area given by id (push types 4, 5, 7, 9,
     * join) is looked up in the session.
     */
    private void readIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        area = findExtra(extras, CompanyArea.class);
        shareData = findExtra(extras, ShareData.class);
        if (area == null && shareData != null && shareData.getDestination() != null) {
            area = shareData.getDestination().getCompanyArea();
            category = shareData.getDestination().getCategory();
        }
        if (area == null) {
            // Push fields as the intent factories put them: identifier (area id) and extra
            // (category id).
            area = findArea(findString(extras, AREA_ID_KEYS));
            String categoryId = findString(extras, CATEGORY_ID_KEYS);
            if (area != null && !TextUtils.isEmpty(categoryId)) {
                category = area.findCategoryById(categoryId);
            }
        }
        if (area != null && category == null) {
            category = findStartCategory(area);
        }
    }

    private static String findString(Bundle extras, long[] keys) {
        for (long key : keys) {
            String value = extras.getString(StringDecoder.decode(key));
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T> T findExtra(Bundle extras, Class<T> type) {
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            if (type.isInstance(value)) {
                return (T) value;
            }
        }
        return null;
    }

    /**
     * Looks the id up among the session company's areas and their sub-areas.
     */
    private CompanyArea findArea(String areaId) {
        if (TextUtils.isEmpty(areaId) || account == null || account.getCompany() == null) {
            return null;
        }
        return findArea(account.getCompany().getAreas(), areaId);
    }

    private static CompanyArea findArea(ArrayList<CompanyArea> areas, String areaId) {
        if (areas == null) {
            return null;
        }
        for (CompanyArea candidate : areas) {
            if (areaId.equals(candidate.getId())) {
                return candidate;
            }
            CompanyArea child = findArea(candidate.getAreas(), areaId);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /**
     * The first top-level category of the area (parent id empty), else its first category, else
     * the network category.
     */
    public static Category findStartCategory(CompanyArea area) {
        ArrayList<Category> categories = area.getCategories();
        if (categories != null) {
            for (Category candidate : categories) {
                if (TextUtils.isEmpty(candidate.getParentId())) {
                    return candidate;
                }
            }
            if (!categories.isEmpty()) {
                return categories.get(0);
            }
        }
        return CommonUtils.createNetworkCategory();
    }

    /**
     * Picks the fragment factory for a category of an area. Special areas first: groups (-5) and
     * conversations (-8) list areas, events (-9) and surveys (-10) have their boards, an area
     * without categories of its own lists its sub-areas; then the category type: chat 8, events 11,
     * documents 2/12 (a group lists its documents), a note group 16 lists its notes, a note 15 or
     * wiki 18/19 (a group lists its pages), category list 14, sub-category 1, day counter 9,
     * processes 20 and any other (posts) the wall feed.
     */
    public static WallFragmentFactory createFactory(CompanyArea area, Category category) {
        String areaId = area.getId();
        if (String.valueOf(-5).equals(areaId) || String.valueOf(-8).equals(areaId)) {
            return new DetailFragmentFactory(area, category);
        }
        if (String.valueOf(-9).equals(areaId)) {
            return new BoardFragmentFactory(area, category);
        }
        if (String.valueOf(-10).equals(areaId)) {
            return new SurveyFragmentFactory(area, category);
        }
        if ((area.getCategories() == null || area.getCategories().isEmpty())
                && area.getAreas() != null && !area.getAreas().isEmpty()) {
            // An area that only groups sub-areas lists them.
            return listener -> AreaFragment.newInstance(area);
        }
        if (category == null) {
            return new WallPostFragmentFactory(area, CommonUtils.createNetworkCategory());
        }
        switch (category.getType()) {
            case TYPE_CHAT:
                return new ChatFragmentFactory(area, category);
            case TYPE_EVENTS:
                return new BoardFragmentFactory(area, category);
            case TYPE_DOCUMENTS:
            case TYPE_DOCUMENTS_GROUP:
                return new DocumentaryOrWikiFactory(area, category);
            case TYPE_NOTE_GROUP:
                return new NoteFragmentFactory(area, category);
            case TYPE_NOTE:
            case TYPE_WIKI:
            case TYPE_WIKI_GROUP:
                return new WikiOrNoteFactory(area, category);
            case TYPE_CATEGORY_LIST:
            case TYPE_SUBCATEGORY:
                return new TypedFragmentFactory(area, category);
            case TYPE_COUNTER:
                return new CounterFragmentFactory(area, category);
            case TYPE_PROCESSES:
                return new ProcessFragmentFactory(area, category);
            default:
                return new WallPostFragmentFactory(area, category);
        }
    }

    /**
     * Replaces the content with the category's fragment. Later categories go on the back stack.
     */
    private void showCategory(Category shown, boolean addToBackStack) {
        category = shown;
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(shown != null && !TextUtils.isEmpty(shown.getName())
                    ? shown.getName() : area.getName());
        }
        BaseFragment fragment = createFactory(area, shown).create(this);
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.contentMain, fragment);
        if (addToBackStack) {
            // A transaction for the back stack can't be committed now.
            transaction.addToBackStack(null).commit();
        } else {
            transaction.commitNow();
        }
        if (shareData != null && fragment instanceof ShareDataConsumer) {
            ((ShareDataConsumer) fragment).onShareDataReady(shareData);
            shareData = null;
        }
    }

    /**
     * The story form for a new story in the category of the area.
     */
    public static Intent createAddStoryIntent(Context context, CompanyArea area, Category target) {
        Intent intent = new Intent(context, AddStoryActivity.class);
        // Keys StoryPresenterImpl.readIntentExtras reads for a new story.
        intent.putExtra(StringDecoder.decode(-383204636944412L), target);
        intent.putExtra(StringDecoder.decode(-383243291650076L), area);
        return intent;
    }

    private void openAddStory(Category target) {
        startActivityForResult(createAddStoryIntent(this, area, target), 401);
    }

    // region WallListener
    @Override
    public void onCategorySelected(Category selected) {
        showCategory(selected, true);
    }

    @Override
    public void onParentCategorySelected(Category parent) {
        showCategory(parent, true);
    }

    @Override
    public void openCategory(Category opened) {
        showCategory(opened, true);
    }

    @Override
    public void onCategoryAdded(Category added, int position) {
        ArrayList<Category> categories = area.getCategories();
        if (categories != null && !categories.contains(added)) {
            categories.add(Math.max(0, Math.min(position, categories.size())), added);
        }
    }

    /**
     * The wall's new-post button picked this category (WallFragment): write a story in it.
     */
    @Override
    public void onCategoryRemoved(Category picked) {
        openAddStory(picked);
    }

    @Override
    public void onAreaSelected(CompanyArea selected) {
        if (selected != null) {
            area = selected;
            showCategory(findStartCategory(selected), false);
        }
    }

    @Override
    public void onPositionSelected(int position) {
        ArrayList<Category> categories = area.getCategories();
        if (categories != null && position >= 0 && position < categories.size()) {
            showCategory(categories.get(position), true);
        }
    }

    /**
     * The new-post button with no category to pick: write a story in the shown category.
     */
    @Override
    public void onDataCleared() {
        openAddStory(category);
    }

    @Override
    public void onFilterChanged(SessionResponse sessionResponse) {
        account = sessionResponse;
        showCategory(category, false);
    }
    // endregion

    // region AreaClickListener
    @Override
    public void onAreaClicked(CompanyArea clicked) {
        onAreaSelected(clicked);
    }

    /**
     * The shown area (a group whose settings were saved) changed: its name goes to the title.
     */
    @Override
    public void onAreaChanged(CompanyArea changed) {
        if (changed != null) {
            area = changed;
            if (getSupportActionBar() != null && (category == null || TextUtils.isEmpty(category.getName()))) {
                getSupportActionBar().setTitle(changed.getName());
            }
        }
    }
    // endregion

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.contentMain);
        if (shown != null) {
            shown.onActivityResult(requestCode, resultCode, data);
        }
    }
}
