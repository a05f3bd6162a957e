/*
 * Activity-backed side of the popup: callers hand it PopupItems through show, showList or the
 * presentOptions methods, and it forwards them to a PopupPresenter built around itself. The
 * presenter turns the items into PopupOptions and calls back showOptionList, which either acts on
 * a single option at once or shows a list dialog anchored on anchorView. Confirm dialogs, progress
 * and errors are passed on to the activity, which is cast to BaseActivity for each of them, so the
 * activity given must be one.
 */
package com.valtevel.woworker.customviews.popup;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.ui.reports.add_ticket.AddTicketActivity;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.exceptions.HappyException;

import decoder.StringDecoder;

import java.util.ArrayList;

public class ActivityPopupViewImpl implements ActivityPopupView {
    private final Activity activity;
    private final View anchorView;
    private final PopupView presenter;

    public ActivityPopupViewImpl(Activity activity, View anchorView) {
        this.activity = activity;
        this.anchorView = anchorView;
        // The presenter receives this instance and uses its activity as the context for its data
        // loader, so the fields above must be set before this line.
        this.presenter = new PopupPresenter(this);
    }

    @Override
    public void openAddTicket(Uri tempUri) {
        // When the URI is null, no screen is opened and nothing else happens.
        if (tempUri != null) {
            Intent intent = new Intent(getActivity(), AddTicketActivity.class);
            // El URI se envía como String
            intent.putExtra(StringDecoder.decode(-204052961093660L), tempUri.toString());
            intent.putExtra(StringDecoder.decode(-204070140962844L), 6);
            activity.startActivity(intent);
        }
    }

    @Override
    public void showConfirmDialog(String title, String message, DialogInterface.OnClickListener callback) {
        DialogUtils.showConfirmDialog((BaseActivity) activity, title, message, StringResources.getString(StringDecoder.decode(-203988536584220L)), StringResources.getString(StringDecoder.decode(-204022896322588L)), callback);
    }

    @Override
    public void showTitle(String title) {
        // Loading text from the presenter's showMessage arrives here; the message is set before
        // the dialog is shown, so the dialog opens already showing the new text.
        if (activity != null) {
            // Mostrar el view de carga
            ((BaseActivity) activity).setProgressMessage(title);
            ((BaseActivity) activity).showProgressDialog();
        }
    }

    public void presentOptions(ArrayList<PopupItem> items) {
        // Mostrar las opciones
        presenter.showOptions(items, false);
    }

    @Override
    public void showMessage(String title, String message) {

    }

    @Override
    public void errorService(HappyException exception) {
        if (activity != null) {
            ((BaseActivity) activity).handleError(exception);
        }
    }

    @Override
    public void finishLoading() {
        // Called after both a successful and a failed load, closing the progress dialog that
        // showTitle opened.
        if (activity != null) {
            ((BaseActivity) activity).dismissProgress();
        }
    }

    @Override
    public Context getContext() {
        return activity;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    /** Same as presentOptions, under the name callers use. */
    public void show(ArrayList<PopupItem> items) {
        presentOptions(items);
    }

    /** Same as presentOptionsMode, under the name callers use. */
    public void showList(ArrayList<PopupItem> items, boolean darkMode) {
        presentOptionsMode(items, darkMode);
    }

    public void presentOptionsMode(ArrayList<PopupItem> items, boolean darkMode) {
        // Mostrar las opciones
        presenter.showOptions(items, darkMode);
    }

    @Override
    public void showOptionList(ArrayList<Object> items, boolean darkMode) {
        // An empty list shows nothing; a single entry skips the dialog and is handled at once as
        // if it had been picked, which needs that entry to be a PopupOption.
        if (!items.isEmpty()) {
            if (items.size() == 1) {
                presenter.showOption((PopupOption) items.get(0));
            } else {
                // Mostrar dialog con la lista de opciones
                DialogUtils.showListDialog((BaseActivity) this.activity, anchorView, items, StringDecoder.decode(-203984241616924L), 225, darkMode, (parent, view, position, id) -> {
                    // position indexes the same list handed to the dialog, so it maps straight
                    // back to the picked entry.
                    Object item = items.get(position);

                    // Solo se tratan las opciones de popup
                    if (item instanceof PopupOption) {
                        presenter.showOption((PopupOption) item);
                    }
                });
            }
        }
    }
}
