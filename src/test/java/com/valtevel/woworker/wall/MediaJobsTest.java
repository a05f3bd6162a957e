/*
 * Checks that the media screens start with the expected intents, and that the pickers, cropper,
 * recorder, content loader and uploader produce the expected results. Before each test the user is
 * signed in, and an uncreated WallActivity serves as the host. Robolectric records the activities
 * this host starts, and the test reads them back through shadowOf. Outgoing requests are captured
 * with AppTestSupport.sent, which returns the method and body. Listener calls and failures are
 * read from ViewDouble recorders.
 */
package com.valtevel.woworker.wall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.valtevel.woworker.AppTestSupport;
import com.valtevel.woworker.ViewDouble;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.customviews.attach.AttachPicker;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.data.model.UploadedFile;
import com.valtevel.woworker.ui.cropper.CropperActivity;
import com.valtevel.woworker.ui.cropper.CropperPresenter;
import com.valtevel.woworker.ui.cropper.FrameLoadListener;
import com.valtevel.woworker.ui.external_content.ExternalContentActivity;
import com.valtevel.woworker.ui.external_content.ExternalContentPresenter;
import com.valtevel.woworker.ui.image_viewer.FullScreenImageGalleryActivity;
import com.valtevel.woworker.ui.record_sound.RecordSoundActivity;
import com.valtevel.woworker.ui.wall.WallActivity;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.links.parser.LinkPayload;
import com.valtevel.woworker.utils.network.request.runner.FileUploadRunner;
import com.valtevel.woworker.utils.upload.ChatCallbacks;
import com.valtevel.woworker.utils.upload.FileUploader;
import com.valtevel.woworker.utils.upload.ImageResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Media (JOBS.md 23) and external content (4): the screens the hosts ask for, and what the
 * pickers, the cropper's frames, the recorder and the content loader compute.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaJobsTest {

    /**
     * The session returned by signIn, which the external content loader takes as its last
     * argument.
     */
    private SessionResponse user;
    private WallActivity host;

    @Before
    public void signIn() {
        user = AppTestSupport.signIn();
        // get() without setup leaves the activity uncreated; it is used only as a context and as
        // the starter of intents.
        host = Robolectric.buildActivity(WallActivity.class).get();
    }

    @Test
    public void theGalleryOpensOnTheTappedImage() {
        ArrayList<MultimediaFile> files = new ArrayList<>(Arrays.asList(
                new MultimediaFile("https://example.com/a.jpg", "jpg", true),
                new MultimediaFile("https://example.com/b.jpg", "jpg", true)));
        // The 1 here is the value the position extra is expected to carry, so the gallery opens on
        // the second of the two files.
        FullScreenImageGalleryActivity.openGallery(host, files, null, false, 1, 0);

        Intent gallery = shadowOf(host).getNextStartedActivity();
        assertEquals(FullScreenImageGalleryActivity.class.getName(), gallery.getComponent().getClassName());
        // The extra keys come from StringDecoder.decode calls rather than literals, so the test
        // reads them the same way.
        assertEquals(2, ((ArrayList<?>) gallery.getSerializableExtra(
                text.encoding.decoder.StringDecoder.decode(-348316617599004L))).size());
        assertEquals(1, gallery.getIntExtra(text.encoding.decoder.StringDecoder.decode(-348363862239260L), 0));
    }

    @Test
    public void thePhotoGoesToTheCropperAndItsFramesAreFetched() {
        Uri photo = Uri.parse("file:///sdcard/photo.jpg");
        CropperActivity.start(host, photo, 1, 1, false);
        ShadowActivity.IntentForResult cropper = shadowOf(host).getNextStartedActivityForResult();
        // 426 is the request code that start uses, so the crop result returns to the host under
        // that code.
        assertEquals(426, cropper.requestCode);
        assertEquals(photo, cropper.intent.getParcelableExtra(f.b.a.a_2.a(-448058643114012L)));

        ViewDouble screen = new ViewDouble(CropperActivity.class);
        CropperPresenter frames = new CropperPresenter(screen.host);
        frames.setListener(screen.as(FrameLoadListener.class));
        frames.loadFrames();
        // loadFrames must report its error to the FrameLoadListener as a
        // ConnectionServiceException; failure() returns the recorded throwable.
        assertTrue(screen.failure() instanceof ConnectionServiceException);
    }

    /** The picker's gallery hands back the photos (result 126 on request 407); none keeps it open. */
    @Test
    public void photosPickedInTheGalleryReachTheCaller() {
        ViewDouble caller = new ViewDouble(WallActivity.class);
        new AttachPicker.AttachPickerArgs(host, new ArrayList<>(), 5, 0, 0, 0, true, false)
                .withCallback(caller.as(AttachPicker.AttachCallback.class)).launch();
        assertEquals(AttachPicker.class.getName(), AppTestSupport.nextStarted(host).getComponent().getClassName());

        // A separately built picker still delivers to caller, so the delivery does not depend on
        // the instance that launch started.
        AttachPicker picker = Robolectric.buildActivity(AttachPicker.class).get();
        String key = util.text.decoder.StringDecoder.decode(-185687680935964L);
        // An empty list counts as no pick: the picker must not finish.
        picker.onActivityResult(407, 126, new Intent().putParcelableArrayListExtra(key, new ArrayList<Uri>()));
        assertFalse(picker.isFinishing());

        ArrayList<Uri> photos = new ArrayList<>(Arrays.asList(Uri.parse("file:///sdcard/DCIM/one.jpg")));
        picker.onActivityResult(407, 126, new Intent().putParcelableArrayListExtra(key, photos));
        // The list itself is onImagesPicked's first argument, and the picker finishes once it has
        // delivered it.
        assertEquals(photos, caller.last("onImagesPicked")[0]);
        assertTrue(picker.isFinishing());
    }

    /** An uploaded recording takes the server's name and its URL goes back to the chat. */
    @Test
    public void anUploadedRecordingIsHandedBack() throws Exception {
        // A real temporary file is needed because the assertion below expects a file with the
        // server's name next to it.
        File recorded = File.createTempFile("rec", ".m4a");
        UploadedFile uploaded = new UploadedFile();
        uploaded.setLocalUri(Uri.fromFile(recorded));
        uploaded.setFileName("voice-1.m4a");
        uploaded.setUrl("https://example.com/voice-1.m4a");
        ImageResult result = new ImageResult("audio", null);
        result.setUploadedFile(uploaded);
        RecordSoundActivity recorder = Robolectric.buildActivity(RecordSoundActivity.class).get();

        // Called directly with a finished result, so no upload actually runs.
        recorder.onUploadFinished(result);

        assertEquals(Activity.RESULT_OK, shadowOf(recorder).getResultCode());
        // The result intent carries the uploaded URL, not the local file, under a decoded key.
        assertEquals("https://example.com/voice-1.m4a", shadowOf(recorder).getResultIntent()
                .getStringExtra(lib.text.decoder.StringDecoder.decode(-447865369585692L)));
        assertTrue(new File(recorded.getParentFile(), "voice-1.m4a").exists());
    }

    /** The user's own placeholders in external content are filled locally and leave the token list. */
    @Test
    public void externalContentGetsTheUsersName() {
        ExternalContentActivity screen = Robolectric.buildActivity(ExternalContentActivity.class).get();
        ExternalContentPresenter loader = new ExternalContentPresenter(screen, "Ana", "ana@example.com", user);
        // The placeholder is built from three decoded pieces and placed both in the content and in
        // its token list.
        String name = text.secure.decoder.StringDecoder.decode(-501127259023388L)
                + text.secure.decoder.StringDecoder.decode(-500732122032156L)
                + text.secure.decoder.StringDecoder.decode(-501144438892572L);

        // The token list is a mutable ArrayList because the filled token must be removed from it,
        // leaving it empty.
        LinkPayload filled = loader.replaceTokens(new LinkPayload("Hello " + name, new ArrayList<>(Arrays.asList(name))));

        assertEquals("Hello Ana", filled.getContent());
        assertTrue(filled.getTokens().isEmpty());
    }

    /** Files queued for removal go out with the extras handed over, in the request's body. */
    @Test
    public void fileRemovalSendsItsExtras() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("files", "a.jpg");

        // The body carries only the handed-over extras as JSON, the same shape the PIN change
        // sends.
        String sent = AppTestSupport.sent(() -> FileUploadRunner.run(UrlBuilder.buildRemoveFilesRequest("a.jpg", "s-7", "wall", 7, 3), extras));

        assertEquals("POST {\"files\":\"a.jpg\"}", sent);
    }

    /** A picked video is read into its multipart part as the request goes out, not on the thread that picks it. */
    @Test
    public void aPickedVideoIsReadAsItsRequestIsSent() throws Exception {
        Uri video = Uri.parse("file:///sdcard/DCIM/clip.mp4");
        // A one-element array lets the anonymous stream record its reading thread, since an inner
        // class can capture only effectively final locals.
        Thread[] reader = new Thread[1];
        // The shadow resolver returns this stream when the video URI is opened, so the read can be
        // observed.
        shadowOf(host.getContentResolver()).registerInputStream(video, new ByteArrayInputStream("frames".getBytes()) {
            @Override
            public synchronized int read(byte[] buffer, int offset, int length) {
                reader[0] = Thread.currentThread();
                return super.read(buffer, offset, length);
            }
        });
        FileUploader uploader = new FileUploader(host, "s-7", 7, new ViewDouble(host).as(ChatCallbacks.class));

        // "file" is the multipart field name, as the part header check shows, and the filename
        // comes from the URI's last segment.
        String sent = AppTestSupport.sent(() -> uploader.upload(new ArrayList<>(Arrays.asList(video)), "video", new ArrayList<>(Arrays.asList("file")), "wall", false));

        assertTrue(sent.contains("name=\"file\"; filename=\"clip.mp4\""));
        // A blank line ends the part headers, then the stream's bytes follow, closed by CRLF.
        assertTrue(sent.contains("\r\n\r\nframes\r\n"));
        // A reader that is set and is not the test thread shows that the stream was read while the
        // request went out, not inside upload's call.
        assertTrue(reader[0] != null && reader[0] != Thread.currentThread());
    }
}
