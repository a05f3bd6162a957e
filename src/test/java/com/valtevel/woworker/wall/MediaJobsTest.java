package com.valtevel.woworker.wall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import androidx.viewpager.widget.ViewPager;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.AppTestSupport;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.ui.cropper.CropperActivity;
import com.valtevel.woworker.ui.image_viewer.FullScreenImageGalleryActivity;
import com.valtevel.woworker.utils.storage.FileCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

/** Media of a post: the full-screen gallery, the cropper, external web content. */
@RunWith(RobolectricTestRunner.class)
public class MediaJobsTest {

    @Before
    public void signIn() {
        AppTestSupport.signIn();
    }

    @Test
    public void theGalleryOpensOnTheTappedImageAndPagesThroughTheOthers() {
        BaseActivity post = Screens.open(BaseActivity.class, new Intent());
        ArrayList<MultimediaFile> files = new ArrayList<>();
        files.add(new MultimediaFile("https://example.com/a.jpg", "jpg", true));
        files.add(new MultimediaFile("https://example.com/b.jpg", "jpg", true));
        FullScreenImageGalleryActivity.openGallery(post, files, null, false, 1, 0);

        Intent opened = shadowOf(post).getNextStartedActivity();
        FullScreenImageGalleryActivity gallery = Screens.open(FullScreenImageGalleryActivity.class, opened);
        ViewPager pager = gallery.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        gallery.onBackPressed();
        assertEquals(137, shadowOf(gallery).getResultCode());
    }

    @Test
    public void aCroppedPhotoIsSavedAndHandedBack() {
        BaseActivity group = Screens.open(BaseActivity.class, new Intent());
        CropperActivity.start(group, Uri.parse("file:///sdcard/photo.jpg"), 1, 1, false);
        ShadowActivity.IntentForResult opened = shadowOf(group).getNextStartedActivityForResult();
        assertEquals(426, opened.requestCode);

        CropperActivity cropper = Screens.open(CropperActivity.class, opened.intent);
        shadowOf(cropper).clickMenuItem(R.id.menu_type);

        assertEquals(144, shadowOf(cropper).getResultCode());
        assertTrue(cropper.isFinishing());
        assertTrue(new FileCache(cropper).getFile(f.b.a.a_2.a(-448453780105244L)).exists());
    }
}
