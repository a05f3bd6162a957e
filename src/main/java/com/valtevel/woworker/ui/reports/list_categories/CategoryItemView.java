/*
 * A grid tile for one ticket category: an inflated layout with the category name, a summary of
 * pending and planned counts, a Glide-loaded icon tinted in the accent color, and a flat white
 * rounded background. The view's id is the category id, which is how CategoriesPresenter finds an
 * existing tile. Clicks go to the listener given at construction. setTypeOption can later rebind
 * the displayed data.
 */
package com.valtevel.woworker.ui.reports.list_categories;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.binding.CategoryItemBinding;
import com.bumptech.glide.Glide;
import com.valtevel.woworker.utils.StringResources;

import lib.strings.decoder.StringDecoder;

/**
 * Class CategoryItemView
 */
public class CategoryItemView extends LinearLayout {

    /**
     * Set only in the constructor. setTypeOption redraws with another option but leaves this
     * value, so getTypeTicket keeps returning the first one.
     */
    private TypeTicket typeTicket;
    private OnClickListener listener;

    private Activity activity;
    private CategoryItemBinding binding;

    public CategoryItemView(Activity activity,
                            TypeTicket typeTicket,
                            OnClickListener listener) {

        super(activity);
        this.activity = activity;
        this.typeTicket = typeTicket;
        this.listener = listener;

        initView();

    }

    /**
     * Se bindea la información del ticket para mostrar
     * <p>
     * option
     */
    private void bindTicket(TypeTicket option,
                            int[] backgroundColor) {

        binding.optionText.setText(option.getName());
        binding.optionText.setTextColor(Color.BLACK);

        StringBuffer pending_text = new StringBuffer();

        // Each non-zero counter appends its number, a separator, a localized lowercase label and a
        // trailing separator; the planned entry has no trailing separator. For example, created 2,
        // managed 0 and planned 1 give two entries and skip the managed one.
        if(option.getCategoryCreatedPending() > 0){
            pending_text.append(option.getCategoryCreatedPending())
                    .append(StringDecoder.decode(-326760176740380L))
                    .append(StringResources.get(StringDecoder.decode(-326768766674972L)).toLowerCase())
                    .append(StringDecoder.decode(-326807421380636L));
        }

        if(option.getCategoryManagedPending() > 0){
            pending_text.append(option.getCategoryManagedPending())
                    .append(StringDecoder.decode(-326816011315228L))
                    .append(StringResources.get(StringDecoder.decode(-326824601249820L)).toLowerCase())
                    .append(StringDecoder.decode(-326876140857372L));
        }

        if(option.getCategoryManagedPlanned() > 0){
            pending_text.append(option.getCategoryManagedPlanned())
                    .append(StringDecoder.decode(-326884730791964L))
                    .append(StringResources.get(StringDecoder.decode(-326893320726556L)).toLowerCase());
        }

        // The pending line is made visible and filled only here. When every count is zero, its
        // visibility and text stay as they were.
        if(!TextUtils.isEmpty(pending_text)){
            binding.pendingText.setVisibility(View.VISIBLE);
            binding.pendingText.setText(pending_text.toString());
            binding.pendingText.setTextColor(getResources().getColor(R.color.profile_incidences_1));
        }

        // No Glide load is started for a finishing activity. The application context ties the
        // request to the application's lifecycle rather than the activity's.
        if (!activity.isFinishing()) {
            Glide.with(activity.getApplicationContext())
                    .load(option.getIcon())
                    .into(binding.optionIcon);
        }

        // The tint is set on the image view, so it also covers the icon once Glide delivers it.
        binding.optionIcon.setColorFilter(
                getResources().getColor(R.color.profile_incidences_1),
                PorterDuff.Mode.SRC_ATOP);

        // mutate gives this tile its own drawable state, so the colors and radius set here do not
        // change other views that share the background resource. The corner radius is in pixels.
        GradientDrawable rootViewDrawable = (GradientDrawable) binding.rootView.getBackground().mutate();
        rootViewDrawable.setOrientation(GradientDrawable.Orientation.BL_TR);
        rootViewDrawable.setColors(backgroundColor);
        rootViewDrawable.setCornerRadius(8);
    }

    /**
     * The binding is attached to this view, then the id, click listener and first bind are
     * applied. The constructor's fields must be set before this runs.
     */
    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                StringDecoder.decode(-326691457263644L)
        );

        binding = CategoryItemBinding.inflate(inflater, this, true);
        setId(typeTicket.getIdTicketCategory());
        setOnClickListener(listener);
        setTypeOption(typeTicket);
    }

    public TypeTicket getTypeTicket() {
        return typeTicket;
    }

    /**
     * Seteamos la información del ticket
     * <p>
     * option
     */
    public void setTypeOption(TypeTicket option) {

        // Both gradient stops are white, which gives a flat background.
        int[] backgroundColor = new int[]{
                getResources().getColor(R.color.colorWhite),
                getResources().getColor(R.color.colorWhite)
        };

        bindTicket(
                option,
                backgroundColor
        );

    }
}
