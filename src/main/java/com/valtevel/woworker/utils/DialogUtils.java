/*
 * Builds the app's dialogs and anchored popups on an activity, with many thin overloads that
 * forward to a few builders. Each builder first checks that the activity can still show a window,
 * then assembles an AlertDialog.Builder and shows it through the shared show helper. Buttons are
 * tinted only after showing, because AlertDialog creates its buttons then. The input, comment and
 * email dialogs replace the positive button's click handler after showing, so that invalid input
 * can keep the dialog open. The only state kept across calls is the help dialog's seen flags,
 * stored in a SharedPreferences file.
 */
package com.valtevel.woworker.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import android.icu.util.Measure;
import android.icu.util.MeasureUnit;
import android.icu.text.MeasureFormat;

import androidx.appcompat.app.AlertDialog;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.Award;
import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.beans.CalendarResume;
import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.beans.ComparativeItem;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.Vote;
import com.valtevel.woworker.customviews.OptionsDialog;
import com.valtevel.woworker.customviews.event_view.calendar.CalendarCellEvents;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.ui.profile.evaluations.period_detail.DetailPeriodActions;
import com.valtevel.woworker.ui.wall.documentary_area.DocumentActionListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import image.loading.AvatarImageLoader;

/**
 * Standard dialogs of the app, built with AlertDialog on the calling activity. Nothing is shown
 * when the activity is finishing or destroyed.
 */
public class DialogUtils {

    /** Called with the item picked in a selection dialog and the dialog itself. */
    public interface ItemSelectedListener {
        /**
         * The dialog is passed along so the listener can dismiss it or use it as a parent. It can
         * be the dialog already closed by the picker.
         */
        void onItemSelected(Object item, AlertDialog dialog);
    }

    /** Called with the item picked in a selection dialog and the dialog itself. */
    public interface OnItemSelectedListener {
        /**
         * Same signature as ItemSelectedListener. The vote dialog of showVoteDialog reports
         * through this type, while the list pickers use the other one.
         */
        void onItemSelected(Object item, AlertDialog dialog);
    }

    /**
     * Adding a window for a finishing or destroyed activity fails, so every public builder starts
     * here. A null activity also counts as unable, and the caller then gets null instead of a
     * dialog.
     */
    private static boolean canShow(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * Checked again here because some builders call show directly with a builder they made.
     * builder.show() both creates and shows the dialog, and returns it so its buttons can be
     * reached.
     */
    private static AlertDialog show(AlertDialog.Builder builder, Activity activity) {
        if (!canShow(activity)) {
            return null;
        }
        return builder.show();
    }

    // ---------------------------------------------------------------- loading

    /** Closes the activity's loading dialog. */
    public static void dismissLoading(BaseActivity activity) {
        // A null activity is ignored. The loading dialog itself belongs to BaseActivity, and this
        // only asks it to close.
        if (activity != null) {
            activity.dismissProgress();
        }
    }

    /**
     * Plain alias of dismissLoading.
     */
    public static void hideLoading(BaseActivity activity) {
        dismissLoading(activity);
    }

    // ---------------------------------------------------------------- messages

    /** Title and message with a single OK button that closes the dialog. */
    public static AlertDialog showMessageDialog(Activity activity, String title, String message) {
        // Bailing out before building the dialog also avoids touching a dead activity's resources.
        if (!canShow(activity)) {
            return null;
        }
        // The OK button dismisses explicitly; no listener is run, so callers learn nothing about
        // the tap.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss());
        return show(builder, activity);
    }

    /**
     * The following seven methods are aliases with the same parameters and the same single-OK
     * result.
     */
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
        // With a null activity the title cannot be read. A null title is passed, and
        // showMessageDialog then returns null at its own check.
        return showMessageDialog(activity, activity != null ? activity.getString(android.R.string.dialog_alert_title) : null, null);
    }

    // ---------------------------------------------------------------- confirmations

    /** Title, message and one button running the listener. */
    public static AlertDialog showAcceptDialog(Activity activity, String title, String message, String accept,
                                               DialogInterface.OnClickListener listener) {
        // Unlike showMessageDialog, the accept button runs the caller's listener as given.
        // AlertDialog closes the dialog itself after a button's listener returns.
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
        // The negative button dismisses only. The dialog stays cancelable, so back or a tap
        // outside also closes it without running the listener.
        return showChoiceDialog(activity, title, message, accept, cancel, listener, (dialog, which) -> dialog.dismiss(), true);
    }

    /** Title, message and two buttons, each with its listener. */
    public static AlertDialog showChoiceDialog(Activity activity, String title, String message, String accept,
                                               String cancel, DialogInterface.OnClickListener acceptListener,
                                               DialogInterface.OnClickListener cancelListener, boolean cancelable) {
        // This is the core of every two-button confirmation in the file. With cancelable false,
        // only the two buttons close the dialog.
        if (!canShow(activity)) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(accept, acceptListener)
                .setNegativeButton(cancel, cancelListener);
        // Returns null when the activity cannot show, so callers that keep the dialog must check
        // for null.
        return show(builder, activity);
    }

    // ---------------------------------------------------------------- lists

    /** Plain list of items; the listener gets the index picked. */
    public static AlertDialog showItemsDialog(Activity activity, String[] items, DialogInterface.OnClickListener listener) {
        // The listener's which argument is the index into items, so items[which] is the row
        // tapped.
        if (!canShow(activity)) {
            return null;
        }
        // Passing a null items array gives a dialog with no rows.
        return show(new AlertDialog.Builder(activity).setItems(items, listener), activity);
    }

    /**
     * Same as above with the arguments swapped. The three methods that follow also forward here.
     */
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

    // ---------------------------------------------------------------- listeners of the richer dialogs

    /** Gets the text typed in an input dialog and a second value (the initial text). */
    public interface InputListener {
        /**
         * In showInputDialog the second value is the text the field started with, so callers can
         * compare the old and new text, for instance to skip an unchanged save.
         */
        void onInput(String value, String extra);
    }

    /** Gets the values of a dialog as a bundle (for instance the pin typed, under "pin"). */
    public interface BundleListener {
        /**
         * showPinDialog fills EXTRA_PIN and EXTRA_DELETE, while the BundleListener form of
         * showConfirmDialog hands an empty bundle.
         */
        void onResult(Bundle data);
    }

    /** Gets the user picked in a user list and the id of the user in session. */
    public interface UserSelectedListener {
        /**
         * showUsersDialog passes the same currentUserId it was given, so the listener can tell
         * whether the picked user is the one in session.
         */
        void onUserSelected(SessionResponse user, String currentUserId);
    }

    /** Key of the pin in the bundle a pin dialog returns. */
    public static final String EXTRA_PIN = "pin";
    /** Key of the flag, in that bundle, telling the pin was asked to delete. */
    public static final String EXTRA_DELETE = "delete";

