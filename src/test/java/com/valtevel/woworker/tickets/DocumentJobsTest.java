/*
 * Exercises the presenters behind an area's document library, the upload form, a document's detail
 * and a group's multimedia. Each presenter is wired to a ViewDouble of its activity. ViewDouble
 * answers chosen view calls (answer), records which calls were made (asked, arg) and keeps the
 * failure passed to it (failure). A presenter is built either directly or by class name through
 * make. Requests here end in ConnectionServiceException, so most tests take that failure as proof
 * that a request went out. Each test runs after signIn stores a session whose company allows
 * posting.
 */
package com.valtevel.woworker.tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valtevel.woworker.AppTestSupport;
import com.valtevel.woworker.ViewDouble;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.ui.multimedia.MultimediaActivity;
import com.valtevel.woworker.ui.multimedia.MultimediaPresenter;
import com.valtevel.woworker.ui.multimedia.MultimediaView;
import com.valtevel.woworker.ui.wall.documentary_area.DocumentaryAreaActivity;
import com.valtevel.woworker.ui.wall.documentary_area.add_document.AddDocumentActivity;
import com.valtevel.woworker.ui.wall.documentary_area.add_document.AddDocumentPresenter;
import com.valtevel.woworker.ui.wall.documentary_area.add_document.AddDocumentView;
import com.valtevel.woworker.ui.wall.documentary_area.detail_document.DetailDocumentActivity;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.network.services.documents.CategoryApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import obfuscation.strings.decoder.StringDecoder;

