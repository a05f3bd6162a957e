/*
 * Checks smaller rules that the wall's jobs depend on, each test building its own input. ShareData
 * must classify the URIs added to it as a link, only images, or a mix; Company must find
 * categories by id or type through nested areas; PriorityComparator must sort two bean types
 * together by priority; and HashtagController must allow a new fetch once a fetch has failed. Only
 * the last test signs in and needs a request to fail.
 */
package com.valtevel.woworker.wall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.valtevel.woworker.AppTestSupport;
import com.valtevel.woworker.ViewDouble;
import com.valtevel.woworker.beans.Company;
import com.valtevel.woworker.customviews.multi_auto_complete.HashtagController;
import com.valtevel.woworker.customviews.multi_auto_complete.HashtagInputView;
import com.valtevel.woworker.ui.share.ShareData;
import com.valtevel.woworker.ui.wall.add_story.AddStoryActivity;
import com.valtevel.woworker.ui.wall.priority.PriorityComparator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;

/** Rules the wall's jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class WallRulesTest {

    @Test
    public void sharedItemsTellLinksImagesAndVideosApart() {
        ShareData link = new ShareData();
        link.addUri("https://example.com/news/1");
        // A single web address is kept as the shared URL.
        assertEquals("https://example.com/news/1", link.getUrl());

        ShareData photos = new ShareData();
        photos.addUri("file:///sdcard/a.jpg");
        photos.addUri("file:///sdcard/b.png");
        // File URIs give no URL; both files here are images, so the share counts as images and not
        // as video.
        assertNull(photos.getUrl());
        assertTrue(photos.isImages());
        assertFalse(photos.isVideo());

        ShareData mixed = new ShareData();
        mixed.addUri("file:///sdcard/a.jpg");
        mixed.addUri("file:///sdcard/clip.mp4");
        // One image plus one video is neither all images nor a video.
        assertFalse(mixed.isImages());
        assertFalse(mixed.isVideo());
    }

    @Test
    public void aCompanyWithoutCategoryMapsFindsCategoriesInItsAreasAndSubAreas() {
        // Area 12 is nested inside area 11; category 21 has type 5 and category 22 has type 8, and
        // no category map is given.
        Company company = new Gson().fromJson("{\"areas\":[{\"id\":\"11\",\"categories\":[{\"id\":\"21\",\"type\":5}],"
                + "\"areas\":[{\"id\":\"12\",\"categories\":[{\"id\":\"22\",\"type\":8}]}]}]}", Company.class);
        assertEquals("21", company.getCategoryById("21").getId());
        // Category 22 is found only by descending into the sub-area.
        assertEquals("22", company.getCategoryById("22").getId());
        // Searching by type reaches the nested area too.
        assertEquals("22", company.getCategoryByType(8).getId());
        // An id found in no area gives null rather than an exception.
        assertNull(company.getCategoryById("99"));
    }

    @Test
    public void areasAndExternalContentsGoByPriorityHighestFirst() {
        ArrayList<Object> items = new ArrayList<>();
        items.add(new Gson().fromJson("{\"id\":\"a\",\"priority\":1}", com.valtevel.woworker.beans.CompanyArea.class));
        items.add(new Gson().fromJson("{\"id\":\"e\",\"priority\":5}", com.valtevel.woworker.beans.ExternalContent.class));
        items.add(new Gson().fromJson("{\"id\":\"b\",\"priority\":3}", com.valtevel.woworker.beans.CompanyArea.class));
        // The list mixes CompanyArea and ExternalContent, so the comparator must read priority
        // from both types; the priorities 1, 5 and 3 sort to 5, 3, 1, giving e, b, a.
        Collections.sort(items, new PriorityComparator());
        assertEquals(5, ((com.valtevel.woworker.beans.ExternalContent) items.get(0)).getPriority());
        assertEquals("b", ((com.valtevel.woworker.beans.CompanyArea) items.get(1)).getId());
    }

    @Test
    public void aFailedHashtagFetchLetsTheNextHashtagFetchAgain() throws ReflectiveOperationException {
        AppTestSupport.signIn();
        // The double answers getValue with a fixed text, so the controller has input to fetch
        // hashtags for.
        ViewDouble field = new ViewDouble(AddStoryActivity.class)
                .answer("getValue", "Hello " + util.strings.decoder.StringDecoder.decode(-201033599084572L));
        // As MultiAutoCompleteTextViewCF joins it; the hashtag request fails with no server here.
        HashtagController hashtags = new HashtagController(field.as(HashtagInputView.class));
        // This starts the hashtag fetch, which fails here.
        hashtags.onTextChanged();

        // allowFetch is private, so it is read by reflection; renaming it makes getDeclaredField
        // throw NoSuchFieldException and fails the test.
        Field allowFetch = HashtagController.class.getDeclaredField("allowFetch");
        allowFetch.setAccessible(true);
        // The flag is polled through waitFor rather than read once, and the assertion passes only
        // when waitFor reports it true.
        assertTrue(AppTestSupport.waitFor(() -> {
            try {
                return allowFetch.getBoolean(hashtags);
            } catch (IllegalAccessException e) {
                // The condition cannot throw checked exceptions, so an access failure is rethrown
                // unchecked and fails the test.
                throw new AssertionError(e);
            }
        }));
    }
}