    /**
     * Name of the SharedPreferences file holding one boolean per help key. It is read and written
     * only by showHelpDialog.
     */
    private static final String HELP_PREFS = "dialog_help";

    // ---------------------------------------------------------------- building blocks

    private static String ok(Context context) {
        // Uses the system's strings, so the buttons follow the device language rather than the
        // app's StringResources.
        return context.getString(android.R.string.ok);
    }

    private static String cancel(Context context) {
        return context.getString(android.R.string.cancel);
    }

    /**
     * Converts dp to pixels with rounding. For example, 16 dp at density 2.75 gives 44 px.
     */
    private static int dp(Context context, int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    /** Text shown for an item of a list: itself when it is text, else its toString. */
    private static String labelOf(Object item) {
        // A null entry still gets a row, shown empty, so positions stay aligned with the list.
        if (item == null) {
            return "";
        }
        // Text items, such as the add-account label of showUserSelectionDialog, are shown as they
        // are.
        if (item instanceof CharSequence) {
            return item.toString();
        }
        if (item instanceof SessionResponse) {
            return ((SessionResponse) item).getName();
        }
        if (item instanceof Story) {
            return ((Story) item).getTitle();
        }
        // Any other type shows its toString, so list types not handled above should override it.
        return String.valueOf(item);
    }

    private static String[] labels(List<?> items) {
        // A null list gives an empty array and no rows. Labels keep the list's order, so a tapped
        // index maps straight back to items.
        String[] labels = new String[items != null ? items.size() : 0];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = labelOf(items.get(i));
        }
        return labels;
    }

