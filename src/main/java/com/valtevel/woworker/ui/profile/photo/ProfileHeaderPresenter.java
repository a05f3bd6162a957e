/*
 * Declares what a profile header presenter offers its view: it stores the profile, pushes it to
 * the view on refresh, runs the photo pick, crop and upload steps, and passes errors and loading
 * state through. A profile has to be stored with setProfileData, setUser or setProfileAndShowCover
 * before refreshProfile or any photo action uses it.
 */
package com.valtevel.woworker.ui.profile.photo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.valtevel.woworker.data.model.ProfileResponse;
import com.valtevel.woworker.data.model.SessionResponse;

public interface ProfileHeaderPresenter {

    void refreshProfile();
    void showError(String error);
    ProfileResponse getUserProfile();
    void showCurrentPicture();
    void selectProfilePhoto();
    void uploadPhotoUrl(String photo);
    void finishLoading();
    void showCoverPhoto();

    SessionResponse getUserData();
    void selectCoverPhoto();
    void processImageUri(Uri imageUri);
    Activity getActivity();
    void closePhotoPicker();

    void onImageCropped(Uri imageUri);
    void toggleVisibility();

    void uploadPhotoFile(String photo);

    void setProfileData(ProfileResponse user, boolean isOwnProfile);

    Intent createPhotoIntent();

    void setProfileAndShowCover(ProfileResponse user);

    void setUser(ProfileResponse user);
}
