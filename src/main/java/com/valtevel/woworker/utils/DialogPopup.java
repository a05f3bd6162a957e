package com.valtevel.woworker.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.valtevel.woworker.beans.DialogPopupOption;

import java.util.ArrayList;

/**
 * A dialog with a title, an optional message and one row per option (its icon, if any, and its
 * title in its colour). Tapping a row closes the dialog and runs the option's listener.
 */
public class DialogPopup {

    private final Activity activity;
    private final String title;
    private final String message;
    private final ArrayList<DialogPopupOption> options;
    private final boolean cancelable;
    private final boolean showCancel;
    private final boolean atBottom;
    private AlertDialog dialog;

    /**
     * @param cancelable back and a tap outside close the dialog
     * @param showCancel a last row (the system's cancel text) just closes the dialog
     * @param atBottom the dialog sits at the bottom of the screen instead of the centre
     */
    public DialogPopup(Activity activity, String title, String message, ArrayList<DialogPopupOption> options,
                       boolean cancelable, boolean showCancel, boolean atBottom) {
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.options = options != null ? options : new ArrayList<>();
        this.cancelable = cancelable;
        this.showCancel = showCancel;
        this.atBottom = atBottom;
    }

    /** Shows the dialog; nothing happens when the activity is finishing or gone. */
    public AlertDialog show() {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = dp(16);
        layout.setPadding(0, padding / 2, 0, padding / 2);
        if (!TextUtils.isEmpty(message)) {
            TextView text = new TextView(activity);
            text.setText(message);
            text.setPadding(padding, 0, padding, padding / 2);
            layout.addView(text);
        }
        for (DialogPopupOption option : options) {
            layout.addView(row(option.getTitle(), option.getColor(), option.getType(), option.getListener()));
        }
        if (showCancel) {
            layout.addView(row(activity.getString(android.R.string.cancel), 0, -1, null));
        }
        dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(layout)
                .setCancelable(cancelable)
                .create();
        dialog.setCanceledOnTouchOutside(cancelable);
        if (atBottom) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
            }
        }
        dialog.show();
        return dialog;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private TextView row(String text, int color, int icon, View.OnClickListener listener) {
        TextView row = new TextView(activity);
        row.setText(text);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        if (color != 0) {
            row.setTextColor(color);
        }
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(dp(16), dp(12), dp(16), dp(12));
        if (icon != -1 && icon != 0) {
            row.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
            row.setCompoundDrawablePadding(dp(12));
        }
        row.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
        return row;
    }

    private int dp(int value) {
        return Math.round(value * activity.getResources().getDisplayMetrics().density);
    }
}
