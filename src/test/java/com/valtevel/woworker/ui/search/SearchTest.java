/*
 * Tests the search presenter over a double of its view, and checks that each result handler starts
 * its screen. Before each test the user is signed in and a bare Activity is built. Each presenter
 * test passes the view double to the presenter, calls readArguments before start, and then reads
 * back from the double which view methods were called and with what. The handler test calls
 * openResult on each handler built on the shared activity and checks the intent that Robolectric
 * records as the next one started.
 */
package com.valtevel.woworker.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.valtevel.woworker.AppTestSupport;
import com.valtevel.woworker.ViewDouble;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Record;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.ui.search.results.AreaResultHandler;
import com.valtevel.woworker.ui.search.results.CoworkerResultHandler;
import com.valtevel.woworker.ui.search.results.DocumentResultHandler;
import com.valtevel.woworker.ui.search.results.RecordResultHandler;
import com.valtevel.woworker.ui.search.results.SearchResultHandler;
import com.valtevel.woworker.ui.search.results.SurveyResultHandler;
import com.valtevel.woworker.ui.search.results.UserPostResultHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The general search and opening each kind of result. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * The activity is rebuilt before every test, so its record of started intents begins empty.
     */
    private Activity activity;

    /**
     * Runs before each test; the sign-in comes before the activity is built.
     */
    @Before
    public void signIn() {
        AppTestSupport.signIn();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void searchShowsTheQueryAndReportsTheFailedRequest() {
        SearchView view = new ViewDouble(activity).as(SearchView.class);
        SearchPresenterImpl presenter = new SearchPresenterImpl(view);
        Bundle arguments = new Bundle();
        // The query extra, under its (hidden) key.
        arguments.putString(f.b.a.a_2.a(-308768558737436L), "holidays");

        // readArguments has to come before start, because start passes on the query taken from the
        // bundle.
        presenter.readArguments(arguments);
        presenter.start();

        ViewDouble screen = ViewDouble.of(view);
        // The query read from the bundle is expected as argument 0 of onFileSelected.
        assertEquals("holidays", screen.arg("onFileSelected", 0));
        // The search request fails here (hidden server address) and the screen reports it.
        assertTrue(AppTestSupport.waitFor(() -> screen.asked("errorService")));
        // Checked only after waitFor has seen the error, so by then the loading state is expected
        // to be closed as well.
        assertTrue(screen.asked("finishLoading"));
    }

    @Test
    public void searchWithoutArgumentsAsksForTheAreaFilter() {
        SearchView view = new ViewDouble(activity).as(SearchView.class);
        SearchPresenterImpl presenter = new SearchPresenterImpl(view);

        // Started with no extras: no query and no search type.
        presenter.readArguments(null);
        // With a null bundle there is no query to show, and start is expected to go to the area
        // filter request.
        presenter.start();

        ViewDouble screen = ViewDouble.of(view);
        // The filter request of the area fails here (hidden server address) and the screen reports it.
        assertTrue(AppTestSupport.waitFor(() -> screen.asked("errorService")));
        assertTrue(screen.asked("finishLoading"));
    }

    @Test
    public void eachKindOfResultOpensItsScreen() {
        // Each result is parsed by Gson from a small JSON object that holds only an id and, for
        // some, a name or folder fields.
        Gson gson = new Gson();
        assertOpens(new CoworkerResultHandler(activity), gson.fromJson("{\"id\":\"5\",\"name\":\"Eva\"}", Coworker.class),
                "ui.profile.ProfileActivity");
        assertOpens(new UserPostResultHandler(activity), gson.fromJson("{\"id\":\"31\"}", Story.class),
                "ui.wall.detail_post.DetailPostActivity");
        // Both of these handlers take a Story, so the handler decides the screen, not the type of
        // the data.
        assertOpens(new SurveyResultHandler(activity), gson.fromJson("{\"id\":\"32\"}", Story.class),
                "ui.survey.SurveyActivity");
        assertOpens(new RecordResultHandler(activity), gson.fromJson("{\"id\":\"33\",\"title\":\"Log\"}", Record.class),
                "ui.wall.wiki.record.RecordDetailActivity");
        // A document given as a folder with category 2 is expected to open the documentary area
        // screen.
        assertOpens(new DocumentResultHandler(activity), gson.fromJson("{\"id\":\"34\",\"folder\":true,\"category_id\":\"2\"}", Document.class),
                "ui.wall.documentary_area.DocumentaryAreaActivity");
        assertOpens(new AreaResultHandler(activity), gson.fromJson("{\"id\":\"11\",\"name\":\"Team\"}", CompanyArea.class),
                "ui.wall.WallActivity");
    }

    /**
     * Calls openResult, takes the next started intent from the activity's shadow, and compares its
     * class name with the app package prefix joined to the relative name given, such as
     * "ui.wall.WallActivity".
     */
    private void assertOpens(SearchResultHandler handler, Object result, String screen) {
        handler.openResult(result);
        // getNextStartedActivity takes the intent off Robolectric's queue, so each assertOpens
        // call sees only the intent from its own handler.
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The screen name is the failure message, so a handler that started nothing is named in
        // the report.
        assertNotNull(screen, next);
        assertEquals("com.valtevel.woworker." + screen, next.getComponent().getClassName());
    }
}
