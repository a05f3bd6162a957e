package com.valtevel.woworker.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.cristianlay.celeste.R;
import com.google.gson.Gson;
import com.valtevel.woworker.AppTestSupport;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.ui.notifications.routing.PushData;
import com.valtevel.woworker.ui.notifications.routing.WallIntentFactory;
import com.valtevel.woworker.ui.wall.WallActivity;
import com.valtevel.woworker.ui.wall.category.CategoryListFragment;
import com.valtevel.woworker.ui.wall.chat.ChatFragment;
import com.valtevel.woworker.ui.wall.fragment.WallFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The area screen: the fragment its category type picks, and an area named by id in a push.
 */
@RunWith(RobolectricTestRunner.class)
public class WallActivityTest {

    @Before
    public void giveNamedServices() {
        NamedServices.install();
    }

    private static final String SESSION = "{\"id\":\"7\",\"name\":\"Ana\",\"session_id\":\"s-7\","
            + "\"config\":{\"menu_type\":1},\"company\":{\"id\":\"3\",\"areas\":[{\"id\":\"11\",\"name\":\"Team\","
            + "\"type\":\"3\",\"categories\":[{\"id\":\"21\",\"name\":\"News\",\"type\":5}]}]}}";

    private static Fragment content(WallActivity activity) {
        AppTestSupport.waitFor(() -> true);
        return activity.getSupportFragmentManager().findFragmentById(R.id.contentMain);
    }

    /** Created and resumed, not drawn: the wall's feed can't bind its banner (hidden colour). */
    private static WallActivity open(Intent intent) {
        return Robolectric.buildActivity(WallActivity.class, intent).create().start().resume().get();
    }

    /** An area as the area list hands it over (AreaListFragment.openAreaScreen). */
    private static WallActivity openArea(String areaJson) {
        CompanyArea area = new Gson().fromJson(areaJson, CompanyArea.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallActivity.class)
                .putExtra(String.valueOf(-235174294120476L), area)
                .putExtra(String.valueOf(-235200063924252L), false);
        return open(intent);
    }

    @Test
    public void openingAnAreaShowsTheFragmentItsCategoryTypePicks() {
        AppTestSupport.signIn(SESSION);

        WallActivity posts = openArea("{\"id\":\"11\",\"name\":\"Team\",\"type\":\"3\","
                + "\"categories\":[{\"id\":\"21\",\"name\":\"News\",\"type\":5}]}");
        assertTrue(content(posts) instanceof WallFragment);
        assertEquals("News", posts.getSupportActionBar().getTitle());

        WallActivity chat = openArea("{\"id\":\"13\",\"name\":\"Lunch\",\"type\":\"3\",\"individual\":true,"
                + "\"categories\":[{\"id\":\"41\",\"name\":\"Chat\",\"type\":8}]}");
        assertTrue(content(chat) instanceof ChatFragment);

        WallActivity documents = openArea("{\"id\":\"12\",\"name\":\"Docs\",\"type\":\"3\",\"categories\":["
                + "{\"id\":\"31\",\"name\":\"Policies\",\"type\":12},"
                + "{\"id\":\"32\",\"name\":\"Travel\",\"type\":2,\"parent_id\":\"31\"}]}");
        assertTrue(content(documents) instanceof CategoryListFragment);

        // A category picked from the list shows its own fragment, the list staying behind it.
        documents.onCategorySelected(new Gson().fromJson("{\"id\":\"33\",\"name\":\"Notices\",\"type\":5}", Category.class));
        assertTrue(content(documents) instanceof WallFragment);
        assertEquals(1, documents.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void aPushNamesTheAreaByIdFromTheSession() {
        AppTestSupport.signIn(SESSION);
        Intent intent = new WallIntentFactory().createIntent(RuntimeEnvironment.getApplication(), push("11"));

        WallActivity wall = open(intent);
        assertTrue(content(wall) instanceof WallFragment);
        assertEquals("News", wall.getSupportActionBar().getTitle());

        intent = new WallIntentFactory().createIntent(RuntimeEnvironment.getApplication(), push("99"));
        WallActivity unknown = open(intent);
        assertTrue(unknown.isFinishing());
    }

    /** A type 4 push for an area. */
    private static PushData push(String areaId) {
        return new PushData() {
            public String getType() { return "4"; }
            public String getIdentifier() { return areaId; }
            public String getClientId() { return "3"; }
            public String getExtra() { return null; }
            public String getTitle() { return ""; }
        };
    }
}
