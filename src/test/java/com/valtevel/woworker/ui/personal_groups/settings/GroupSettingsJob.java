package com.valtevel.woworker.ui.personal_groups.settings;

import android.os.Bundle;

/**
 * For tests of other packages: the group settings presenter (package-private) built as
 * SettingsGroupFragment.onCreateView builds it.
 */
public final class GroupSettingsJob {

    private GroupSettingsJob() {
    }

    public static GroupView presenter(SettingsGroupFragmentView view, Bundle arguments) {
        return new GroupSettingsPresenter(view, arguments);
    }
}
