package com.valtevel.woworker.wall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.AppTestSupport;
import com.valtevel.woworker.beans.Destination;
import com.valtevel.woworker.ui.share.ShareActivity;
import com.valtevel.woworker.ui.share.SharePresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Sharing into the app: text sent from another app is posted in a category of an area picked in
 * two steps. ShareActivity hands its intent to SharePresenter; the intent's action and type are
 * hidden strings and go in as the presenter decodes them.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest {

    private static final String SESSION = "{\"id\":\"7\",\"name\":\"Ana\",\"lastname\":\"Ruiz\",\"session_id\":\"s-7\","
            + "\"config\":{\"menu_type\":1,\"interactive_enabled\":1},\"company\":{\"id\":\"3\",\"areas\":[{\"id\":\"11\","
            + "\"name\":\"Team\",\"type\":\"3\",\"interactive_enabled\":1,\"categories\":[{\"id\":\"21\",\"name\":\"News\","
            + "\"type\":5,\"create_enabled\":1,\"interactive_enabled\":1}]}]}}";

    private static String hidden(long id) {
        return lib.strings.decoder.StringDecoder.decode(id);
    }

    /** Lays out the row the list shows at this position and taps it. */
    private static void tap(RecyclerView.Adapter adapter, FrameLayout list, int position) {
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(list, adapter.getItemViewType(position));
        adapter.onBindViewHolder(row, position);
        row.itemView.performClick();
    }

    @Test
    public void sharedTextGoesToTheWallOfThePickedCategory() throws Exception {
        AppTestSupport.signIn(SESSION);
        ViewDouble screen = new ViewDouble(ShareActivity.class);
        Intent send = new Intent(hidden(-449999968331804L))
                .putExtra(hidden(-449952723691548L), hidden(-450115932448796L))
                .putExtra(hidden(-449853939443740L), true);
        SharePresenter presenter = (SharePresenter) SharePresenter.class.getConstructors()[0]
                .newInstance(screen.as("com.valtevel.woworker.ui.share.ShareView"), send);

        assertSame(send, screen.arg("loadSharedText"));
        // Step 1: the areas under their section header; step 2: the tapped area's categories.
        RecyclerView.Adapter list = (RecyclerView.Adapter) screen.arg("setDestinationAdapter");
        FrameLayout parent = new FrameLayout(screen.host);
        assertEquals(2, list.getItemCount());
        tap(list, parent, 1);
        assertEquals("Team", screen.arg("setToolbarTitle"));
        tap(list, parent, 0);

        Destination picked = (Destination) screen.arg("openWallWithDestination");
        assertEquals("11", picked.getCompanyArea().getId());
        assertEquals("News", picked.getCategory().getName());
    }
}
