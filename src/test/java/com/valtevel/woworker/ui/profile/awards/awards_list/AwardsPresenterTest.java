package com.valtevel.woworker.ui.profile.awards.awards_list;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.Gson;
import com.valtevel.woworker.AppTestSupport;
import com.valtevel.woworker.ViewDouble;
import com.valtevel.woworker.data.model.AwardsResponse;
import com.valtevel.woworker.model.ui.menu.MenuEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My awards and coins, through AwardsActivity's presenter and its remote source. */
@RunWith(RobolectricTestRunner.class)
public class AwardsPresenterTest {

    private ViewDouble screen;

    private AwardsPresenter open() {
        screen = new ViewDouble(Robolectric.buildActivity(AwardsActivity.class).get());
        return new AwardsPresenter(screen.as(AwardsView.class),
                new Intent().putExtra(decoder.StringDecoder.decode(-283149078816796L), "7"));
    }

    /** With nothing stored, all my awards are requested with progress and the failure shown. */
    @Test
    public void awardsAreRequestedAndTheFailureShown() {
        AppTestSupport.signIn();
        assertTrue(open().isAllTypes());
        assertNotNull(screen.last("showTitle"));
        assertTrue(AppTestSupport.waitFor(() -> screen.last("errorService") != null));
    }

    /** Two award types give a tab each, opening my awards of that type; my catalog makes coins spendable. */
    @Test
    public void twoTypesGiveTabsAndMyCatalogMakesItInteractive() {
        AppTestSupport.signIn(AppTestSupport.SESSION_JSON.replace("\"menu_type\":1", "\"menu_type\":1,\"interactive_enabled\":1"));
        open().onAwardsLoaded(new Gson().fromJson("{\"catalog_enabled\":1,\"user_id_awards\":\"7\",\"awards\":["
                + "{\"id\":\"1\",\"value\":5,\"award_type\":{\"type\":2}},{\"id\":\"2\",\"award_type\":{\"type\":3}}]}",
                AwardsResponse.class));

        assertArrayEquals(new Object[]{true}, screen.last("setInteractive"));
        assertEquals(2, screen.count("addTypeTab"));
        ((MenuEntry) screen.last("addTypeTab")[0]).getListener().onClick(null);
        assertArrayEquals(new Object[]{"7", screen.last("addTypeTab")[1]}, screen.last("openTypeAwards"));
    }
}
