package com.valtevel.woworker.wall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.valtevel.woworker.AppTestSupport;
import com.valtevel.woworker.ui.cropper.CropperActivity;
import com.valtevel.woworker.ui.cropper.CropperController;
import com.valtevel.woworker.ui.cropper.CropperView;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Cropping a photo (with frames) through CropperController as CropperActivity joins it. */
@RunWith(RobolectricTestRunner.class)
public class MediaJobsTest {

    @Test
    public void theCropperShowsThePhotoAtTheAskedSizeAndAsksForFrames() {
        AppTestSupport.signIn();
        ViewDouble cropper = new ViewDouble(CropperActivity.class);
        Uri photo = Uri.parse("file:///sdcard/DCIM/me.jpg");
        // The extras as CropperController reads them: a profile photo, square, with frames.
        Intent intent = new Intent()
                .putExtra(f.b.a.a_2.a(-448788787554332L), photo)
                .putExtra(f.b.a.a_2.a(-448805967423516L), 1)
                .putExtra(f.b.a.a_2.a(-448861801998364L), 1)
                .putExtra(f.b.a.a_2.a(-448917636573212L), true);
        new CropperController(cropper.as(CropperView.class), intent);

        assertEquals(photo, cropper.arg("loadImage"));
        assertEquals(1, cropper.last("setCropSize")[0]);
        assertTrue(cropper.await("errorService"));
        assertTrue(cropper.arg("errorService") instanceof ConnectionServiceException);
    }
}
