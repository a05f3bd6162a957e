/*
 * Declares what a profile header screen must offer its presenter: text and flag setters for the
 * header fields, visibility switches for the wall and secondary buttons, displays for photo lists,
 * single images and errors, context and activity access, and photo picker and crop controls.
 * ProfileHeaderPresenterImpl reads getContext in its constructor to build its model.
 */
package com.valtevel.woworker.ui.profile.photo;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.data.model.ProfileResponse;
import com.valtevel.woworker.data.model.SessionResponse;

import java.util.ArrayList;

public interface ProfileView {

    void setNameText(String imageUrl, boolean editable);
    void setDescriptionText(String description, boolean editable);
    void setDisplayName(String photoUrl, boolean editable, boolean showDisplayName);
    void showCoverName(String name, boolean visible);
    void setAvailability(boolean enabled, int availability);
    void setHeaderText(String text);
    void setEditEnabled(boolean edit);
    void showSecondaryInfo(ProfileResponse user, SessionResponse userData);
    void showUserInfo(ProfileResponse user, SessionResponse userData);
    void setWallVisibility(boolean wallEnabled, boolean isPublic);
    void setSecondaryVisibility(boolean enabled);
    void showError(String error);
    void showProfilePhotos(ArrayList<MultimediaFile> photos);
    void finishLoading();
    void showImage(String url);
    Context getContext();

    void showCurrentPhotos(ArrayList<MultimediaFile> currentPhotos);
    void openPhotoPicker();
    Activity getActivity();
    /**
     * x and y give the crop shape; the presenter passes 1 and 1 with isSquare true for profile
     * photos, and 480 and 163 with false for covers.
     */
    void cropImage(Uri imageUri, int x, int y, boolean isSquare);
    void closePhotoPicker();
}
