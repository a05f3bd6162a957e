package com.valtevel.woworker.wall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valtevel.woworker.AppTestSupport;
import com.valtevel.woworker.ViewDouble;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Destination;
import com.valtevel.woworker.ui.login.login.LoginActivity;
import com.valtevel.woworker.ui.profile.ProfileActivity;
import com.valtevel.woworker.ui.share.ShareActivity;
import com.valtevel.woworker.ui.share.ShareData;
import com.valtevel.woworker.ui.share.SharePresenter;
import com.valtevel.woworker.ui.wall.WallActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import lib.strings.decoder.StringDecoder;

/**
 * Sharing into the app (JOBS.md 22): SharePresenter over a double of the share screen picks the
 * destination; ShareActivity (attached, not created) hands the shared content on.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest {

    private static final String SESSION = "{\"id\":\"7\",\"name\":\"Ana\",\"lastname\":\"Ruiz\",\"session_id\":\"s-7\","
            + "\"config\":{\"menu_type\":1,\"interactive_enabled\":1},\"company\":{\"id\":\"3\",\"areas\":[{\"id\":\"11\","
            + "\"name\":\"Team\",\"type\":\"3\",\"interactive_enabled\":1,\"categories\":[{\"id\":\"21\",\"name\":\"News\","
            + "\"type\":5,\"create_enabled\":1,\"interactive_enabled\":1}]}]}}";

    /** Text sent from another app, action, type and flags under the keys the presenter reads. */
    private final Intent send = new Intent(StringDecoder.decode(-449999968331804L))
            .putExtra(StringDecoder.decode(-449952723691548L), StringDecoder.decode(-450115932448796L))
            .putExtra(StringDecoder.decode(-449853939443740L), true)
            .putExtra(f.b.a.a_2.a(-451112364861468L), "Look at this");

    @Before
    public void signIn() {
        AppTestSupport.signIn(SESSION);
    }

    private static void tapRow(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void sharedTextGoesToTheWallOfThePickedCategory() throws Exception {
        ViewDouble screen = new ViewDouble(ShareActivity.class);
        // The screen's contract is package-private: the presenter is made through its public constructor.
        Class<?> contract = Class.forName("com.valtevel.woworker.ui.share.ShareView");
        SharePresenter presenter = SharePresenter.class.getConstructor(contract, Intent.class)
                .newInstance(screen.as(contract), send);
        assertTrue(screen.asked("loadSharedText"));

        // Step 1: the areas under their section header; step 2: the tapped area's categories.
        RecyclerView list = new RecyclerView(screen.host);
        list.setLayoutManager(new LinearLayoutManager(screen.host));
        list.setAdapter((RecyclerView.Adapter<?>) screen.last("setDestinationAdapter")[0]);
        assertEquals(2, list.getAdapter().getItemCount());
        tapRow(list, 1);
        assertEquals("Team", screen.last("setToolbarTitle")[0]);
        tapRow(list, 0);

        Destination picked = (Destination) screen.last("openWallWithDestination")[0];
        assertEquals("News", picked.getCategory().getName());
        // Back from the categories returns to the areas, and only then leaves.
        assertFalse(presenter.canGoBack());
        assertTrue(presenter.canGoBack());
    }

    /** Opened from inside the app with a bare intent (no share action, no extras): the areas are still offered. */
    @Test
    public void aBareLaunchStillOffersTheDestinations() throws Exception {
        ViewDouble screen = new ViewDouble(ShareActivity.class);
        Class<?> contract = Class.forName("com.valtevel.woworker.ui.share.ShareView");
        SharePresenter.class.getConstructor(contract, Intent.class).newInstance(screen.as(contract), new Intent());
        assertTrue(screen.asked("setDestinationAdapter"));
    }

    @Test
    public void theShareScreenOpensTheWallWithTheSharedText() {
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, send).get();
        share.loadSharedText(send);
        share.openWallWithDestination(news("11"));

        Intent wall = AppTestSupport.nextStarted(share);
        assertEquals(WallActivity.class.getName(), wall.getComponent().getClassName());
        ShareData data = (ShareData) wall.getSerializableExtra(f.b.a.a_2.a(-452529704069148L));
        assertEquals("Look at this", data.getText());
        assertEquals("News", data.getDestination().getCategory().getName());
        assertTrue(share.isFinishing());
    }

    /** A text pair needs its text as well as its title: without it there is nothing to share. */
    @Test
    public void aPairWithoutTextIsNotShared() {
        Intent pair = new Intent().putExtra(f.b.a.a_2.a(-451065120221212L), "A title");
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, pair).get();
        share.loadTextPair(pair);
        share.openWallWithDestination(news("11"));
        assertFalse(share.isFinishing());
    }

    /** The News category of an area. */
    private static Destination news(String areaId) {
        Destination destination = new Destination(AppTestSupport.signIn(SESSION).getCompany().getAreas().get(0).getCategories().get(0));
        destination.setCompanyArea(new Gson().fromJson("{\"id\":\"" + areaId + "\"}", CompanyArea.class));
        return destination;
    }

    /** Shared from inside the app: the personal wall (-2) returns through the profile, an area through login. */
    @Test
    public void anInAppShareReturnsItsDestination() {
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, send).get();
        share.loadSharedText(send);
        share.returnDestinationResult(news("-2"));
        assertEquals(1001, shadowOf(share).getResultCode());
        assertEquals(ProfileActivity.class.getName(), shadowOf(share).getResultIntent().getComponent().getClassName());

        ShareActivity again = Robolectric.buildActivity(ShareActivity.class, send).get();
        again.loadSharedText(send);
        again.returnDestinationResult(news("11"));
        assertEquals(LoginActivity.class.getName(), shadowOf(again).getResultIntent().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }
}
