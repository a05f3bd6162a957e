/*
 * Drives the details step of creating a personal group. It takes the chosen coworkers from the
 * launch Bundle, sets up the privacy switch from the session config, and uploads a picked image
 * through the model. On save it sends the name, description, image reference, member ids and
 * privacy flag to the model. readArguments must run before start, save or addMember, because
 * coworkers is only assigned there. The model answers through createGroup, errorService,
 * finishLoading and onAreaLoaded, and onBack asks it to delete whatever image reference is held.
 */
package com.valtevel.woworker.ui.personal_groups.create_group.detail;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.DataRemoveFiles;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.storage.FileCache;

import strings.obfuscation.decoder.StringDecoder;

import java.util.ArrayList;

public class CreateGroupDetailPresenterImpl implements CreateGroupDetailPresenter {

    private final CreateGroupDetailModel model;
    private final CreateGroupDetailView view;
    /**
     * Member list read from the launch Bundle; it stays null when readArguments receives no
     * extras.
     */
    private ArrayList<Coworker> coworkers;
    /**
     * Recomputed by updateHasGuest after every change to coworkers and reported by isEditing.
     */
    private boolean hasGuest = false;

    private final SessionResponse userData;
    /**
     * Image reference sent with the create request and with the removal request on back;
     * createGroup replaces it once an upload finishes.
     */
    private String imageUrl = StringDecoder.decode(-236832151496732L);

    public CreateGroupDetailPresenterImpl(CreateGroupDetailView view) {
        this.view = view;
        this.model = new CreateGroupDetailModelImpl(view.getActivity());
        this.model.attachPresenter(this);
        this.userData = model.getUserData();
    }

    /**
     * Linear scan that stops at the first guest, so for members [staff, guest, staff] it ends
     * after index 1 with hasGuest true.
     */
    private void updateHasGuest() {
        hasGuest = false;

        for (int i = 0; i < coworkers.size() && !hasGuest; i++) {
            if (coworkers.get(i).isGuest()) {
                hasGuest = true;
            }
        }
    }

    /**
     * The switch's first argument is true only when both permissions are on; with exactly one
     * permission it gets false plus a message text, and with neither permission or no session the
     * switch is left untouched.
     */
    private void configureCreateOptions() {
        if (null != userData) {
            if (userData.getConfig().isCreatePersonalGroupEnabled() && userData.getConfig().isCreatePrivatePersonalGroupEnabled()) {
                view.setPrivacySwitch(true, StringDecoder.decode(-236836446464028L));
            } else if (userData.getConfig().isCreatePersonalGroupEnabled()) {
                view.setPrivacySwitch(false, StringResources.getString(StringDecoder.decode(-236840741431324L)));
            } else if (userData.getConfig().isCreatePrivatePersonalGroupEnabled()) {
                view.setPrivacySwitch(false, StringResources.getString(StringDecoder.decode(-236952410581020L)));
            }
        }
    }

    /**
     * Mirrors configureCreateOptions: with both permissions the user's switch decides, with only
     * isCreatePersonalGroupEnabled it is true, and in every other case, including no session, it
     * is false.
     */
    private boolean canCreatePrivateGroup() {
        if (null != userData) {
            if (userData.getConfig().isCreatePersonalGroupEnabled() && userData.getConfig().isCreatePrivatePersonalGroupEnabled()) {
                return this.view.isSwitchChecked();
            } else if (userData.getConfig().isCreatePersonalGroupEnabled()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void start() {
        view.resetInputs();
        // Runs before showMembers so hasGuest already matches the list the view renders.
        updateHasGuest();
        configureCreateOptions();
        view.setupSaveButton();
        view.showMembers(this.coworkers);
        view.setupAttachButton();
    }

    @Override
    public void showMessage(String message) {
        view.showTitle(message);
    }

    @Override
    public void readArguments(Bundle extras) {
        if (null != extras) {
            ArrayList<Coworker> members = (ArrayList<Coworker>) extras.getSerializable(StringDecoder.decode(-237068374698012L));
            coworkers = members;
        }
    }

    @Override
    public void onAreaLoaded(CompanyArea area) {
        view.finishWithArea(area);
    }

    @Override
    public void onImagePicked(String path) {
        // Resolves the cached file for the picked path into a file Uri; the upload result comes
        // back through createGroup.
        final Uri imagePictured = Uri.fromFile(new FileCache(view.getContext()).getFile(path));
        model.uploadImage(imagePictured);
    }

    @Override
    public void errorService(HappyException ex) {
        view.errorService(ex);
    }

    @Override
    public void save() {
        final ArrayList<String> groupMembersId = new ArrayList<>();
        final String groupDescription;
        final String groupTitle;

        // Ids are collected in the same order as the member list.
        for (final Coworker coworker : coworkers) {
            groupMembersId.add(coworker.getId());
        }

        groupDescription = view.getGroupDescription();
        groupTitle = view.getGroupName();

        // TextUtils.isEmpty treats both null and "" as empty; only the description is checked, and
        // the title is sent as entered.
        if (!TextUtils.isEmpty(groupDescription)) {
            model.createGroup(groupDescription, imageUrl, groupMembersId, canCreatePrivateGroup(), groupTitle);
        } else {
            view.showMessage(StringResources.getString(StringDecoder.decode(-237107029403676L)), StringResources.getString(StringDecoder.decode(-237132799207452L)) + StringDecoder.decode(-237197223716892L) + StringResources.getString(StringDecoder.decode(-237210108618780L)));
        }
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    // True when any selected member is a guest
    @Override
    public boolean isEditing() {
        return hasGuest;
    }

    @Override
    public void createGroup(String id, String image) {
        // The id becomes the image reference used by save and onBack, while the second value is
        // only passed to the view for display.
        imageUrl = id;
        view.showImage(image);
    }

    @Override
    public void addMember(Coworker coworker) {
        // Removes the given coworker from the list, matched by equals, then recomputes the guest
        // flag.
        coworkers.remove(coworker);
        updateHasGuest();
    }

    @Override
    public void onBack() {
        DataRemoveFiles removeFiles = new DataRemoveFiles();
        // Sends whatever imageUrl holds at that moment, whether or not an upload happened.
        removeFiles.addImage(imageUrl);
        model.removeFiles(removeFiles);
    }
}