    /** Colours the dialog's buttons once shown; color 0 keeps the theme's. */
    private static AlertDialog tint(AlertDialog dialog, int color) {
        // getButton returns the button only once the dialog is shown, so tint is always applied to
        // the result of show. A null dialog (nothing shown) passes through unchanged.
        if (dialog != null && color != 0) {
            // All three slots are tried, and ones the dialog lacks return null and are skipped.
            for (int which : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE,
                    DialogInterface.BUTTON_NEUTRAL}) {
                Button button = dialog.getButton(which);
                if (button != null) {
                    button.setTextColor(color);
                }
            }
        }
        return dialog;
    }

    /**
     * Vertical content with an optional icon on top and an optional message. The icon is a
     * drawable resource id written in decimal or an image url.
     */
    private static LinearLayout content(Activity activity, String icon, String message) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Only the top and sides are padded; the bottom is left to the dialog's button bar.
        int padding = dp(activity, 20);
        layout.setPadding(padding, padding, padding, 0);
        // An empty or null icon adds no image, so the same layout serves dialogs without one.
        if (!TextUtils.isEmpty(icon)) {
            ImageView image = new ImageView(activity);
            int size = dp(activity, 64);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.gravity = android.view.Gravity.CENTER_HORIZONTAL;
            layout.addView(image, params);
            AvatarImageLoader loader = new AvatarImageLoader(activity).setImageView(image);
            // A string of digits only is taken as a drawable resource id. Anything else, such as a
            // url, goes to the loader as an address.
            if (TextUtils.isDigitsOnly(icon)) {
                loader.loadResource(Integer.parseInt(icon));
            } else {
                loader.load(icon);
            }
        }
        // The message is placed in this layout because the dialog's own setMessage is not used
        // when a custom view is set here.
        if (!TextUtils.isEmpty(message)) {
            TextView text = new TextView(activity);
            text.setText(message);
            text.setPadding(0, dp(activity, 8), 0, 0);
            layout.addView(text);
        }
        return layout;
    }

    /**
     * Adapts a View.OnClickListener to a dialog button. The listener receives the button view that
     * was tapped, or null if the dialog is not an AlertDialog.
     */
    private static DialogInterface.OnClickListener run(View.OnClickListener listener) {
        return (dialog, which) -> {
            // The listener runs before the dismiss, so it can still read views inside the dialog.
            if (listener != null) {
                View button = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(which) : null;
                listener.onClick(button);
            }
            // Dismissing here is harmless when AlertDialog's own button handling also closes the
            // dialog.
            dialog.dismiss();
        };
    }

    /** Closes the dialog and runs the listener, if any. */
    private static DialogInterface.OnClickListener close(DialogInterface.OnClickListener listener) {
        // The caller's listener gets the real dialog and button index, then the dialog is closed.
        return (dialog, which) -> {
            if (listener != null) {
                listener.onClick(dialog, which);
            }
            dialog.dismiss();
        };
    }

    // ---------------------------------------------------------------- messages with one button

    /** Title, message and one coloured button that runs the listener (or just closes). */
    public static AlertDialog showAlertWithButton(Activity activity, String title, String message, String accept,
                                                  DialogInterface.OnClickListener listener) {
        // The next three methods are aliases of showAcceptDialog with no tint and no forced
        // dismiss beyond AlertDialog's own.
        return showAcceptDialog(activity, title, message, accept, listener);
    }

    public static AlertDialog showDialogWithButton(Activity activity, String title, String message, String accept,
                                                   DialogInterface.OnClickListener listener) {
        return showAcceptDialog(activity, title, message, accept, listener);
    }

    public static AlertDialog showAlertDialog(Activity activity, String title, String message, String accept,
                                              DialogInterface.OnClickListener listener) {
        return showAcceptDialog(activity, title, message, accept, listener);
    }

    /** Title, message, a button of the given colour running the listener; cancelable or not. */
    public static AlertDialog showMessageDialog(Activity activity, String title, String message, String accept,
                                                DialogInterface.OnClickListener listener, boolean cancelable) {
        if (!canShow(activity)) {
            return null;
        }
        // Wraps the listener with close, so a null listener still gives a button that closes the
        // dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(accept, close(listener));
        return show(builder, activity);
    }

    public static AlertDialog showDialog(Activity activity, String title, String message, String accept,
                                         DialogInterface.OnClickListener listener, boolean cancelable) {
        return showMessageDialog(activity, title, message, accept, listener, cancelable);
    }

    /** Title, message and one button in the given colour. */
    public static AlertDialog showInfoDialog(Activity activity, String title, String message, String accept, int color,
                                             DialogInterface.OnClickListener listener) {
        // No icon, so content shows the message only. A color of 0 leaves the theme's button
        // colour.
        return showIconAlert(activity, title, message, null, accept, color, listener);
    }

    public static AlertDialog showMessageWithButton(Activity activity, String title, String message, String accept,
                                                    int color, DialogInterface.OnClickListener listener) {
        return showIconAlert(activity, title, message, null, accept, color, listener);
    }

    /**
     * Title, icon (drawable id in decimal or url), message and one button in the given colour
     * that runs the listener and closes.
     */
    public static AlertDialog showIconAlert(Activity activity, String title, String message, String icon,
                                            String accept, int color, DialogInterface.OnClickListener listener) {
        if (!canShow(activity)) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(content(activity, icon, message))
                .setPositiveButton(TextUtils.isEmpty(accept) ? ok(activity) : accept, close(listener));
        // show may return null, and tint passes null through, so the caller sees null when nothing
        // was shown.
        return tint(show(builder, activity), color);
    }

    public static AlertDialog showAlert(Activity activity, String title, String message, String icon, String accept,
                                        int color, DialogInterface.OnClickListener listener) {
        return showIconAlert(activity, title, message, icon, accept, color, listener);
    }

    public static AlertDialog showInfoDialog(Activity activity, String title, String message, String icon,
                                             String accept, int color, DialogInterface.OnClickListener listener) {
        return showIconAlert(activity, title, message, icon, accept, color, listener);
    }

    /** As showIconAlert, the listener getting the button clicked. */
    public static AlertDialog showIconMessage(Activity activity, String title, String message, String icon,
                                              String accept, int color, View.OnClickListener listener) {
        // No cancel text, so only the positive button appears. The listener gets the button view
        // through run.
        return showIconDialog(activity, title, message, icon, accept, null, color, listener, null, true);
    }

    /** Title, message, icon (status), one button; the status is shown as the icon. */
    public static AlertDialog showDialog(Activity activity, String title, String message, String icon, String accept,
                                         int color, View.OnClickListener listener, boolean cancelable) {
        return showIconDialog(activity, title, message, icon, accept, null, color, listener, null, cancelable);
    }

    /**
     * Title, message, icon and up to two buttons (an empty text leaves a button out), each
     * running its listener and closing the dialog.
     */
    public static AlertDialog showIconDialog(Activity activity, String title, String message, String icon,
                                             String accept, String cancel, int color,
                                             View.OnClickListener acceptListener,
                                             View.OnClickListener cancelListener, boolean cancelable) {
        if (!canShow(activity)) {
            return null;
        }
        // The message goes through content, next to the icon, instead of through setMessage.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(content(activity, icon, message))
                .setCancelable(cancelable)
                .setPositiveButton(TextUtils.isEmpty(accept) ? ok(activity) : accept, run(acceptListener));
        // The negative button is added only when it has a label. Without a label, back or a tap
        // outside (if cancelable) is the only other way out.
        if (!TextUtils.isEmpty(cancel)) {
            builder.setNegativeButton(cancel, run(cancelListener));
        }
        // Tinting colours both buttons alike; there is no separate colour for the negative one.
        return tint(show(builder, activity), color);
    }

    public static AlertDialog showDialog(Activity activity, String title, String message, String icon, String accept,
                                         String cancel, int color, View.OnClickListener acceptListener,
                                         View.OnClickListener cancelListener, boolean cancelable) {
        return showIconDialog(activity, title, message, icon, accept, cancel, color, acceptListener, cancelListener,
                cancelable);
    }

    /** Who/what the action is about (name, image), a question and two buttons. */
    public static AlertDialog showActionDialog(Activity activity, String name, String message, String image,
                                               String accept, String cancel, int color,
                                               View.OnClickListener acceptListener,
                                               View.OnClickListener cancelListener, boolean cancelable) {
        // The name becomes the title and the image goes through content as the icon, so image may
        // be a url or a resource id in digits.
        return showIconDialog(activity, name, message, image, accept, cancel, color, acceptListener, cancelListener,
                cancelable);
    }

    // ---------------------------------------------------------------- two buttons

    /** Title, message and two buttons; the negative one just closes. */
    public static AlertDialog showConfirm(Activity activity, String title, String message, String accept,
                                          String cancel, DialogInterface.OnClickListener listener) {
        // The five methods from here on forward to showConfirmDialog, where the negative button
        // only closes.
        return showConfirmDialog(activity, title, message, accept, cancel, listener);
    }

    public static AlertDialog showConfirmationDialog(Activity activity, String title, String message, String accept,
                                                     String cancel, DialogInterface.OnClickListener listener) {
        return showConfirmDialog(activity, title, message, accept, cancel, listener);
    }

    public static AlertDialog showDeleteDialog(Activity activity, String title, String message, String accept,
                                               String cancel, DialogInterface.OnClickListener listener) {
        return showConfirmDialog(activity, title, message, accept, cancel, listener);
    }

    public static AlertDialog showQuestionDialog(Activity activity, String title, String message, String accept,
                                                 String cancel, DialogInterface.OnClickListener listener) {
        return showConfirmDialog(activity, title, message, accept, cancel, listener);
    }

    public static AlertDialog showTwoButtonDialog(Activity activity, String title, String message, String accept,
                                                  String cancel, DialogInterface.OnClickListener listener) {
        return showConfirmDialog(activity, title, message, accept, cancel, listener);
    }

    /** Title-less question: message, accept and a close button. */
    public static AlertDialog showConfirmDialog(Activity activity, String message, String title, String accept,
                                                DialogInterface.OnClickListener listener) {
        // The argument order is message then title, unlike the overloads around it. The cancel
        // label is the system's.
        return showConfirmDialog(activity, title, message, accept, cancel(activity), listener);
    }

    /** Confirmation that closes itself when cancelled; the listener gets the accept. */
    public static AlertDialog showConfirmDialog(Activity activity, String title, String message, String accept,
                                                String cancel, DialogInterface.OnClickListener listener,
                                                boolean cancelable) {
        // The same as the listener-only form, except that the caller chooses cancelable.
        return showChoiceDialog(activity, title, message, accept, cancel, listener,
                (dialog, which) -> dialog.dismiss(), cancelable);
    }

    /** Two buttons, each with its listener; cancelable. */
    public static AlertDialog showConfirmDialog(Activity activity, String title, String message, String accept,
                                                String cancel, DialogInterface.OnClickListener acceptListener,
                                                DialogInterface.OnClickListener cancelListener) {
        return showChoiceDialog(activity, title, message, accept, cancel, acceptListener, cancelListener, true);
    }

    /**
     * Despite the name, this version is not cancelable, so back and a tap outside do nothing and
     * only the two buttons close it.
     */
    public static AlertDialog showConfirmDialogWithCancel(Activity activity, String title, String message,
                                                          String accept, String cancel,
                                                          DialogInterface.OnClickListener acceptListener,
                                                          DialogInterface.OnClickListener cancelListener) {
        return showChoiceDialog(activity, title, message, accept, cancel, acceptListener, cancelListener, false);
    }

    public static AlertDialog showChoiceDialog(Activity activity, String title, String message, String accept,
                                               String cancel, DialogInterface.OnClickListener acceptListener,
                                               DialogInterface.OnClickListener cancelListener) {
        return showChoiceDialog(activity, title, message, accept, cancel, acceptListener, cancelListener, true);
    }

    public static AlertDialog showChoiceDialog(Activity activity, String title, String message, String accept,
                                               String cancel, DialogInterface.OnClickListener listener) {
        return showConfirmDialog(activity, title, message, accept, cancel, listener);
    }

    public static AlertDialog showOptionDialog(Activity activity, String title, String message, String accept,
                                               String cancel, DialogInterface.OnClickListener acceptListener,
                                               DialogInterface.OnClickListener cancelListener) {
        return showChoiceDialog(activity, title, message, accept, cancel, acceptListener, cancelListener, true);
    }

    public static AlertDialog showTwoButtonDialog(Activity activity, String title, String message, String accept,
                                                  String cancel, DialogInterface.OnClickListener acceptListener,
                                                  DialogInterface.OnClickListener cancelListener) {
        return showChoiceDialog(activity, title, message, accept, cancel, acceptListener, cancelListener, true);
    }

    public static AlertDialog showTwoButtonDialog(Activity activity, String title, String message, String accept,
                                                  String cancel, DialogInterface.OnClickListener acceptListener,
                                                  DialogInterface.OnClickListener cancelListener, boolean cancelable) {
        return showChoiceDialog(activity, title, message, accept, cancel, acceptListener, cancelListener, cancelable);
    }

    public static AlertDialog showDeleteDialog(Activity activity, String title, String message, String accept,
                                               String cancel, DialogInterface.OnClickListener acceptListener,
                                               DialogInterface.OnClickListener cancelListener, boolean cancelable) {
        return showChoiceDialog(activity, title, message, accept, cancel, acceptListener, cancelListener, cancelable);
    }

    public static AlertDialog showDialog(Activity activity, String title, String message, String accept,
                                         String cancel, DialogInterface.OnClickListener acceptListener,
                                         DialogInterface.OnClickListener cancelListener, boolean cancelable) {
        return showChoiceDialog(activity, title, message, accept, cancel, acceptListener, cancelListener, cancelable);
    }

    /** As showOptionDialog; the last value is the filter confirmed, kept in the title when set. */
    public static AlertDialog showSessionOption(Activity activity, String title, String message, String accept,
                                                String cancel, DialogInterface.OnClickListener acceptListener,
                                                DialogInterface.OnClickListener cancelListener, Object filter) {
        // Forwards with cancelable true. The filter argument takes no part in the dialog built.
        return showChoiceDialog(activity, title, message, accept, cancel, acceptListener, cancelListener, true);
    }

    /** Attendance to an event: yes / no buttons and a close one; the last value is the default answer. */
    public static AlertDialog showEventAttendanceDialog(Activity activity, String title, String message, String yes,
                                                        String no, DialogInterface.OnClickListener yesListener,
                                                        DialogInterface.OnClickListener noListener, String current) {
        // Three buttons: yes and no run the caller's listeners, and the neutral one labelled with
        // the system's cancel only closes.
        if (!canShow(activity)) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(yes, yesListener)
                .setNegativeButton(no, noListener)
                .setNeutralButton(cancel(activity), (dialog, which) -> dialog.dismiss());
        return show(builder, activity);
    }

    /** Answer to an event invitation: accept / decline. */
    public static AlertDialog showEventResponseDialog(Activity activity, String title, String message, String yes,
                                                      String no, DialogInterface.OnClickListener yesListener,
                                                      DialogInterface.OnClickListener noListener) {
        // A cancelable two-button choice, where yes is the positive button and no is the negative
        // one.
        return showChoiceDialog(activity, title, message, yes, no, yesListener, noListener, true);
    }

    // ---------------------------------------------------------------- help

    /**
     * Help text of a screen, keyed: with once set it is shown only the first time for the key;
     * else every time.
     */
    public static AlertDialog showHelpDialog(Activity activity, Object session, String message, Object key,
                                             boolean once) {
        // An empty message shows nothing and records nothing, so the help can still appear later
        // once text exists.
        if (!canShow(activity) || TextUtils.isEmpty(message)) {
            return null;
        }
        SharedPreferences prefs = activity.getSharedPreferences(HELP_PREFS, Context.MODE_PRIVATE);
        // The key is turned into text with String.valueOf, so a null key is stored under "null"
        // and keys that print alike share one flag.
        String prefKey = String.valueOf(key);
        // With once false the stored flag is ignored, but the next line still sets it. A later
        // call for the same key with once true is then skipped.
        if (once && prefs.getBoolean(prefKey, false)) {
            return null;
        }
        // apply writes in the background. The in-memory preferences already hold true, so a second
        // call right away in the same process is still skipped.
        prefs.edit().putBoolean(prefKey, true).apply();
        // Shown without a title; the help text is the whole dialog.
        return showMessageDialog(activity, null, message);
    }

    public static AlertDialog showMessageWithSession(Activity activity, Object session, String message, Object key,
                                                     boolean once) {
        return showHelpDialog(activity, session, message, key, once);
    }

    // ---------------------------------------------------------------- input

    private static EditText input(Activity activity, String hint, String value, boolean multiline) {
        // Every field starts with sentence capitalisation. Callers such as the pin and email
        // dialogs replace the input type afterwards.
        EditText edit = new EditText(activity);
        edit.setHint(hint);
        edit.setText(value);
        edit.setInputType(multiline
                ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        // Puts the cursor after the initial text so typing appends. With no initial text the field
        // is empty and the cursor needs no placing.
        if (value != null) {
            edit.setSelection(edit.getText().length());
        }
        return edit;
    }

    private static AlertDialog inputDialog(Activity activity, String title, String message, EditText edit,
                                           String accept, int color, DialogInterface.OnClickListener onAccept,
                                           DialogInterface.OnClickListener onCancel) {
        if (!canShow(activity)) {
            return null;
        }
        // The field goes below the optional message inside the padded layout from content, with no
        // icon.
        LinearLayout layout = content(activity, null, message);
        layout.addView(edit);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(layout)
                .setPositiveButton(TextUtils.isEmpty(accept) ? ok(activity) : accept, onAccept)
                .setNegativeButton(cancel(activity), onCancel != null ? onCancel : (dialog, which) -> dialog.dismiss());
        return tint(show(builder, activity), color);
    }

    /** Title, hint and a text field; accept hands the field (the view) to the listener. */
    public static AlertDialog showInputDialog(Activity activity, String title, String hint,
                                              View.OnClickListener listener) {
        EditText edit = input(activity, hint, null, false);
        // The listener gets the EditText itself as the View, so it must cast it to read the text.
        // The dialog closes afterwards whatever the listener does.
        return inputDialog(activity, title, null, edit, null, 0, (dialog, which) -> {
            if (listener != null) {
                listener.onClick(edit);
            }
            dialog.dismiss();
        }, null);
    }

    /** Title, message, hint, accept text; accept hands the field to onAccept, cancel runs onCancel. */
    public static AlertDialog showInputDialog(Activity activity, String title, String message, String hint,
                                              String accept, View.OnClickListener onAccept,
                                              DialogInterface.OnClickListener onCancel) {
        // This form always uses a multiline field and the default button colour.
        EditText edit = input(activity, hint, null, true);
        return inputDialog(activity, title, message, edit, accept, 0, (dialog, which) -> {
            if (onAccept != null) {
                onAccept.onClick(edit);
            }
            dialog.dismiss();
        }, onCancel);
    }

    /** Title, message, hint, button colour and single/multi line field handed to the listener. */
    public static AlertDialog showInputDialog(Activity activity, String title, String message, String hint, int color,
                                              boolean multiline, View.OnClickListener listener) {
        EditText edit = input(activity, hint, null, multiline);
        return inputDialog(activity, title, message, edit, null, color, (dialog, which) -> {
            if (listener != null) {
                listener.onClick(edit);
            }
            dialog.dismiss();
        }, null);
    }

    /**
     * Title, message, initial text and field lines (1: one line); the listener gets the new text
     * and the initial one.
     */
    public static AlertDialog showInputDialog(Activity activity, String title, String message, String value,
                                              int lines, InputListener listener) {
        // Any lines value other than 1 gives a multiline field. For example, 3 gives multiline,
        // while 1 gives a single line. The field is not limited to that many lines.
        EditText edit = input(activity, null, value, lines != 1);
        return inputDialog(activity, title, message, edit, null, 0, (dialog, which) -> {
            if (listener != null) {
                // The second value is the initial text, unchanged by editing, so the listener
                // receives the new text and the old one.
                listener.onInput(edit.getText().toString(), value);
            }
            dialog.dismiss();
        }, null);
    }

    /**
     * With a listener: an input dialog (value is the initial text, lines its lines). Without: a
     * message whose button reads value and has the colour given as lines.
     */
    public static AlertDialog showConfirmDialog(Activity activity, String title, String message, String value,
                                                int lines, InputListener listener) {
        if (listener == null) {
            return showIconAlert(activity, title, message, null, value, lines, null);
        }
        return showInputDialog(activity, title, message, value, lines, listener);
    }

    /** Edits a value: title, message, current value; the listener gets the new one and the old one. */
    public static AlertDialog showEditDialog(Activity activity, String title, String message, String value,
                                             InputListener listener) {
        // Always a single-line field that starts with the current value.
        return showInputDialog(activity, title, message, value, 1, listener);
    }

    /**
     * The user's data of a profile (type 0) or its gallery (type 1): shown under the title.
     */
    public static AlertDialog showEditDialog(Activity activity, SessionResponse userData, Object profileId, int type,
                                             String title) {
        // Only the title is shown, in a single-OK dialog.
        return showMessageDialog(activity, title, null);
    }

    /** Message with an accept button; the listener gets an empty bundle. */
    public static AlertDialog showConfirmDialog(Activity activity, String title, String message,
                                                BundleListener listener) {
        // One bundle is created per dialog and handed as it is, empty, on accept.
        Bundle data = new Bundle();
        // The listener runs on the positive button only. The negative button from
        // showConfirmDialog just closes.
        return showConfirmDialog(activity, title, message, ok(activity), cancel(activity), (dialog, which) -> {
            if (listener != null) {
                listener.onResult(data);
            }
        });
    }

    /** Asks for a numeric pin; the listener gets it under EXTRA_PIN and the delete flag. */
    public static AlertDialog showPinDialog(Activity activity, boolean delete, BundleListener listener) {
        EditText edit = input(activity, null, null, false);
        // Replaces the text input type from input, so the keyboard is numeric and the digits are
        // masked.
        edit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        return inputDialog(activity, null, null, edit, null, 0, (dialog, which) -> {
            Bundle data = new Bundle();
            // The pin is sent as typed, untrimmed and possibly empty. Checking it is left to the
            // listener.
            data.putString(EXTRA_PIN, edit.getText().toString());
            data.putBoolean(EXTRA_DELETE, delete);
            if (listener != null) {
                listener.onResult(data);
            }
            dialog.dismiss();
        }, null);
    }

    /**
     * Comment of an evaluation: the text goes to the listener as an action of the status given,
     * for the evaluation type; a required comment is not sent empty.
     */
    public static AlertDialog showCommentDialog(Activity activity, int evaluationType, String comment, int status,
                                                boolean required, String title, String hint,
                                                DetailPeriodActions listener) {
        EditText edit = input(activity, hint, comment, true);
        // Built with no accept handler, so the click can be taken over below after the dialog is
        // shown.
        AlertDialog dialog = inputDialog(activity, title, null, edit, null, 0, null, null);
        if (dialog != null) {
            // Setting the button's own listener replaces AlertDialog's close-on-tap, so returning
            // early keeps the dialog open. getButton is not null here because the dialog has been
            // shown.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
                // Trimmed, so a required comment of only spaces counts as empty, and the text sent
                // has no outer whitespace.
                String text = edit.getText().toString().trim();
                if (required && text.isEmpty()) {
                    // The hint doubles as the error text on the field, and the dialog stays open
                    // until text is typed or cancel is tapped.
                    edit.setError(hint);
                    return;
                }
                if (listener != null) {
                    // Argument order is status, text, then evaluation type. For example, status 2
                    // with "Good work" for type 1 calls onItemAction(2, "Good work", 1).
                    listener.onItemAction(status, text, evaluationType);
                }
                dialog.dismiss();
            });
        }
        return dialog;
    }

    /**
     * Comment of an evaluation block; a required comment is not accepted empty. The listener
     * (the block's actions) gets nothing from here: the typed text stays in the field shown.
     */
    public static AlertDialog showCommentDialog(Activity activity, boolean required, String comment, String title,
                                                String hint, String accept, Object listener, Object blockId,
                                                List<?> questions) {
        EditText edit = input(activity, hint, comment, true);
        // The accept label comes from the caller; empty falls back to the system OK.
        AlertDialog dialog = inputDialog(activity, title, null, edit, accept, 0, null, null);
        if (dialog != null) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
                // Only emptiness is checked here. When the comment is optional, accept closes the
                // dialog with whatever was typed.
                if (required && edit.getText().toString().trim().isEmpty()) {
                    edit.setError(hint);
                    return;
                }
                dialog.dismiss();
            });
        }
        return dialog;
    }

    /**
     * Postpone choices: dismiss, later (15 minutes) or much later (1 hour), the times the survey
     * screen postpones by; the count left is the message. The times are written by the platform's
     * measure format in the language of the texts.
     */
    public static AlertDialog showPostponeDialog(Activity activity, String remaining, View.OnClickListener dismiss,
                                                 View.OnClickListener later, View.OnClickListener muchLater) {
        if (!canShow(activity)) {
            return null;
        }
        // android.icu's MeasureFormat needs API level 24 or later. The locale comes from the app's
        // text language, not the device's, so the durations match the other texts on screen.
        MeasureFormat format = MeasureFormat.getInstance(new Locale(StringResources.getLanguage()),
                MeasureFormat.FormatWidth.SHORT);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(remaining)
                .setPositiveButton(format.format(new Measure(15, MeasureUnit.MINUTE)), run(later))
                .setNeutralButton(format.format(new Measure(1, MeasureUnit.HOUR)), run(muchLater))
                .setNegativeButton(cancel(activity), run(dismiss));
        return show(builder, activity);
    }

    // ---------------------------------------------------------------- lists

    private static AlertDialog pick(Activity activity, String title, List<?> items, ItemSelectedListener listener) {
        if (!canShow(activity)) {
            return null;
        }
        // The item listener has to hand over the dialog, which exists only after show returns. The
        // one-slot array lets the lambda read it later, at tap time, when it has been filled.
        final AlertDialog[] holder = new AlertDialog[1];
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setItems(labels(items), (dialog, which) -> {
                    if (listener != null) {
                        // which is the row index, and labels kept the list's order, so
                        // items.get(which) is the item on that row.
                        listener.onItemSelected(items.get(which), holder[0]);
                    }
                    // The dialog closes after the listener, so a listener that dismisses it too
                    // causes no harm.
                    dialog.dismiss();
                });
        holder[0] = show(builder, activity);
        return holder[0];
    }

    /** Title and a list; the listener gets the item picked and the dialog. */
    public static AlertDialog showSelectionDialog(Activity activity, String title, List<?> items,
                                                  ItemSelectedListener listener) {
        return pick(activity, title, items, listener);
    }

    /** As above; the type tells the list (1 users, 2 files) and the colour tints the title. */
    public static AlertDialog showSelectionDialog(Activity activity, int type, String title, List<?> items, int color,
                                                  ItemSelectedListener listener) {
        // Goes to the same plain list as the four-argument form, so the type and colour make no
        // difference to the dialog built.
        return pick(activity, title, items, listener);
    }

    public static AlertDialog showStatusesDialog(Activity activity, String title, List<?> statuses,
                                                 ItemSelectedListener listener) {
        // The next three methods are also plain pickers over pick.
        return pick(activity, title, statuses, listener);
    }

    public static AlertDialog showTargetsDialog(Activity activity, String title, List<?> targets,
                                                ItemSelectedListener listener) {
        return pick(activity, title, targets, listener);
    }

    public static AlertDialog showOptionsDialog(Activity activity, String title, List<?> options,
                                                ItemSelectedListener listener) {
        return pick(activity, title, options, listener);
    }

    /**
     * Accounts on the device plus "add account" (null item) at the end; the title is the given
     * label for adding.
     */
    public static AlertDialog showUserSelectionDialog(Activity activity, List<SessionResponse> users, String addLabel,
                                                      ItemSelectedListener listener) {
        // Copied so the caller's list is left untouched by adding the label. A null list gives
        // only the add row.
        List<Object> items = new ArrayList<>(users != null ? users : new ArrayList<>());
        // The label itself is the last item, so labelOf shows it as text on the final row.
        items.add(addLabel);
        return pick(activity, null, items, (item, dialog) -> {
            if (listener != null) {
                // Anything that is not a SessionResponse, meaning the add row, is reported as
                // null. For example, with two accounts, rows 0 and 1 give those users and row 2
                // gives null.
                listener.onItemSelected(item instanceof SessionResponse ? item : null, dialog);
            }
        });
    }

    /** Users list; the listener gets the user picked and the id of the one in session. */
    public static AlertDialog showUsersDialog(Activity activity, List<SessionResponse> users, String currentUserId,
                                              UserSelectedListener listener) {
        // A null users list gives no rows. Every item is cast to SessionResponse, so the list must
        // hold only those.
        return pick(activity, null, users, (item, dialog) -> {
            if (listener != null) {
                listener.onUserSelected((SessionResponse) item, currentUserId);
            }
        });
    }

    /** Stories of a calendar day; the listener gets the position picked. */
    public static AlertDialog showDayEventsDialog(Activity activity, CalendarCellEvents cellEvents,
                                                  DialogInterface.OnClickListener listener) {
        // Null cell events give an empty list. Row i is story i, so the listener's which argument
        // indexes getStories().
        List<Story> stories = cellEvents != null ? cellEvents.getStories() : new ArrayList<>();
        String[] titles = new String[stories.size()];
        for (int i = 0; i < titles.length; i++) {
            // Titles are read directly, and a story whose title is null gives an empty row.
            titles[i] = stories.get(i).getTitle();
        }
        return showItemsDialog(activity, titles, listener);
    }

    /** Days of a calendar (title and date of each); accept runs the listener. */
    public static AlertDialog showCalendarDaysDialog(Activity activity, List<CalendarDay> days, int month, int year,
                                                     boolean cancelable, DialogInterface.OnClickListener listener) {
        if (!canShow(activity)) {
            return null;
        }
        String[] rows = new String[days != null ? days.size() : 0];
        for (int i = 0; i < rows.length; i++) {
            CalendarDay day = days.get(i);
            // Each row is the date, a space and the title (an empty string when there is none).
            // For example, a day "12" titled "Meeting" reads "12 Meeting".
            rows[i] = day.getDate() + " " + (day.getTitle() != null ? day.getTitle() : "");
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(String.format(java.util.Locale.getDefault(), "%02d/%d", month, year))
                .setItems(rows, null)
                .setCancelable(cancelable)
                .setPositiveButton(ok(activity), close(listener));
        return show(builder, activity);
    }

    /** Award detail: its image, title and value (with the coin's name), in the colour given. */
    public static AlertDialog showAwardDialog(Activity activity, Award award, Coin coin, int color,
                                              boolean interactive) {
        // The message is the value followed by the coin's plural name. For example, 50 with
        // "coins" reads "50 coins".
        String message = award.getValue() + " " + (coin != null ? coin.getCoinNamePlural() : "");
        // The award image goes through content, so it may be a url or a drawable id written in
        // digits.
        return showIconAlert(activity, award.getTitle(), message, award.getImage(), null, color, null);
    }

    /** One person of a comparison with their image and days. */
    public static AlertDialog showComparativeDetailDialog(Activity activity, ComparativeItem item, int requestId,
                                                          int mode) {
        // The message is only the number of comparative days. For example, five entries give "5",
        // and a null list gives no message.
        String message = item.getComparativeDays() != null ? String.valueOf(item.getComparativeDays().size()) : null;
        return showIconAlert(activity, item.getName(), message, item.getImage(), null, 0, null);
    }

    /** Information of a report in the theme colour. */
    public static AlertDialog showInfoDialog(Activity activity, String info, int color, int mode) {
        // A dialog with no title and no icon; the theme colour tints the button.
        return showIconAlert(activity, null, info, null, null, color, null);
    }

    /** Summary of a report: its title, then one line per item (name and value), in the theme colour. */
    public static AlertDialog showInfoDialog(Activity activity, CalendarResume info, int color, int mode) {
        if (info == null) {
            // A null summary shows an empty information dialog. The cast picks the String
            // overload.
            return showInfoDialog(activity, (String) null, color, mode);
        }
        StringBuilder lines = new StringBuilder();
        if (info.getItems() != null) {
            for (CalendarResume.CalendarResumeItem item : info.getItems()) {
                // A newline goes between lines, never before the first one.
                if (lines.length() > 0) {
                    lines.append('\n');
                }
                // Each line is name, a colon and the value. For example, items Hours 8 and Days 2
                // give "Hours: 8" then "Days: 2".
                lines.append(item.getName()).append(": ").append(item.getValue());
            }
        }
        return showIconAlert(activity, info.getTitle(), lines.toString(), null, null, color, null);
    }

    /** Sharing a document by email: see showEmailDialog. */
    public static AlertDialog showDocumentMenu(Activity activity, Document document, DocumentActionListener listener) {
        return showEmailDialog(activity, document, listener);
    }

    public static AlertDialog showDocumentOptions(Activity activity, Document document,
                                                  DocumentActionListener listener) {
        return showEmailDialog(activity, document, listener);
    }

    /**
     * Asks an email address and a message under the document's name, then hands them to the
     * listener to share the document. An address that is not one keeps the dialog open.
     */
    public static AlertDialog showEmailDialog(Activity activity, Document document, DocumentActionListener listener) {
        if (!canShow(activity)) {
            return null;
        }
        // Padded layout with no icon or message, used to hold the two fields.
        LinearLayout layout = content(activity, null, null);
        EditText email = input(activity, null, null, false);
        // Email variation, so the keyboard offers the @ key. It replaces the capitalised text type
        // from input.
        email.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        EditText message = input(activity, null, null, true);
        layout.addView(email);
        layout.addView(message);
        AlertDialog dialog = show(new AlertDialog.Builder(activity)
                .setTitle(document != null ? document.getName() : null)
                .setView(layout)
                .setPositiveButton(ok(activity), null)
                .setNegativeButton(cancel(activity), (d, which) -> d.dismiss()), activity);
        if (dialog != null) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
                String address = email.getText().toString().trim();
                // Checked with the platform's EMAIL_ADDRESS pattern after trimming. An empty or
                // malformed address moves focus back to the field and keeps the dialog open.
                if (!android.util.Patterns.EMAIL_ADDRESS.matcher(address).matches()) {
                    email.requestFocus();
                    return;
                }
                if (listener != null) {
                    // The message is passed untrimmed and may be empty; only the address is
                    // required.
                    listener.onDocumentShared(document, address, message.getText().toString());
                }
                dialog.dismiss();
            });
        }
        return dialog;
    }

    /** Text list with a title; the listener gets the index. */
    public static AlertDialog showListDialog(Activity activity, String title, String first, String second,
                                             String cancel, DialogInterface.OnClickListener listener) {
        if (!canShow(activity)) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setItems(new String[]{first, second}, listener)
                .setNegativeButton(cancel, (dialog, which) -> dialog.dismiss());
        return show(builder, activity);
    }

    // ---------------------------------------------------------------- popups anchored to a view

    /**
     * List of options under the anchor, width in dp, light or dark; the listener gets the
     * position clicked, then the popup closes.
     */
    public static ListPopupWindow showPopupMenu(Activity activity, View anchor, List<?> options, String tag, int width,
                                                boolean dark, AdapterView.OnItemClickListener listener) {
        // A popup needs an anchor to position under, so a null anchor shows nothing.
        if (!canShow(activity) || anchor == null) {
            return null;
        }
        ListPopupWindow popup = new ListPopupWindow(activity);
        // The labels are computed once here, so later changes to options do not show in an open
        // popup.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
                labels(options)) {
            @Override
            public View getView(int position, View convertView, android.view.ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                if (view instanceof TextView) {
                    ((TextView) view).setTextColor(dark ? Color.WHITE : Color.BLACK);
                }
                return view;
            }
        };
        popup.setAdapter(adapter);
        popup.setAnchorView(anchor);
        // The width is given in dp. For example, 225 dp at density 2 gives a 450 px popup.
        popup.setWidth(dp(activity, width));
        // Modal, so touches outside close the popup instead of reaching the views under it.
        popup.setModal(true);
        popup.setBackgroundDrawable(new ColorDrawable(dark ? Color.DKGRAY : Color.WHITE));
        popup.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.onItemClick(parent, view, position, id);
            }
            // Closed after the listener, so the listener can still read the popup's list.
            popup.dismiss();
        });
        popup.show();
        return popup;
    }

    public static ListPopupWindow showActionPopup(Activity activity, View anchor, List<?> options, String tag,
                                                  int width, boolean dark, AdapterView.OnItemClickListener listener) {
        // The next four methods are aliases with the same arguments.
        return showPopupMenu(activity, anchor, options, tag, width, dark, listener);
    }

    public static ListPopupWindow showPopup(Activity activity, View anchor, List<?> options, String tag, int width,
                                            boolean dark, AdapterView.OnItemClickListener listener) {
        return showPopupMenu(activity, anchor, options, tag, width, dark, listener);
    }

    public static ListPopupWindow showPopupList(Activity activity, View anchor, List<?> options, String tag,
                                                int width, boolean dark, AdapterView.OnItemClickListener listener) {
        return showPopupMenu(activity, anchor, options, tag, width, dark, listener);
    }

    public static ListPopupWindow showListDialog(Activity activity, View anchor, List<?> options, String tag,
                                                 int width, boolean dark, AdapterView.OnItemClickListener listener) {
        return showPopupMenu(activity, anchor, options, tag, width, dark, listener);
    }

    /** Popup of a chat message: dark in the chat, light elsewhere. */
    public static ListPopupWindow showPopup(Activity activity, boolean fromChat, View anchor, List<?> options,
                                            String tag, AdapterView.OnItemClickListener listener) {
        // The chat uses the dark style and every caller of this form gets a 225 dp width.
        return showPopupMenu(activity, anchor, options, tag, 225, fromChat, listener);
    }

    // ---------------------------------------------------------------- bottom option lists

    /** The options in the app's bottom list; the listener decides whether a click closes it. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static OptionsDialog showOptionsDialog(Activity activity, List items,
                                                  OptionsDialog.OptionSelectedListener listener) {
        if (!canShow(activity)) {
            return null;
        }
        // Items and listener are set before show, so the list is filled by the time it is drawn.
        OptionsDialog dialog = new OptionsDialog(activity);
        dialog.setItems(items);
        dialog.setListener(listener);
        dialog.show();
        return dialog;
    }

    @SuppressWarnings("rawtypes")
    public static OptionsDialog showOptions(Activity activity, List items, OptionsDialog.OptionSelectedListener listener) {
        return showOptionsDialog(activity, items, listener);
    }

    // ---------------------------------------------------------------- votes

    /** Gets the vote chosen and the dialog. */
    private interface VoteChosen {
        /**
         * Internal bridge, so the public vote methods can adapt their different listener types
         * onto one builder.
         */
        void onVote(Vote vote, AlertDialog dialog);
    }

    /**
     * Vote on a post: yes, maybe or no (the icons of the post's vote chart), and whether the vote
     * is anonymous. A tap on an icon closes the dialog and hands the vote over. The values are the
     * names under which the server counts the votes of a post (like, indifferent, nolike).
     */
    private static AlertDialog vote(Activity activity, String title, VoteChosen chosen) {
        if (!canShow(activity)) {
            return null;
        }
        // Icons and checkbox share the padded content layout, with the icon row on top.
        LinearLayout layout = content(activity, null, null);
        LinearLayout icons = new LinearLayout(activity);
        icons.setOrientation(LinearLayout.HORIZONTAL);
        icons.setGravity(android.view.Gravity.CENTER);
        layout.addView(icons);
        android.widget.CheckBox anonymous = new android.widget.CheckBox(activity);
        // The checkbox label comes from the app's texts, not from Android resources.
        anonymous.setText(StringResources.getString("ANONYMOUS_USER"));
        layout.addView(anonymous);
        final AlertDialog[] holder = new AlertDialog[1];
        // The drawable and value arrays are index-aligned: icon i sends values[i]. Adding a choice
        // means extending both arrays.
        int[] drawables = {R.drawable.vote_icon_yes, R.drawable.vote_icon_maybe, R.drawable.vote_icon_no};
        String[] values = {"like", "indifferent", "nolike"};
        for (int i = 0; i < drawables.length; i++) {
            // Copied into a final local so each click lambda keeps its own value.
            final String value = values[i];
            ImageView icon = new ImageView(activity);
            icon.setImageResource(drawables[i]);
            int size = dp(activity, 56);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(dp(activity, 8), 0, dp(activity, 8), 0);
            icons.addView(icon, params);
            icon.setOnClickListener(v -> {
                // Can be null if show returned nothing, but then no icon is ever on screen to tap.
                if (holder[0] != null) {
                    holder[0].dismiss();
                }
                if (chosen != null) {
                    // The anonymous box is read at the moment of the tap, so it reflects the last
                    // toggle. The dialog handed over has already been dismissed.
                    chosen.onVote(new Vote(value, anonymous.isChecked()), holder[0]);
                }
            });
        }
        // Filled only after show, which is before any tap can reach the icon listeners that read
        // it.
        holder[0] = show(new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(layout)
                .setNegativeButton(cancel(activity), (dialog, which) -> dialog.dismiss()), activity);
        return holder[0];
    }

    /** Vote on a post; the listener gets the Vote and the dialog. The user data is not needed to vote. */
    public static AlertDialog showVoteDialog(Activity activity, String title, OnItemSelectedListener listener,
                                             SessionResponse userData) {
        // Adapts OnItemSelectedListener, so the item received is a Vote.
        return vote(activity, title, (vote, dialog) -> {
            if (listener != null) {
                listener.onItemSelected(vote, dialog);
            }
        });
    }

    public static AlertDialog showVoteOptions(Activity activity, String title, ItemSelectedListener listener,
                                              SessionResponse userData) {
        // Same dialog as showVoteDialog, reported through ItemSelectedListener. The next two
        // methods forward here.
        return vote(activity, title, (vote, dialog) -> {
            if (listener != null) {
                listener.onItemSelected(vote, dialog);
            }
        });
    }

    public static AlertDialog showVotePicker(Activity activity, String title, ItemSelectedListener listener,
                                             SessionResponse userData) {
        return showVoteOptions(activity, title, listener, userData);
    }

    public static AlertDialog showChoiceDialog(Activity activity, String title, ItemSelectedListener listener,
                                               SessionResponse userData) {
        return showVoteOptions(activity, title, listener, userData);
    }

    // ---------------------------------------------------------------- coworkers

    /** The coworkers cached for the user, without the user. */
    private static List<Coworker> coworkers(Activity activity, SessionResponse userData) {
        // Coworkers come from the local cache under the shared coworkers key. No request is made,
        // so the list is as fresh as the last cache write.
        LocalStorage storage = LocalStorage.getInstance(activity);
        List<Coworker> coworkers = storage.parseCoworkers(storage.getString(CacheKeys.coworkersKey()));
        List<Coworker> others = new ArrayList<>();
        for (Coworker coworker : coworkers) {
            // Drops the coworker with the user's id. A null user keeps everyone, and a coworker
            // with a null id matches only a null user id.
            if (userData == null || !TextUtils.equals(coworker.getId(), userData.getId())) {
                others.add(coworker);
            }
        }
        return others;
    }

    private static String[] names(List<Coworker> coworkers) {
        String[] names = new String[coworkers.size()];
        for (int i = 0; i < names.length; i++) {
            Coworker coworker = coworkers.get(i);
            // Name, then a space and the last name when there is one. For example, "Ana" and
            // "Ruiz" give "Ana Ruiz", while an empty last name gives "Ana".
            names[i] = coworker.getName() + (TextUtils.isEmpty(coworker.getLastName()) ? "" : " " + coworker.getLastName());
        }
        return names;
    }

    /** The user's coworkers; closing the list runs the dismiss listener. */
    public static AlertDialog showCoworkersDialog(Activity activity, SessionResponse userData,
                                                  DialogInterface.OnDismissListener onDismiss) {
        if (!canShow(activity)) {
            return null;
        }
        // Rows have no click listener; the list is for viewing, and OK closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setItems(names(coworkers(activity, userData)), null)
                .setPositiveButton(ok(activity), (dialog, which) -> dialog.dismiss())
                .setOnDismissListener(onDismiss);
        return show(builder, activity);
    }

    /** Picks one of the user's coworkers; the listener gets them with the action given. */
    public static AlertDialog showPickerDialog(Activity activity, String title, SessionResponse userData,
                                               CoworkerSelectionListener listener, int ownerAction) {
        if (!canShow(activity)) {
            return null;
        }
        // Kept in a local so the tap handler can index the same filtered list that produced the
        // names.
        List<Coworker> coworkers = coworkers(activity, userData);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setItems(names(coworkers), (dialog, which) -> {
                    // Closed before the listener runs, so the listener can open another dialog
                    // without this one still on screen.
                    dialog.dismiss();
                    if (listener != null) {
                        // ownerAction passes through unchanged, so one picker can serve several
                        // actions and the listener tells them apart.
                        listener.selectCoworker(coworkers.get(which), ownerAction);
                    }
                })
                .setNegativeButton(cancel(activity), (dialog, which) -> dialog.dismiss());
        return show(builder, activity);
    }
}
