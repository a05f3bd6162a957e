/*
 * Sits between a ProfileView and a ProfilePresenter model. The constructor builds the model from
 * the view's context and registers itself as the model's view, so model results come back through
 * showError, finishLoading and the other callbacks. A profile stored by one of the setters is
 * drawn by refreshProfile, which runs a fixed series of show and update steps that read the
 * profile and the model's session data. A photo change follows a set order: selectProfilePhoto or
 * selectCoverPhoto records a pending type and opens the picker, onImageCropped crops according to
 * that type, and uploadPhotoFile sends the result to the matching sendUserData slot.
 */
package com.valtevel.woworker.ui.profile.photo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.beans.ServerExperiments;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.data.model.ProfileResponse;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.ui.profile.ProfileDialog;
import com.valtevel.woworker.utils.ContactType;
import com.valtevel.woworker.utils.TextFormatUtils;
import com.valtevel.woworker.utils.UrlUtils;

import lib.text.decoder.StringDecoder;

import java.util.ArrayList;

public class ProfileHeaderPresenterImpl implements ProfileHeaderPresenter {

    private final ProfileView view;
    /**
     * Created in the constructor and pointed back at this presenter; all session data and uploads
     * go through it.
     */
    private final ProfilePresenter model;
    /**
     * Null until a setter runs. refreshProfile does nothing while it is null, but the photo,
     * visibility and getter methods read it directly and expect it to be set.
     */
    private ProfileResponse user;
    /**
     * When true, name and description can be edited, and the wall and secondary buttons are
     * hidden.
     */
    private boolean isOwnProfile = false;
    /**
     * Stays 0 until a picker is opened. It is then 10 or 11 and is read later by onImageCropped
     * and uploadPhotoFile, so a select call must come first; with 0 neither a crop nor an upload
     * happens.
     */
    private int pendingPhotoType = 0;

    public ProfileHeaderPresenterImpl(ProfileView view) {
        this.view = view;
        model = new ProfilePresenterImpl(this.view.getContext());
        // Registers this presenter so the model's callbacks arrive here.
        model.setView(this);
        // Called only for its side effect; the returned instance is not kept.
        ServerExperiments.getInstace(this.view.getContext());
    }

    /**
     * Starts from a fixed decoded default. It swaps in the contact-and-codes summary only when
     * session data exists, the session does not have limited access and the profile is not
     * restricted.
     */
    private void showHeaderText() {
        String text = StringDecoder.decode(-239971772590108L);
        SessionResponse userData = model.getUserData();
        if (userData != null) {
            if (!userData.isLimitedAccess() && !user.isRestricted()) {
                text = buildSummaryText(user);
            }
        }
        view.setHeaderText(text);
    }

    private void showName() {
        // The text handed to setNameText is the profile photo URL after UrlUtils.formatUrl.
        // Editing is allowed only when the profile is editable and it is the viewer's own.
        String name = UrlUtils.formatUrl(this.user.getPhoto(), StringDecoder.decode(-240096326641692L));
        boolean isEditable = this.user.isEditable() && this.isOwnProfile;

        this.view.setNameText(name, isEditable);
    }

    private void showDisplayName() {
        String name = buildDisplayName();
        // Editable only for status 0, the same status that enables edit mode in updateEditMode.
        boolean isEditable = this.user.getStatus() == 0;
        this.view.setDescriptionText(name, isEditable);
    }

    private void showDescription() {
        String description = UrlUtils.formatUrl(this.user.getCoverPhoto(), StringDecoder.decode(-240027607164956L));
        boolean isEditable = this.user.isEditable() && this.isOwnProfile;
        // The third flag is true when the cover photo string does not contain the decoded marker.
        // The cover photo must be non-null here because contains is called on it.
        boolean showDisplayName = this.user.getCoverPhoto().contains(StringDecoder.decode(-240061966903324L)) == false;
        this.view.setDisplayName(description, isEditable, showDisplayName);
    }

    private void showCoverName() {
        String name = buildDisplayName();
        SessionResponse userData = model.getUserData();
        // The null check short-circuits before getSettings, so missing session data simply makes
        // the name non-editable.
        boolean isEditable = userData != null &&
                this.isOwnProfile &&
                userData.getSettings().isInteractiveEnabled() &&
                this.user.isInteractive();

        this.view.showCoverName(name, isEditable);
    }

    private void showAvailability() {
        // Any nonzero availability counts as available; the raw value is also passed so the view
        // can tell the states apart.
        boolean availability = this.user.getUserAvailability() != 0;

        this.view.setAvailability(availability, this.user.getUserAvailability());
    }

