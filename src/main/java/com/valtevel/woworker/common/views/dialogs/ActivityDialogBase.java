package com.valtevel.woworker.common.views.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.customviews.button_happy.ButtonView;
import com.valtevel.woworker.data.model.ProfileResponse;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.ContactType;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

/**
 * The profile's contact side, for the screen of one activity: which profile entries show, the
 * contact entries among them, and the intent and button that offer the session user's contact
 * data. ownProfile is true when the profile shown is the session user's own.
 */
public class ActivityDialogBase {

    protected final Activity activity;
    protected final boolean ownProfile;

    public ActivityDialogBase(Activity activity, boolean ownProfile) {
        this.activity = activity;
        this.ownProfile = ownProfile;
    }

    /**
     * The account options (switching between the stored accounts) belong to one's own profile.
     */
    public boolean shouldShow() {
        return ownProfile;
    }

    /**
     * The entries a profile shows: all of them on one's own profile (hidden ones are marked by
     * the list), only the ones not hidden on anyone else's.
     */
    public ArrayList<UserInfo> filter(ArrayList<UserInfo> infos) {
        ArrayList<UserInfo> shown = new ArrayList<>();
        if (infos != null) {
            for (UserInfo info : infos) {
                if (ownProfile || !info.isHidden()) {
                    shown.add(info);
                }
            }
        }
        return shown;
    }

    /**
     * The phone and email entries among the shown ones.
     */
    public ArrayList<UserInfo> getContactInfo(ArrayList<UserInfo> infos) {
        ArrayList<UserInfo> contacts = new ArrayList<>();
        for (UserInfo info : filter(infos)) {
            if (info.getType() == ContactType.PHONE.intValue() || info.getType() == ContactType.EMAIL.intValue()) {
                contacts.add(info);
            }
        }
        return contacts;
    }

    /**
     * The session user's profile as last cached, or null while none is cached.
     */
    public ProfileResponse getProfileInfo() {
        LocalStorage storage = LocalStorage.getInstance(activity);
        SessionResponse session = SessionResponse.loadSession(storage, activity);
        if (session == null) {
            return null;
        }
        return readProfile(storage, session.getId());
    }

    /**
     * Shares the session user's contact data (name, phone, email) through the apps that take
     * text.
     */
    public Intent createIntent() {
        StringBuilder text = new StringBuilder();
        ProfileResponse profile = getProfileInfo();
        if (profile != null) {
            text.append(fullName(profile));
            for (UserInfo info : getContactInfo(profile.getUserInfo())) {
                if (!info.isHidden() && !TextUtils.isEmpty(info.getValue())) {
                    text.append('\n').append(info.getValue());
                }
            }
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text.toString());
        return Intent.createChooser(send, null);
    }

    /**
     * A greeting button for the given user, in the primary colour, that goes away when tapped;
     * null while the user's profile is not cached or the screen is closing.
     */
    public ButtonView createButton(String userId) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        ProfileResponse profile = readProfile(LocalStorage.getInstance(activity), userId);
        if (profile == null) {
            return null;
        }
        ButtonView button = new ButtonView(activity);
        button.setText(fullName(profile));
        button.setColorButton(CommonUtils.colorPrimary);
        button.setButtonClickListener(v -> {
            if (button.getParent() instanceof ViewGroup) {
                ((ViewGroup) button.getParent()).removeView(button);
            }
        });
        return button;
    }

    private static ProfileResponse readProfile(LocalStorage storage, String userId) {
        String json = storage.getProfileJson(userId);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return ResponseParser.parseProfile(json);
        } catch (HappyException e) {
            return null;
        }
    }

    private static String fullName(ProfileResponse profile) {
        String name = profile.getName() != null ? profile.getName() : "";
        if (!TextUtils.isEmpty(profile.getSurname())) {
            name = name + " " + profile.getSurname();
        }
        return name;
    }
}
