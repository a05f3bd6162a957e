package com.valtevel.woworker.modules.login.external;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * The host screen's fragment manager, through which the re-login dialogs are shown.
 */
public class LoginFragmentManager {

    private final FragmentManager fragmentManager;

    public LoginFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void show(DialogFragment dialog, String tag) {
        if (!fragmentManager.isStateSaved()) {
            dialog.show(fragmentManager, tag);
        }
    }
}
