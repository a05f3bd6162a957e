package com.valtevel.woworker.utils;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.valtevel.woworker.BaseActivity;

/**
 * Standard dialogs of the app, built with AlertDialog on the calling activity. Nothing is shown
 * when the activity is finishing or destroyed.
 */
public class DialogUtils {

    /** Called with the item picked in a selection dialog and the dialog itself. */
    public interface ItemSelectedListener {
        void onItemSelected(Object item, AlertDialog dialog);
    }

    /** Called with the item picked in a selection dialog and the dialog itself. */
    public interface OnItemSelectedListener {
        void onItemSelected(Object item, AlertDialog dialog);
    }

    private static boolean canShow(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    private static AlertDialog show(AlertDialog.Builder builder, Activity activity) {
        if (!canShow(activity)) {
            return null;
        }
        return builder.show();
    }

    // ---------------------------------------------------------------- loading

    /** Closes the activity's loading dialog. */
    public static void dismissLoading(BaseActivity activity) {
        if (activity != null) {
            activity.dismissProgress();
        }
    }

    public static void hideLoading(BaseActivity activity) {
        dismissLoading(activity);
    }

    // ---------------------------------------------------------------- messages

    /** Title and message with a single OK button that closes the dialog. */
    public static AlertDialog showMessageDialog(Activity activity, String title, String message) {
        if (!canShow(activity)) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss());
        return show(builder, activity);
    }

    public static AlertDialog showAlert(Activity activity, String title, String message) {
        return showMessageDialog(activity, title, message);
    }

    public static AlertDialog showAlertDialog(Activity activity, String title, String message) {
        return showMessageDialog(activity, title, message);
    }

    public static AlertDialog showDialog(Activity activity, String title, String message) {
        return showMessageDialog(activity, title, message);
    }

    public static AlertDialog showInfoDialog(Activity activity, String title, String message) {
        return showMessageDialog(activity, title, message);
    }

    public static AlertDialog showSimpleDialog(Activity activity, String title, String message) {
        return showMessageDialog(activity, title, message);
    }

    public static AlertDialog showMessage(Activity activity, String title, String message) {
        return showMessageDialog(activity, title, message);
    }

    public static AlertDialog showErrorDialog(Activity activity, String title, String message) {
        return showMessageDialog(activity, title, message);
    }

    /** Generic error: the system's error title, no message. */
    public static AlertDialog showErrorDialog(Activity activity) {
        return showMessageDialog(activity, activity != null ? activity.getString(android.R.string.dialog_alert_title) : null, null);
    }

    // ---------------------------------------------------------------- confirmations

    /** Title, message and one button running the listener. */
    public static AlertDialog showAcceptDialog(Activity activity, String title, String message, String accept,
                                               DialogInterface.OnClickListener listener) {
        if (!canShow(activity)) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(accept, listener);
        return show(builder, activity);
    }

    /** Title, message, a positive button running the listener and a negative one that closes. */
    public static AlertDialog showConfirmDialog(Activity activity, String title, String message, String accept,
                                                String cancel, DialogInterface.OnClickListener listener) {
        return showChoiceDialog(activity, title, message, accept, cancel, listener, (dialog, which) -> dialog.dismiss(), true);
    }

    /** Title, message and two buttons, each with its listener. */
    public static AlertDialog showChoiceDialog(Activity activity, String title, String message, String accept,
                                               String cancel, DialogInterface.OnClickListener acceptListener,
                                               DialogInterface.OnClickListener cancelListener, boolean cancelable) {
        if (!canShow(activity)) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(accept, acceptListener)
                .setNegativeButton(cancel, cancelListener);
        return show(builder, activity);
    }

    // ---------------------------------------------------------------- lists

    /** Plain list of items; the listener gets the index picked. */
    public static AlertDialog showItemsDialog(Activity activity, String[] items, DialogInterface.OnClickListener listener) {
        if (!canShow(activity)) {
            return null;
        }
        return show(new AlertDialog.Builder(activity).setItems(items, listener), activity);
    }

    public static AlertDialog showItemsDialog(Activity activity, DialogInterface.OnClickListener listener, String[] items) {
        return showItemsDialog(activity, items, listener);
    }

    public static AlertDialog showOptionsDialog(Activity activity, String[] items, DialogInterface.OnClickListener listener) {
        return showItemsDialog(activity, items, listener);
    }

    public static AlertDialog showOptionsDialog(Activity activity, DialogInterface.OnClickListener listener, String[] items) {
        return showItemsDialog(activity, items, listener);
    }

    public static AlertDialog showSelectionDialog(Activity activity, String[] items, DialogInterface.OnClickListener listener) {
        return showItemsDialog(activity, items, listener);
    }
}