    /**
     * The codes are read from the parameter and the contact text from the field; the only caller
     * passes the field, so both come from the same profile.
     */
    private String buildSummaryText(ProfileResponse user) {
        String result;
        String contactData = buildUserInfoText();

        StringBuilder userCodes = new StringBuilder();

        if (user.getCodes() != null) {
            // A separator goes only between items, so codes a, b, c become a, sep, b, sep, c, with
            // none after the last.
            for (int i = 0; i < user.getCodes().size(); i++) {
                userCodes.append(user.getCodes().get(i));
                if (i < user.getCodes().size() - 1) {
                    userCodes.append(StringDecoder.decode(-239976067557404L));
                }
            }
        }

        // When either part is empty the two are joined directly so no separator is left hanging;
        // only when both have text does a second separator go between them.
        if (TextUtils.isEmpty(contactData) || TextUtils.isEmpty(userCodes.toString())) {
            result = contactData + userCodes.toString();
        } else {
            result = contactData + StringDecoder.decode(-239988952459292L) + userCodes.toString();
        }

        return result;
    }

    private String buildUserInfoText() {
        String data = StringDecoder.decode(-240001837361180L);
        boolean isPhone = false;
        boolean isEmail = false;
        UserInfo mainEmail = null;
        UserInfo mainPhone = null;

        // Keeps one phone and one email. Until both types have appeared, a later entry of a type
        // replaces an earlier one: for phone A, phone B, email C, phone D the loop keeps B and C
        // and then breaks before D.
        for (int i = 0; i < user.getContactInfo().size(); i++) {
            if (isPhone && isEmail)
                break;
            UserInfo info = user.getContactInfo().get(i);
            if (info.getType() == ContactType.PHONE.intValue()) {
                mainPhone = info;
                isPhone = true;
            }
            if (info.getType() == ContactType.EMAIL.intValue()) {
                mainEmail = info;
                isEmail = true;
            }
        }

        if (mainPhone != null) {
            data += mainPhone.getValue();
        }


        if (mainEmail != null) {
            // The email goes in without the separator when nothing precedes it.
            if (TextUtils.isEmpty(data)) {
                data += mainEmail.getValue();
            } else {
                data += StringDecoder.decode(-240006132328476L) + mainEmail.getValue();
            }
        }
        return data;
    }

    private String buildDisplayName() {
        String result = this.user.getName();

        // The surname and its separator are added only when the surname is non-empty; the first
        // name is used as it stands.
        if (!TextUtils.isEmpty(this.user.getSurname())) {
            result += StringDecoder.decode(-240019017230364L) + this.user.getSurname();
        }

        return result;
    }

    private void updateEditMode() {
        // Only status 0 turns on editing and pushes the user and secondary info. Any other status
        // only disables editing, and the info views are not updated.
        if (this.user.getStatus() == 0) {
            this.view.setEditEnabled(true);
            showUserInfo();
            showUserData();
        } else {
            this.view.setEditEnabled(false);
        }
    }

    private void showUserData() {
        SessionResponse userData = model.getUserData();
        if (userData != null) {
            this.view.showSecondaryInfo(user, userData);
        }
    }

    private void showUserInfo() {
        SessionResponse userData = model.getUserData();
        if (userData != null) {
            this.view.showUserInfo(this.user, userData);
        }
    }

    private void updateSecondaryButtons() {
        // Always hidden on the viewer's own profile. For another profile the flag stays true when
        // session data is null, because the narrowing checks run only when that data exists.
        boolean visible = !isOwnProfile;
        SessionResponse userData = model.getUserData();
        if (userData != null) {
            if (visible) {
                visible = this.user.isSecondaryEnabled() &&
                        !this.user.isRestricted() &&
                        !userData.isLimitedAccess() &&
                        this.user.getStatus() == 0;
            }
        }

        this.view.setSecondaryVisibility(visible);
    }

    private void updateInteractiveButtons() {
        boolean visible = !isOwnProfile;
        SessionResponse userData = model.getUserData();
        if (userData != null) {
            if (visible) {
                // Same rule as the secondary buttons, but it also needs both the personal-wall and
                // interactive settings on. The profile's public flag is passed along regardless.
                visible =
                        !user.isRestricted() &&
                        !userData.isLimitedAccess() &&
                        userData.getSettings().isPersonalWallEnabled() &&
                        this.user.getStatus() == 0 &&
                        userData.getSettings().isInteractiveEnabled();
            }
        }

        this.view.setWallVisibility(visible, this.user.isPublic());
    }

