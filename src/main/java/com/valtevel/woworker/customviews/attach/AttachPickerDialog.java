package com.valtevel.woworker.customviews.attach;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * The attach picker: a dialog with one AttachOptionView per option id (101 camera ... 107 close),
 * in the given order. Built and shown by the constructor. Closing the dialog without a choice
 * finishes the picker.
 */
public class AttachPickerDialog {

    /** The close option (AttachOptionView type 107). */
    private static final int OPTION_CLOSE = 107;

    private final AlertDialog dialog;

    /**
     * @param optionIds         option types to offer
     * @param selectionLimit    most files the gallery may return in all
     * @param selectedCount     files already chosen
     * @param extraCount        attachments already added beside the files
     * @param extraLimit        most such attachments (0: no limit); once reached only close is offered
     */
    public AttachPickerDialog(Context context, ArrayList<Integer> optionIds, int selectionLimit,
                              int selectedCount, int extraCount, int extraLimit,
                              boolean includeVideos, boolean includeSubfolders,
                              final AttachOptionListener listener) {
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        dialog = new AlertDialog.Builder(context).setView(container).create();
        boolean limitReached = extraLimit > 0 && extraCount >= extraLimit;
        if (optionIds != null) {
            for (Integer id : optionIds) {
                if (id == null || (limitReached && id != OPTION_CLOSE)) {
                    continue;
                }
                container.addView(new AttachOptionView(context, dialog, id, selectionLimit,
                        selectedCount, includeVideos, includeSubfolders, listener));
            }
        }
        dialog.setOnCancelListener(d -> listener.finishPicker());
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
