/*
 * Checks which fragment WallActivity.createFactory builds for an area and a category, and which
 * category WallActivity.findStartCategory picks for an area to open on. Areas and categories are
 * built from JSON with Gson, so only the fields a case needs are set. Each factory result is made
 * with create(null) and checked by its type alone.
 */
package com.valtevel.woworker.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.valtevel.woworker.area.list.AreaListFragment;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.ui.wall.WallActivity;
import com.valtevel.woworker.ui.wall.areas.AreaFragment;
import com.valtevel.woworker.ui.wall.category.CategoryListFragment;
import com.valtevel.woworker.ui.wall.chat.ChatFragment;
import com.valtevel.woworker.ui.wall.counter.DayCounterFragment;
import com.valtevel.woworker.ui.wall.documentary_area.DocumentaryAreaFragment;
import com.valtevel.woworker.ui.wall.fragment.WallFragment;
import com.valtevel.woworker.ui.wall.process.ProcessListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The area screen's choice of content (also the main screen's area page): the fragment the
 * category type picks, and the category an area opens on. The fragments are made, not attached.
 */
@RunWith(RobolectricTestRunner.class)
public class WallActivityTest {

    @Test
    public void theCategoryTypePicksTheAreaFragment() {
        CompanyArea area = areaOf("{\"id\":\"11\",\"name\":\"Team\"}");

        // All six lines use the same area, so the fragment they get differs by category type
        // alone: 5 gives a wall, 8 a chat, 2 a documentary area, 12 a category list, 20 a process
        // list and 9 a day counter.
        assertTrue(WallActivity.createFactory(area, category(5)).create(null) instanceof WallFragment);
        assertTrue(WallActivity.createFactory(area, category(8)).create(null) instanceof ChatFragment);
        assertTrue(WallActivity.createFactory(area, category(2)).create(null) instanceof DocumentaryAreaFragment);
        assertTrue(WallActivity.createFactory(area, category(12)).create(null) instanceof CategoryListFragment);
        assertTrue(WallActivity.createFactory(area, category(20)).create(null) instanceof ProcessListFragment);
        assertTrue(WallActivity.createFactory(area, category(9)).create(null) instanceof DayCounterFragment);

        // Groups (-5) list their areas; an area of sub-areas only lists them.
        assertTrue(WallActivity.createFactory(areaOf("{\"id\":\"-5\"}"), null).create(null) instanceof AreaListFragment);
        // Area 40 has one sub-area, 41, and no categories. Whatever findStartCategory returns for
        // it goes straight to the factory.
        CompanyArea parent = areaOf("{\"id\":\"40\",\"areas\":[{\"id\":\"41\"}]}");
        assertTrue(WallActivity.createFactory(parent, WallActivity.findStartCategory(parent)).create(null)
                instanceof AreaFragment);
    }

    @Test
    public void anAreaOpensOnItsFirstTopLevelCategory() {
        // Category 32 comes first but has parent_id 31, so it is not top level. Category 31 has no
        // parent_id, which makes it the first top-level category, and the assertion expects it.
        CompanyArea area = areaOf("{\"id\":\"12\",\"categories\":[{\"id\":\"32\",\"type\":2,\"parent_id\":\"31\"},"
                + "{\"id\":\"31\",\"type\":12}]}");

        assertEquals("31", WallActivity.findStartCategory(area).getId());
    }

    private static CompanyArea areaOf(String json) {
        return new Gson().fromJson(json, CompanyArea.class);
    }

    private static Category category(int type) {
        // Only the type changes between calls. The id 21 and the name stay fixed because the cases
        // here pick by type.
        return new Gson().fromJson("{\"id\":\"21\",\"name\":\"News\",\"type\":" + type + "}", Category.class);
    }
}
