package com.valtevel.woworker.screens.common.helper;

import android.app.Activity;
import android.content.Intent;

import com.valtevel.woworker.MainLeftActivity;
import com.valtevel.woworker.beans.ExcludeType;
import com.valtevel.woworker.beans.Notification;
import com.valtevel.woworker.data.model.SessionResponse;

import java.util.ArrayList;

/**
 * Helper of a list screen: the kinds of entries the user chose to leave out while the screen
 * lives, and the screen to open for an entry that has none of its own.
 */
public class ActivityHelper {

    protected final Activity activity;
    private final ArrayList<ExcludeType> excludeTypes = new ArrayList<>();

    public ActivityHelper(Activity activity) {
        this.activity = activity;
    }

    public void addExcludeType(ExcludeType excludeType) {
        if (excludeType != null) {
            excludeTypes.add(excludeType);
        }
    }

    public ArrayList<ExcludeType> getExcludeTypes() {
        return excludeTypes;
    }

    /**
     * The main screen, brought back to the front, for an entry with no screen of its own; null
     * without an activity or a session.
     */
    public Intent buildFallbackIntent(Notification notification, SessionResponse session) {
        if (activity == null || session == null) {
            return null;
        }
        Intent intent = new Intent(activity, MainLeftActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }
}
