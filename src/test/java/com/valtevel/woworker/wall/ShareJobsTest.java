package com.valtevel.woworker.wall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.AppTestSupport;
import com.valtevel.woworker.ui.share.ShareActivity;
import com.valtevel.woworker.ui.share.ShareData;
import com.valtevel.woworker.ui.wall.WallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Sharing into the app: text sent from another app is posted in an area's category. The share
 * intent's action and type are hidden strings; the intent carries them as the screen decodes them.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest {

    private static final String SESSION = "{\"id\":\"7\",\"name\":\"Ana\",\"lastname\":\"Ruiz\",\"session_id\":\"s-7\","
            + "\"config\":{\"menu_type\":1,\"interactive_enabled\":1},\"company\":{\"id\":\"3\",\"areas\":[{\"id\":\"11\","
            + "\"name\":\"Team\",\"type\":\"3\",\"interactive_enabled\":1,\"categories\":[{\"id\":\"21\",\"name\":\"News\","
            + "\"type\":5,\"create_enabled\":1,\"interactive_enabled\":1}]}]}}";

    private static String hidden(long id) {
        return f.b.a.a_2.a(id);
    }

    private static void tapRow(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void sharedTextGoesToTheWallOfThePickedCategory() {
        AppTestSupport.signIn(SESSION);
        Screens.helpOff();
        Intent send = new Intent(hidden(-449999968331804L))
                .putExtra(hidden(-449952723691548L), hidden(-450115932448796L))
                .putExtra(hidden(-449853939443740L), true)
                .putExtra(hidden(-451112364861468L), "Look at this");
        ShareActivity share = Screens.open(ShareActivity.class, send);

        // Step 1: the areas (under their section header); step 2: the tapped area's categories.
        RecyclerView list = share.findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        tapRow(list, 1);
        assertEquals("Team", share.getSupportActionBar().getTitle());
        tapRow(list, 0);

        Intent wall = shadowOf(share).getNextStartedActivity();
        assertEquals(WallActivity.class.getName(), wall.getComponent().getClassName());
        ShareData data = null;
        for (String key : wall.getExtras().keySet()) {
            if (wall.getExtras().get(key) instanceof ShareData) {
                data = (ShareData) wall.getExtras().get(key);
            }
        }
        assertEquals("Look at this", data.getText());
        assertEquals("News", data.getDestination().getCategory().getName());
        assertTrue(share.isFinishing());

        WallActivity shown = Screens.open(WallActivity.class, wall);
        assertEquals("News", shown.getSupportActionBar().getTitle());
    }
}
