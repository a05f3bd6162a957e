/*
 * A thin subclass of ActivityDialogBase that passes its activity and isAcceptDialog flag straight
 * to the base constructor and adds nothing.
 */
package com.valtevel.woworker.ui.profile;

import android.app.Activity;

import com.valtevel.woworker.common.views.dialogs.ActivityDialogBase;

public class ProfileDialog extends ActivityDialogBase {
    public ProfileDialog(Activity activity, boolean isAcceptDialog) {
        super(activity, isAcceptDialog);
    }



}