    @Override
    public void refreshProfile() {
        // Does nothing until a profile is set. Each step reads the stored profile and fetches
        // session data from the model again.
        if (user != null) {
            updateEditMode();
            showName();
            showDescription();
            showCoverName();
            showDisplayName();
            showHeaderText();
            showAvailability();
            updateInteractiveButtons();
            updateSecondaryButtons();
        }
    }

    @Override
    public void showError(String error) {
        this.view.showError(error);
    }

    @Override
    public ProfileResponse getUserProfile() {
        return user;
    }

    @Override
    public void showCurrentPicture() {
        String photo = user.getPhoto();
        // Skipped when there is no photo; otherwise a one-item list is built with the extension
        // taken from the URL.
        if (!TextUtils.isEmpty(photo)) {
            ArrayList<MultimediaFile> photos = new ArrayList<>();
            photos.add(new MultimediaFile(photo, TextFormatUtils.getFileExtension(photo), true));

            view.showCurrentPhotos(photos);
        }
    }

    @Override
    public void selectProfilePhoto() {
        // 10: profile picture, 11: cover picture
        pendingPhotoType = 10;
        view.openPhotoPicker();
    }

    @Override
    public void uploadPhotoUrl(String photo) {
        // The URL fills the second of the three sendUserData slots. uploadPhotoFile uses the first
        // slot for profile photos and the third for covers.
        model.sendUserData(null, photo, null);
    }

    @Override
    public void finishLoading() {
        this.view.finishLoading();
    }

    @Override
    public void showCoverPhoto() {
        // Unlike showCurrentPicture, this builds the entry even when the cover URL is empty.
        ArrayList<MultimediaFile> photos = new ArrayList<>();
        photos.add(new MultimediaFile(user.getCoverPhoto(), TextFormatUtils.getFileExtension(user.getCoverPhoto()), true));

        view.showProfilePhotos(photos);
    }

    @Override
    public SessionResponse getUserData() {
        return model.getUserData();
    }

    @Override
    public void selectCoverPhoto() {
        pendingPhotoType = 11;
        view.openPhotoPicker();
    }

    @Override
    public void processImageUri(Uri imageUri) {
        // Hands the URI straight to the model, whatever the pending photo type is.
        model.uploadPhoto(imageUri);
    }

    @Override
    public Activity getActivity() {
        return view.getActivity();
    }

    @Override
    public void closePhotoPicker() {
        view.closePhotoPicker();
    }

    @Override
    public void onImageCropped(Uri imageUri) {
        // Profile photos are cropped 1:1 as a square and covers at 480 by 163. With any other
        // pending type no crop is requested.
        if (pendingPhotoType == 10) {
            view.cropImage(imageUri, 1, 1, true);
        }

        if (pendingPhotoType == 11) {
            view.cropImage(imageUri, 480, 163, false);
        }
    }

    @Override
    public void toggleVisibility() {
        // Sends the opposite of the current state, 1 when the profile is not public and 0 when it
        // is. The stored profile is not changed here.
        int visibility = !user.isPublic() ? 1 : 0;
        model.sendField(user.getId(), visibility);
    }

    @Override
    public Intent createPhotoIntent() {
        // A new ProfileDialog is built on each call, using the current own-profile flag.
        ProfileDialog dialog = new ProfileDialog(view.getActivity(), isOwnProfile);
        return dialog.createIntent();
    }

    @Override
    public void setProfileData(ProfileResponse user, boolean isOwnProfile) {
        // Only stores the values; the view changes only when refreshProfile is called afterwards.
        this.user = user;
        this.isOwnProfile = isOwnProfile;
    }

    @Override
    public void uploadPhotoFile(String path) {
        // Sends the path to the profile slot for type 10 and to the cover slot for type 11. The
        // path is dropped when no picker was opened.
        if(pendingPhotoType == 10) {
            this.model.sendUserData(path, null, null);
        } else if (pendingPhotoType == 11) {
            this.model.sendUserData(null, null, path);
        }
    }

    @Override
    public void setProfileAndShowCover(ProfileResponse user) {
        this.user = user;
        // Replaces the profile, keeps the own-profile flag and shows the new cover at once,
        // without a full refresh.
        this.view.showImage(user.getCoverPhoto());
    }

    @Override
    public void setUser(ProfileResponse user) {
        // Replaces the profile, keeps the own-profile flag and leaves the view unchanged.
        this.user = user;
    }


}
