/*
 * Builds a bottom-anchored dialog in which the user picks an incidence type from a spinner, writes
 * a comment, and then saves, deletes or closes. The constructor inflates the layout, binds the
 * views, fills the spinner with a placeholder followed by the configured incidences, and
 * preselects any incidence already on the working-hours interval. Save and delete report back
 * through the WorkingHoursDialog listener and then dismiss. The dialog field is set only in
 * show(), so the button handlers rely on show() having been called on this builder.
 */
package com.valtevel.woworker.ui.incidence;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.MultiAutoCompleteTextView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.WorkingHourIncidence;
import com.valtevel.woworker.data.model.WorkingHours;
import com.valtevel.woworker.ui.image_viewer.display.DisplayUtils;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class IncidenceDialog extends AlertDialog.Builder {
    private final Activity activity;
    private WorkingHours workingHours;
    private WorkingHoursDialog listener;
    private AlertDialog dialog;
    private Spinner spinner;
    private List<WorkingHourIncidence> incidences;
    private MultiAutoCompleteTextView messageInput;
    private ImageView deleteButton;
    /**
     * 95% of the screen width, computed once here and applied in show(); a 1080 px wide screen
     * gives 1026 px.
     */
    private int dialogWidth;
    /**
     * When true the delete button stays hidden even for an existing incidence.
     */
    private boolean hideDelete;

    public IncidenceDialog(Activity activity, WorkingHours workingHours, boolean hideDelete, WorkingHoursDialog listener) {
        super(activity);
        this.activity = activity;
        this.workingHours = workingHours;
        this.hideDelete = hideDelete;
        this.listener = listener;
        dialogWidth = DisplayUtils.getScreenWidth(activity) * 95 / 100;
        buildDialogView();
    }

    private void setupSpinner() {
        // Position 0 is a placeholder with id -1, and the configured incidences follow from
        // position 1, so spinner position equals config index plus 1.
        incidences = new ArrayList<>();

        WorkingHourIncidence blankIncidence = new WorkingHourIncidence();
        blankIncidence.setId(-1);
        blankIncidence.setName(StringUtils.getString(f.b.a.a_2.a(-295363965806620L)));
        incidences.add(blankIncidence);

        // A null or empty config list leaves only the placeholder in the spinner.
        if(workingHours.getConfig().getIncidences() != null && !workingHours.getConfig().getIncidences().isEmpty()) {
            incidences.addAll(workingHours.getConfig().getIncidences());
        }

        // Both overrides replace ArrayAdapter's default text, which comes from each item's
        // toString, with the incidence name at 16 sp in the primary colour; only the closed view
        // is centred.
        ArrayAdapter<WorkingHourIncidence> arrayAdapter = new ArrayAdapter<WorkingHourIncidence>(activity, R.layout.working_hours_incidence_type_view, incidences) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);

                // The cast assumes the item layout's root view is a TextView.
                TextView textView = (TextView) view;
                textView.setText(incidences.get(position).getName());
                textView.setTextSize(16);
                textView.setTextColor(CommonUtils.colorPrimary);

                return view;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);

                TextView textView = (TextView) view;
                textView.setText(incidences.get(position).getName());
                textView.setTextSize(16);
                textView.setTextColor(CommonUtils.colorPrimary);
                textView.setGravity(Gravity.CENTER);

                return view;
            }
        };

        spinner.setAdapter(arrayAdapter);
    }

    private void onDeleteConfirmed() {
        // Reached only through the confirmation dialog opened by the delete button.
        listener.clearIncidence();

        dialog.dismiss();
    }

    /**
     * Scans the config list for the interval's selected incidence id. The last match wins, and no
     * match returns 0, which selects the first configured incidence once the caller adds 1. The
     * caller has already checked that the list is non-null and non-empty.
     */
    private int findSelectedIndex() {
        int selectedIndex = 0;

        for(int i = 0; i < workingHours.getConfig().getIncidences().size(); i++) {
            if(workingHours.getConfig().getIncidences().get(i).getId() == workingHours.getInterval().getSelectedIncidence().getId()) {
                selectedIndex = i;
            }
        }

        return selectedIndex;
    }

    private void fillExistingIncidence() {
        // Does nothing for a new entry; when the interval already has an incidence it shows
        // delete, preselects the spinner and restores the comment.
        if(workingHours.getInterval() != null && workingHours.getInterval().existsSelectedIncidence()) {
            // Show delete button unless hidden
            if(!hideDelete) {
                deleteButton.setVisibility(View.VISIBLE);
            }

            // Find selected incidence and populate spinner
            if(workingHours.getConfig().getIncidences() != null && workingHours.getConfig().getIncidences().size() > 0) {
                int selectedIndex = findSelectedIndex();

                // Adding 1 skips the placeholder: config index 2 selects spinner position 3.
                spinner.setSelection(selectedIndex + 1);
            }

            messageInput.setText(workingHours.getInterval().getSelectedIncidence().getComment());
            // Puts the cursor at the end of the restored comment.
            messageInput.setSelection(messageInput.getText().length());
        }
    }

    private void bindViews(View view) {
        spinner = view.findViewById(R.id.spinner);
        messageInput = view.findViewById(R.id.message);
        messageInput.setHint(f.b.a.a_2.a(-295308131231772L) + StringUtils.getString(f.b.a.a_2.a(-295316721166364L)) + f.b.a.a_2.a(-295355375872028L));

        deleteButton = view.findViewById(R.id.delete);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete first asks for confirmation; the listener passed here is what calls
                // onDeleteConfirmed.
                DialogUtils.showConfirmDialog(
                    (BaseActivity) activity,
                    StringUtils.getString(f.b.a.a_2.a(-295668908484636L)),
                    StringUtils.getString(f.b.a.a_2.a(-295698973255708L)),
                    StringUtils.getString(f.b.a.a_2.a(-295771987699740L)),
                    StringUtils.getString(f.b.a.a_2.a(-295802052470812L)),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            onDeleteConfirmed();
                        }
                    });
            }
        });

        // Close button
        ImageView closeButton = view.findViewById(R.id.close);
        closeButton.setColorFilter(CommonUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without notifying the listener.
                dialog.dismiss();
            }
        });

        // Save button
        RelativeLayout saveButton = view.findViewById(R.id.save);
        saveButton.getBackground().setColorFilter(CommonUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveIncidence();
            }
        });
    }

    private void buildDialogView() {
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        // Inflated with a null parent because the view is handed to the dialog through setView.
        View view = layoutInflater.inflate(R.layout.dialog_incidence_view, null);
        setView(view);

        // Order matters: the views must be bound before the spinner gets its adapter, and the
        // adapter must exist before fillExistingIncidence selects a position.
        bindViews(view);
        setupSpinner();
        fillExistingIncidence();

        setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {
            }
        });

        setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
            }
        });
    }

    private void saveIncidence() {
        // Choosing the placeholder (id -1) blocks saving with a toast and keeps the dialog open.
        WorkingHourIncidence selected = (WorkingHourIncidence) spinner.getSelectedItem();

        if(selected.getId() == -1) {
            Toast.makeText(activity, StringUtils.getString(f.b.a.a_2.a(-295458455087132L)), Toast.LENGTH_SHORT).show();
            return;
        }

        // The comment is written onto the chosen incidence object itself, which for any real
        // choice is one of the config's own instances.
        selected.setComment(messageInput.getText().toString());

        listener.setSelectedIncidence(selected);
        dialog.dismiss();
    }

    @SuppressLint("InflateParams")
    @Override
    public AlertDialog show() {
        // Keeps the built AlertDialog so that save, delete and close can dismiss it.
        dialog = super.show();

        // On API 21 and above the window gets a rectangle background with a 20 px corner radius.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setCornerRadius(20);
            dialog.getWindow().setBackgroundDrawable(drawable);
        }

        // Copies the current window attributes and changes only gravity, width and animation, so
        // every other attribute keeps its value.
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        wmlp.copyFrom(dialog.getWindow().getAttributes());
        wmlp.gravity = Gravity.BOTTOM;
        wmlp.width = dialogWidth;
        wmlp.windowAnimations = R.style.DialogAnimation;

        dialog.getWindow().setAttributes(wmlp);

        return dialog;
    }
}
