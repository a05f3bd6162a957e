/*
 * Drives AwardsPresenter against a ViewDouble that records the calls made on AwardsView, with "7"
 * put in the intent as an extra; the same id appears as user_id_awards and in the cache key. One
 * test lets the request run and fail, one hands a parsed AwardsResponse straight to
 * onAwardsLoaded, and one seeds the cache before the presenter is built. Each test signs in first,
 * because session flags such as interactive_enabled decide the layout the presenter picks.
 */
package com.valtevel.woworker.ui.profile.awards.awards_list;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.valtevel.woworker.AppTestSupport;
import com.valtevel.woworker.ViewDouble;
import com.valtevel.woworker.data.model.AwardsResponse;
import com.valtevel.woworker.model.ui.menu.MenuEntry;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.utils.DimenUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My awards and coins, through AwardsActivity's presenter and its remote source. */
@RunWith(RobolectricTestRunner.class)
public class AwardsPresenterTest {

    /**
     * Set by open() or rebuilt in place by the third test; every assertion reads the double built
     * last.
     */
    private ViewDouble screen;

    /**
     * The activity is built without setup(), so the presenter alone drives the double. Asserting
     * showTitle right after open() relies on the constructor having already shown progress.
     */
    private AwardsPresenter open() {
        screen = new ViewDouble(Robolectric.buildActivity(AwardsActivity.class).get());
        return new AwardsPresenter(screen.as(AwardsView.class),
                new Intent().putExtra(decoder.StringDecoder.decode(-283149078816796L), "7"));
    }

    /** With nothing stored, all my awards are requested with progress and the failure shown. */
    @Test
    public void awardsAreRequestedAndTheFailureShown() {
        AppTestSupport.signIn();
        // No type extra is given, so the presenter covers all award types.
        assertTrue(open().isAllTypes());
        assertNotNull(screen.last("showTitle"));
        assertTrue(AppTestSupport.waitFor(() -> screen.last("errorService") != null));
    }

    /** Two award types give a tab each, opening my awards of that type; my catalog makes coins spendable. */
    @Test
    public void twoTypesGiveTabsAndMyCatalogMakesItInteractive() {
        // interactive_enabled is spliced in after menu_type; this only works while the default
        // session JSON contains that exact substring.
        AppTestSupport.signIn(AppTestSupport.SESSION_JSON.replace("\"menu_type\":1", "\"menu_type\":1,\"interactive_enabled\":1"));
        // Skips the network. The two awards, of types 2 and 3, are expected to give one tab each.
        open().onAwardsLoaded(new Gson().fromJson("{\"catalog_enabled\":1,\"user_id_awards\":\"7\",\"awards\":["
                + "{\"id\":\"1\",\"value\":5,\"award_type\":{\"type\":2}},{\"id\":\"2\",\"award_type\":{\"type\":3}}]}",
                AwardsResponse.class));

        assertArrayEquals(new Object[]{true}, screen.last("setInteractive"));
        assertEquals(2, screen.count("addTypeTab"));
        ((MenuEntry) screen.last("addTypeTab")[0]).getListener().onClick(null);
        // The last tab's listener, clicked with a null view, must pass the user id "7" and the
        // same value addTypeTab got as its second argument.
        assertArrayEquals(new Object[]{"7", screen.last("addTypeTab")[1]}, screen.last("openTypeAwards"));
    }

    /** My stored awards on a screen filtered to one type are listed in the interactive layout. */
    @Test
    public void myStoredAwardsOfOneTypeAreListedInteractive() {
        AppTestSupport.signIn(AppTestSupport.SESSION_JSON.replace("\"menu_type\":1", "\"menu_type\":1,\"interactive_enabled\":1"));
        // A cached entry holding catalog_enabled and a single award of type 2 under
        // CacheKeys.awards("7").
        LocalStorage.getInstance(RuntimeEnvironment.getApplication()).putString(CacheKeys.awards("7"),
                "{\"-125351980361756\":1,\"-125382045132828\":1,\"-125863081469980\":1,\"-136162413045788\":"
                + "{\"catalog_enabled\":1,\"user_id_awards\":\"7\",\"awards\":[{\"id\":\"1\",\"award_type\":{\"type\":2}}]}}");
        screen = new ViewDouble(Robolectric.buildActivity(AwardsActivity.class).get());
        // The second extra, 2, filters the screen to award type 2.
        new AwardsPresenter(screen.as(AwardsView.class), new Intent()
                .putExtra(decoder.StringDecoder.decode(-283149078816796L), "7")
                .putExtra(decoder.StringDecoder.decode(-283196323457052L), 2));

        assertArrayEquals(new Object[]{true}, screen.last("setInteractive"));
        AwardsAdapter adapter = (AwardsAdapter) screen.last("setAdapter")[0];
        // View type 2 builds the coin holder. Binding it must set its layout height to 64 dp as
        // DimenUtils converts it.
        AwardsAdapter.CoinHeaderViewHolder footer =
                (AwardsAdapter.CoinHeaderViewHolder) adapter.onCreateViewHolder(new FrameLayout(screen.host), 2);
        adapter.onBindViewHolder(footer, 2);
        assertEquals(DimenUtils.dpToPx(64), footer.coinLayout.getLayoutParams().height);
    }
}
