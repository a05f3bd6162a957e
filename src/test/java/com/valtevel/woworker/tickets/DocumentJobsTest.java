package com.valtevel.woworker.tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.cristianlay.celeste.R;
import com.google.gson.Gson;
import com.valtevel.woworker.AppTestSupport;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.ui.multimedia.MultimediaActivity;
import com.valtevel.woworker.ui.wall.documentary_area.DocumentaryAreaActivity;
import com.valtevel.woworker.ui.wall.documentary_area.add_document.AddDocumentActivity;
import com.valtevel.woworker.ui.wall.documentary_area.detail_document.DetailDocumentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import obfuscation.strings.decoder.StringDecoder;

/**
 * Documents: an area's document library, uploading a document, a document's detail and a
 * group's multimedia.
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentJobsTest {

    private static final Gson GSON = new Gson();

    /** An open area whose document library (type 5) takes uploads from its members. */
    private final CompanyArea area = GSON.fromJson("{\"id\":\"11\",\"name\":\"Team\",\"interactive_enabled\":1,"
            + "\"categories\":[{\"id\":\"8\",\"name\":\"Manuals\",\"type\":5,\"create_enabled\":1}]}", CompanyArea.class);
    private final Category library = area.getCategories().get(0);

    @Before
    public void signIn() {
        // A company whose members may post.
        AppTestSupport.signIn(AppTestSupport.SESSION_JSON.replace("\"company\":{", "\"company\":{\"interactive_enabled\":true,"));
    }

    @Test
    public void libraryAsksForItsDocumentsAndOpensTheUploadForItsCategory() {
        Intent open = Screens.intent(DocumentaryAreaActivity.class)
                .putExtra(StringDecoder.decode(-375465105877020L), library)
                .putExtra(StringDecoder.decode(-375503760582684L), area);

        DocumentaryAreaActivity screen = Screens.open(DocumentaryAreaActivity.class, open);

        assertNotNull(Screens.message());
        View upload = screen.findViewById(R.id.new_post);
        assertEquals(View.VISIBLE, upload.getVisibility());
        upload.performClick();

        Intent next = AppTestSupport.nextStarted(screen);
        assertEquals(AddDocumentActivity.class.getName(), next.getComponent().getClassName());
        Category into = (Category) next.getSerializableExtra(StringDecoder.decode(-375709919012892L));
        assertEquals("8", into.getId());
    }

    @Test
    public void uploadWithoutAFileSaysSoAndSendsNothing() {
        Intent open = Screens.intent(AddDocumentActivity.class)
                .putExtra(StringDecoder.decode(-375709919012892L), library);
        AddDocumentActivity screen = Screens.open(AddDocumentActivity.class, open);

        ((EditText) screen.findViewById(R.id.title_document)).setText("Safety manual");
        screen.findViewById(R.id.save_document).performClick();

        assertNotNull(Screens.message());
        assertFalse(Screens.progressShown());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void documentOfAPushAsksForItsFolderAndReportsTheFailure() {
        Intent push = Screens.intent(DetailDocumentActivity.class)
                .putExtra(StringDecoder.decode(-377823042922524L), "8");

        Screens.open(DetailDocumentActivity.class, push);

        assertNotNull(Screens.message());
    }

    @Test
    public void groupMultimediaAsksForItsFirstPageAndReportsTheFailure() {
        Intent open = Screens.intent(MultimediaActivity.class)
                .putExtra(StringDecoder.decode(-313273979430940L), area);

        MultimediaActivity screen = Screens.open(MultimediaActivity.class, open);

        assertNotNull(Screens.message());
        assertTrue(screen.findViewById(R.id.recycler_view) != null);
    }
}
