/*
 * These tests drive the wiki presenters with ViewDouble views: the list of the Handbook category
 * with its paging and refresh, how WikiPresenter stores replies, a record's detail and the wiki
 * groups. Stored replies live in LocalStorage under CacheKeys.buildKey with category "40" and user
 * "7". The user id matches the session signed in before each test, which is why a reply stored
 * there is found. Requests fail in these tests with ConnectionServiceException, which the views
 * report through failure() or errorService.
 */
package com.valtevel.woworker.tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valtevel.woworker.AppTestSupport;
import com.valtevel.woworker.ViewDouble;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Record;
import com.valtevel.woworker.data.model.RecordsResponse;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.ui.wall.wiki.WikiActivity;
import com.valtevel.woworker.ui.wall.wiki.WikiListPresenter;
import com.valtevel.woworker.ui.wall.wiki.WikiPresenter;
import com.valtevel.woworker.ui.wall.wiki.WikiView;
import com.valtevel.woworker.ui.wall.wiki.grouper_ywiki.GrouperWikiPresenter;
import com.valtevel.woworker.ui.wall.wiki.grouper_ywiki.GrouperWikiView;
import com.valtevel.woworker.ui.wall.wiki.grouper_ywiki.GrouperYWikiActivity;
import com.valtevel.woworker.ui.wall.wiki.record.RecordDetailActivity;
import com.valtevel.woworker.ui.wall.wiki.record.RecordDetailView;
import com.valtevel.woworker.ui.wall.wiki.record.RecordPresenter;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;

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

    /** The wiki list presenter of the "Handbook" category (id 40), reporting to the given view. */
    private static WikiListPresenter openHandbook(ViewDouble list) {
        // The category has id "40", the same id the tests use in their storage keys.
        Category wiki = new Gson().fromJson("{\"id\":\"40\",\"name\":\"Handbook\"}", Category.class);
        Bundle args = new Bundle();
        args.putSerializable(StringDecoder.decode(-379609749317660L), wiki);
        WikiListPresenter presenter = new WikiListPresenter(list.as(WikiView.class));
        // readArguments takes the category from the Bundle, so every later load uses this
        // category.
        presenter.readArguments(args);
        return presenter;
    }

    @Test
    public void wikiShowsTheStoredRecordsAndATappedOneOpens() {
        // The records reply of an earlier visit, as the wiki stores it.
        String reply = "{\"-125351980361756\":1,\"-125382045132828\":1,"
                + "\"-138464515516444\":{\"records\":[{\"id\":\"R1\",\"title\":\"Holidays\"}]}}";
        // The stored reply sits under category 40 and user 7. loadFirstPage therefore finds it and
        // shows its record before asking for a newer page.
        LocalStorage.getInstance(RuntimeEnvironment.getApplication()).putString(CacheKeys.buildKey("40", "7"), reply);
        ViewDouble list = new ViewDouble(WikiActivity.class);
        WikiListPresenter presenter = openHandbook(list);

        presenter.loadFirstPage();

        // The adapter the presenter handed to setRecordAdapter is attached to a RecyclerView
        // measured exactly at 720x1280 and laid out. This creates row 0 so it can be clicked.
        RecyclerView rows = new RecyclerView(list.host);
        rows.setLayoutManager(new LinearLayoutManager(list.host));
        rows.setAdapter((RecyclerView.Adapter<?>) list.last("setRecordAdapter")[0]);
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 720, 1280);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Clicking row 0 opens the stored record, R1.
        assertEquals("R1", ((Record) list.last("openRecord")[0]).getId());
        // The newer page could not be fetched.
        assertTrue(list.failure() instanceof ConnectionServiceException);
    }

    /** After scrolling to a second page and refreshing, scrolling to the end asks for the next page again. */
    @Test
    public void afterARefreshTheNextPageIsAskedForAgain() {
        ViewDouble list = new ViewDouble(WikiActivity.class);
        WikiListPresenter presenter = openHandbook(list);
        StringBuilder rows = new StringBuilder();
        // This builds twenty records, R0 to R19, and each loaded page in this test is that full
        // list.
        for (int i = 0; i < 20; i++) {
            rows.append(i == 0 ? "" : ",").append("{\"id\":\"R").append(i).append("\"}");
        }
        String fullPage = "{\"records\":[" + rows + "]}";

        presenter.onPageLoaded(new Gson().fromJson(fullPage, RecordsResponse.class), 0);
        // These scroll figures, 10, 21 and 11, make the presenter ask for page 1. The same figures
        // are used again after the refresh.
        presenter.onScroll(10, 21, 11);
        presenter.onPageLoaded(new Gson().fromJson(fullPage, RecordsResponse.class), 1);
        // finishLoading closes each load, as the view would when a load completes.
        presenter.finishLoading();
        // The refresh asks for the list again. The reply is simulated by loading page 0 next.
        presenter.refresh();
        presenter.onPageLoaded(new Gson().fromJson(fullPage, RecordsResponse.class), 0);
        presenter.finishLoading();
        presenter.onScroll(10, 21, 11);

        // Page 1, the refresh and page 1 again: three requests, each failing here.
        assertTrue(list.awaits("errorService", 3));
    }

    /** A later page's records are added to the list as inserted rows, before the footer. */
    @Test
    public void aLaterPageIsInsertedBeforeTheFooter() {
        ViewDouble list = new ViewDouble(WikiActivity.class);
        WikiListPresenter presenter = openHandbook(list);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            rows.append(i == 0 ? "" : ",").append("{\"id\":\"R").append(i).append("\"}");
        }
        presenter.onPageLoaded(new Gson().fromJson("{\"records\":[" + rows + "]}", RecordsResponse.class), 0);
        RecyclerView.Adapter<?> adapter = (RecyclerView.Adapter<?>) list.last("setRecordAdapter")[0];
        // The observer saves the positionStart and itemCount of the last insert notification.
        int[] inserted = new int[2];
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted[0] = positionStart;
                inserted[1] = itemCount;
            }
        });

        // The two records of page 1 are inserted at position 20, straight after the twenty rows
        // already shown, which places them before the footer.
        presenter.onPageLoaded(new Gson().fromJson("{\"records\":[{\"id\":\"R20\"},{\"id\":\"R21\"}]}", RecordsResponse.class), 1);

        assertEquals(20, inserted[0]);
        assertEquals(2, inserted[1]);
    }

    /** A second page's reply is shown but leaves the stored first page as it was. */
    @Test
    public void aLaterPageKeepsTheStoredFirstPage() {
        String firstPage = "{\"records\":[{\"id\":\"R1\"}]}";
        LocalStorage storage = LocalStorage.getInstance(RuntimeEnvironment.getApplication());
        // The first page, holding only R1, is stored where WikiPresenter would write category 40's
        // reply for user 7.
        storage.putString(CacheKeys.buildKey("40", "7"), firstPage);
        ViewDouble list = new ViewDouble(WikiActivity.class);
        // WikiPresenter takes the list presenter as its view and receives the reply through
        // onSuccess.
        WikiPresenter wiki = new WikiPresenter(list.host);
        wiki.setView(openHandbook(list));
        // The request's extras as the reply hands them back: cached copy, category, user, page.
        Bundle sent = new Bundle();
        sent.putString(StringDecoder.decode(-380374253496348L), firstPage);
        sent.putString(StringDecoder.decode(-380400023300124L), "40");
        sent.putString(StringDecoder.decode(-380451562907676L), "7");
        // Pages count from 0 here, as in onPageLoaded, so 1 marks the second page.
        sent.putInt(StringDecoder.decode(-380485922646044L), 1);

        String secondPage = "{\"records\":[{\"id\":\"R21\"}]}";
        // onSuccess gets the parsed reply, the request extras and the raw text. For page 1 the
        // reply reaches the list, but the stored value stays the first page.
        wiki.onSuccess(new Gson().fromJson(secondPage, RecordsResponse.class), sent, secondPage);

        assertEquals(firstPage, storage.loadValue(CacheKeys.buildKey("40", "7")));
        assertTrue(list.asked("finishLoading"));
    }

    @Test
    public void recordAsksForItsText() {
        ViewDouble page = new ViewDouble(RecordDetailActivity.class);
        RecordPresenter presenter = new RecordPresenter(page.as(RecordDetailView.class));
        Bundle args = new Bundle();
        args.putSerializable(StringDecoder.decode(-380971253950492L),
                new Gson().fromJson("{\"id\":\"R1\",\"title\":\"Holidays\"}", Record.class));
        // The record R1 is read from the Bundle before loadRecord requests its text.
        presenter.readArguments(args);

        presenter.loadRecord();

        assertTrue(page.failure() instanceof ConnectionServiceException);
    }

    @Test
    public void wikiGroupsAreAskedFor() {
        ViewDouble groups = new ViewDouble(GrouperYWikiActivity.class);

        // Asking for the groups first shows the loading state, then the request fails.
        new GrouperWikiPresenter(groups.as(GrouperWikiView.class)).loadGroups();

        assertTrue(groups.asked("showLoading"));
        assertTrue(groups.failure() instanceof ConnectionServiceException);
    }
}
