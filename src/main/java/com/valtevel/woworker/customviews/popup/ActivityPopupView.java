/*
 * Contract the popup presenter calls back into on the screen side: opening the add-ticket screen,
 * confirm dialogs, showing errors, showing the option list and giving the host activity.
 */
package com.valtevel.woworker.customviews.popup;

import android.app.Activity;
import android.content.DialogInterface;
import android.net.Uri;

import com.valtevel.woworker.mvp.base.LoadingView;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface ActivityPopupView extends LoadingView {
    /**
     * The URI comes from the presenter's type 5 option.
     */
    void openAddTicket(Uri tempUri);
    void showConfirmDialog(String title, String message, DialogInterface.OnClickListener callback);
    void errorService(HappyException exception);
    void showOptionList(ArrayList<Object> options, boolean initialBlank);

    /** The activity the popup is shown over. */
    Activity getActivity();
}
