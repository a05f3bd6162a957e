package com.valtevel.woworker.tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cristianlay.celeste.R;
import com.google.gson.Gson;
import com.valtevel.woworker.AppTestSupport;
import com.valtevel.woworker.beans.Record;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.ui.wall.wiki.WikiActivity;
import com.valtevel.woworker.ui.wall.wiki.grouper_ywiki.GrouperYWikiActivity;
import com.valtevel.woworker.ui.wall.wiki.record.RecordDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import obfuscation.strings.decoder.StringDecoder;

/** The wiki: browsing a wiki's records, reading a record, the wiki groups. */
@RunWith(RobolectricTestRunner.class)
public class WikiJobsTest {

    @Before
    public void signIn() {
        AppTestSupport.signIn();
    }

    @Test
    public void wikiShowsTheStoredRecordsAndOpensTheTappedOne() {
        // The records reply of an earlier visit, as the wiki stores it.
        String reply = "{\"-125351980361756\":1,\"-125382045132828\":1,"
                + "\"-138464515516444\":{\"records\":[{\"id\":\"R1\",\"title\":\"Holidays\"}]}}";
        LocalStorage.getInstance(RuntimeEnvironment.getApplication()).putString(CacheKeys.buildKey("40", "7"), reply);
        Intent open = Screens.intent(WikiActivity.class)
                .putExtra(StringDecoder.decode(-380082195720220L), "40")
                .putExtra(StringDecoder.decode(-380129440360476L), "Handbook");

        WikiActivity screen = Screens.open(WikiActivity.class, open);

        // The new reply could not be fetched: the failure is reported over the stored records.
        assertNotNull(Screens.message());
        RecyclerView list = screen.findViewById(R.id.RecView);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent next = AppTestSupport.nextStarted(screen);
        assertEquals(RecordDetailActivity.class.getName(), next.getComponent().getClassName());
        Record record = (Record) next.getSerializableExtra(StringDecoder.decode(-380971253950492L));
        assertEquals("R1", record.getId());
    }

    @Test
    public void recordAsksForItsTextAndReportsTheFailure() {
        Record record = new Gson().fromJson("{\"id\":\"R1\",\"title\":\"Holidays\"}", Record.class);
        Intent open = Screens.intent(RecordDetailActivity.class)
                .putExtra(StringDecoder.decode(-380971253950492L), record);

        Screens.open(RecordDetailActivity.class, open);

        assertNotNull(Screens.message());
    }

    @Test
    public void wikiGroupsAskForTheGroupsAndReportTheFailure() {
        Screens.open(GrouperYWikiActivity.class, Screens.intent(GrouperYWikiActivity.class));

        assertNotNull(Screens.message());
    }
}
