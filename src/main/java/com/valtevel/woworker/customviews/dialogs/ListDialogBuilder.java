/*
 * Builds a dialog anchored to the bottom of the screen that lists string options in a
 * RecyclerView, and reports the tapped one to a DialogCallbacks listener. The constructor inflates
 * and wires the views. setItems then adds four fixed entries to the caller's list and installs an
 * OptionsAdapter whose rows carry their text as the view tag. A row click reads that tag, notifies
 * the listener and dismisses the dialog, which is stored only by show().
 */
package com.valtevel.woworker.customviews.dialogs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.binding.DialogTimepickerViewBinding;
import com.valtevel.woworker.ui.image_viewer.display.DisplayUtils;

import java.util.ArrayList;

import decoder.StringDecoder;

public class ListDialogBuilder extends AlertDialog.Builder {

    private String title;
    private DialogTimepickerViewBinding binding;
    private Activity activity;
    private TextView titleView;
    private RecyclerView recycler;
    private DialogCallbacks listener;
    private ArrayList<String> items = new ArrayList<>();
    private int width;
    private OptionsAdapter adapter;
    private AlertDialog dialog;

    public ListDialogBuilder(Activity activity, String title, DialogCallbacks callbacks) {
        super(activity);
        this.activity = activity;
        this.title = title;
        this.listener = callbacks;
        // 95% of the screen width in integer math, e.g. a 720 px screen gives 720 * 95 / 100 =
        // 684.
        this.width = DisplayUtils.screenWidth(activity) * 95 / 100;
        setupDialog();
    }

    private void addDefaultOptions(ArrayList<String> items){
        // Two entries go to the front and two to the end of the list passed in, e.g. [A, B]
        // becomes [d0, d1, A, B, d2, d3], where dN are the decoded defaults in call order.
        items.add(0, StringDecoder.decode(-163113332828188L));
        items.add(1, StringDecoder.decode(-163117627795484L));
        items.add(StringDecoder.decode(-163121922762780L));
        items.add(StringDecoder.decode(-163126217730076L));
    }

    private void onItemClicked(View view) {
        String selectedItem = ((String) view.getTag());
        // A null or empty tag is ignored and the dialog stays open; OptionsAdapter hides the text
        // of such rows.
        if (!TextUtils.isEmpty(selectedItem)) {
            listener.onOptionSelected(selectedItem);
            dialog.dismiss();
        }
    }

    private void bindList(){
        titleView.setText(title);
        // Vertical and not reversed, so rows appear top to bottom in list order.
        recycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    private void bindViews(){
        titleView = binding.titleHeader;
        recycler = binding.recyclerView;
        ImageView close = binding.close;
        // SRC_ATOP keeps the icon's shape and paints it in the resource colour.
        close.setColorFilter(activity.getResources().getColor(R.color.profile_incidences_1), PorterDuff.Mode.SRC_ATOP);
        close.setOnClickListener(v -> dialog.dismiss());
    }

    private void setupDialog(){
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(StringDecoder.decode(-163044613351452L));
        binding = DialogTimepickerViewBinding.inflate(inflater, null, false);
        setView(binding.getRoot());
        bindViews();
        bindList();
        setOnDismissListener(dialog -> {

        });
        setOnCancelListener(dialog -> {

        });
    }

    public void setItems(ArrayList<String> items){
        // Modifies the caller's list in place, so passing the same list twice adds the defaults
        // twice.
        addDefaultOptions(items);
        // The adapter keeps this same list object, with the defaults included.
        adapter = new OptionsAdapter(items, v -> onItemClicked(v));
        recycler.setAdapter(adapter);
    }

    @SuppressLint("InflateParams")
    @Override
    public AlertDialog show() {
        dialog = super.show();
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP) {
            // Fondo del alertDialog
            GradientDrawable gd = new GradientDrawable();
            gd.setShape(GradientDrawable.RECTANGLE);
            gd.setCornerRadius(20);
            dialog.getWindow().setBackgroundDrawable(gd);
        }
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.gravity = Gravity.BOTTOM;
        // Same 95% width computed in the constructor; bottom gravity pins the dialog to the lower
        // edge.
        layoutParams.width = width;
        layoutParams.windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setAttributes(layoutParams);
        return dialog;
    }
}
