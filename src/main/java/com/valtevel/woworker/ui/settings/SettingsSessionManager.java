/*
 * Thin subclass of BaseSessionManager that adds nothing to the base constructor; SettingsPresenter
 * calls its inherited account, location and launch-intent checks.
 */
package com.valtevel.woworker.ui.settings;

import android.app.Activity;

import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.session.core.base.BaseSessionManager;
import com.valtevel.woworker.storage.LocalStorage;

public class SettingsSessionManager extends BaseSessionManager {
    public SettingsSessionManager(Activity context, SessionResponse user, LocalStorage storage) {
        super(context, user, storage);
    }
}
