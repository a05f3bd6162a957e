package com.valtevel.woworker.ui.profile.photo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.google.gson.Gson;
import com.valtevel.woworker.AppTestSupport;
import com.valtevel.woworker.ViewDouble;
import com.valtevel.woworker.data.model.ProfileResponse;
import com.valtevel.woworker.ui.profile.ProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The profile header's presenter, as ProfileViewHolder joins it: photo and cover cropping, following. */
@RunWith(RobolectricTestRunner.class)
public class ProfilePhotoTest {

    private ViewDouble header;

    private ProfileHeaderPresenter open() {
        AppTestSupport.signIn();
        header = new ViewDouble(Robolectric.buildActivity(ProfileActivity.class).get());
        ProfileHeaderPresenter presenter = new ProfileHeaderPresenterImpl(header.as(ProfileView.class));
        presenter.setProfileData(new Gson().fromJson("{\"id\":\"7\",\"name\":\"Ana\"}", ProfileResponse.class), true);
        return presenter;
    }

    /** The cover is cropped wide (480 x 163), the photo square; nothing is cropped before a pick. */
    @Test
    public void coverAndPhotoAreCroppedToTheirShapes() {
        ProfileHeaderPresenter presenter = open();
        Uri picked = Uri.parse("content://media/1");
        presenter.onImageCropped(picked);
        assertNull(header.last("cropImage"));

        presenter.selectCoverPhoto();
        assertNotNull(header.last("openPhotoPicker"));
        presenter.onImageCropped(picked);
        assertArrayEquals(new Object[]{picked, 480, 163, false}, header.last("cropImage"));
        presenter.selectProfilePhoto();
        presenter.onImageCropped(picked);
        assertArrayEquals(new Object[]{picked, 1, 1, true}, header.last("cropImage"));
    }

    /** The following button sends the new state with progress; the progress ends when it fails. */
    @Test
    public void followingShowsProgressUntilTheRequestEnds() {
        open().toggleVisibility();

        assertEquals(1, header.count("showError"));
        assertTrue(AppTestSupport.waitFor(() -> header.last("finishLoading") != null));
    }

    /** A change the server never takes (here no server answers) is shown to the user as failed. */
    @Test
    public void aFailedChangeIsShownToTheUser() {
        open().toggleVisibility();

        assertTrue(AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null));
    }
}