/**
 * Documents: an area's document library, uploading a document, a document's detail and a group's
 * multimedia.
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentJobsTest {

    private static final Gson GSON = new Gson();

    /** An open area whose document library (type 5) takes uploads from its members. */
    private final CompanyArea area = GSON.fromJson("{\"id\":\"11\",\"name\":\"Team\",\"interactive_enabled\":1,"
            + "\"categories\":[{\"id\":\"8\",\"name\":\"Manuals\",\"type\":5,\"create_enabled\":1}]}", CompanyArea.class);
    /**
     * The library is the area's only category and has create_enabled set. Tests pass it, together
     * with its area, into the screens' arguments.
     */
    private final Category library = area.getCategories().get(0);

    /**
     * Runs before each test, so every presenter finds a stored session. The company flag is
     * spliced in by text replacement, so the shared session JSON must contain "company":{ exactly
     * as written.
     */
    @Before
    public void signIn() {
        // A company whose members may post.
        AppTestSupport.signIn(AppTestSupport.SESSION_JSON.replace("\"company\":{", "\"company\":{\"interactive_enabled\":true,"));
    }

    @Test
    public void libraryAsksForItsDocumentsAndTakesUploads() throws Exception {
        ViewDouble page = new ViewDouble(DocumentaryAreaActivity.class);
        // The presenter asks its view for the list, so the view returns a real RecyclerView on the
        // host.
        page.answer("getRecyclerView", new RecyclerView(page.host));
        Bundle args = new Bundle();
        // The library and the area go into the arguments under keys given by StringDecoder.decode.
        args.putSerializable(StringDecoder.decode(-371178728515612L), library);
        args.putSerializable(StringDecoder.decode(-371217383221276L), area);

        // The presenter is built by class name through make. The failure checked just below shows
        // that building it already sent the documents request.
        Object presenter = page.make("com.valtevel.woworker.ui.wall.documentary_area.DocumentaryAreaPresenter", args);

        // The area's interactive_enabled, the category's create_enabled and the company flag from
        // signIn are all set. With these, the presenter reports that documents can be created.
        assertTrue((Boolean) ViewDouble.call(presenter, "canCreateDocument"));
        assertTrue(page.failure() instanceof ConnectionServiceException);
    }

    @Test
    public void uploadNeedsAFileAndSendsNothingWithoutOne() {
        ViewDouble form = new ViewDouble(AddDocumentActivity.class);
        EditText name = new EditText(form.host);
        name.setText("Safety manual");
        form.answer("getNameInput", name);
        AddDocumentPresenter presenter = new AddDocumentPresenter(form.as(AddDocumentView.class),
                new Intent().putExtra(StringDecoder.decode(-375709919012892L), library));

        // The form has a name but no chosen file.
        presenter.submit();

        // The missing file is named in a message; no request goes out.
        assertNotNull(ShadowDialog.getLatestDialog());
        // showTitle is one of the progress calls, so no call to it means no request was started.
        assertFalse(form.asked("showTitle"));
        // The typed name still counts as an unsaved change, because nothing was sent.
        assertTrue(presenter.hasUnsavedChanges());
    }

    @Test
    public void documentOfAPushAsksForItsFolder() throws Exception {
        ViewDouble detail = new ViewDouble(DetailDocumentActivity.class);

        // The detail is opened with only a folder id, 8, in the intent. The presenter therefore
        // has to request the folder.
        Object presenter = detail.make("com.valtevel.woworker.ui.wall.documentary_area.detail_document.DetailDocumentPresenterImpl",
                new Intent().putExtra(StringDecoder.decode(-377823042922524L), "8"));

        assertTrue(detail.failure() instanceof ConnectionServiceException);
        // The folder's reply, as CategoryApi hands it to the presenter's interactor, goes to the
        // document view (empty here: the Downloads lookup of a shown document stops on a hidden
        // query), and the screen stays.
        Field interactor = presenter.getClass().getDeclaredField("interactor");
        // interactor is private. Reading it by reflection lets the test deliver the folder reply,
        // here null, the way CategoryApi would.
        interactor.setAccessible(true);
        ((CategoryApi.Callback) interactor.get(presenter)).onDocumentLoaded(null);
        // The null reply leads the view to get setProgressVisible(true), and the activity is not
        // finishing.
        assertEquals(true, detail.arg("setProgressVisible"));
        assertFalse(detail.host.isFinishing());
    }

    @Test
    public void groupMultimediaAsksForItsFirstPage() {
        ViewDouble gallery = new ViewDouble(MultimediaActivity.class);
        // The gallery presenter also reads its list from the view, so the view returns a real
        // RecyclerView.
        gallery.answer("getRecyclerView", new RecyclerView(gallery.host));

        // Building the presenter with the area in the intent is enough to send the first-page
        // request, which fails here.
        new MultimediaPresenter(gallery.as(MultimediaView.class),
                new Intent().putExtra(StringDecoder.decode(-313273979430940L), area));

        assertTrue(gallery.failure() instanceof ConnectionServiceException);
    }

    /** A first page that comes back empty while more pages remain: the stored copy waits for the fresh one, which moves on. */
    @Test
    public void groupMultimediaMovesPastAnEmptyFirstPage() throws Exception {
        // The cached page says page 0 of 3 in total and holds no items.
        String emptyFirstPage = "{\"-125351980361756\":1,\"-125382045132828\":1,"
                + "\"-133941914953756\":{\"page\":0,\"total_pages\":3}}";
        // The page is saved under CacheKeys.build("11", "7"). 11 is the fixture area's id, so the
        // presenter can read this copy when it starts.
        LocalStorage.getInstance(RuntimeEnvironment.getApplication()).saveCache(CacheKeys.build("11", "7"), emptyFirstPage);
        ViewDouble gallery = new ViewDouble(MultimediaActivity.class);
        gallery.answer("getRecyclerView", new RecyclerView(gallery.host));
        // page is private and is read by reflection to follow which page the presenter is on.
        Field page = MultimediaPresenter.class.getDeclaredField("page");
        page.setAccessible(true);

        MultimediaPresenter presenter = new MultimediaPresenter(gallery.as(MultimediaView.class),
                new Intent().putExtra(StringDecoder.decode(-313273979430940L), area));
        // Loading the stored copy at start still leaves page at 0.
        assertEquals(0, page.getInt(presenter));

        // The same empty page is fed in as the fresh reply. Since total_pages is 3 and page 0 held
        // nothing, page moves on to 1.
        presenter.onDataLoaded(ResponseParser.parseMultimediaPage(emptyFirstPage));
        assertEquals(1, page.getInt(presenter));
    }
}
