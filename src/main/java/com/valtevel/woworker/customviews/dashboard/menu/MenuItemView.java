/*
 * Menu tile that inflates the shared dashboard item layout into itself and fills it from a
 * MenuEntry through bind. The entry's subtitle serves as the icon source: either a drawable
 * resource id written as text, or anything Glide can load. The badge-count value is read as a
 * color resource for the background gradient, and the entry's listener becomes the click handler.
 */
package com.valtevel.woworker.customviews.dashboard.menu;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.request.RequestOptions;
import com.cristianlay.celeste.R;
import com.valtevel.woworker.binding.DashboardBodyViewItemBinding;
import com.valtevel.woworker.model.ui.menu.MenuEntry;
import com.valtevel.woworker.utils.DimenUtils;
import com.bumptech.glide.Glide;

public class MenuItemView extends LinearLayout {

    private DashboardBodyViewItemBinding binding;
    private int                          viewId;
    private View.OnClickListener        clickListener;

    public MenuItemView(Context context) {
        super(context);
        init();
    }

    /**
     * Runs from the constructor, so setId and setOnClickListener use whatever the fields hold at
     * that moment; bind later sets the click listener from the entry.
     */
    private void init() {

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.
                LAYOUT_INFLATER_SERVICE);
        binding = DashboardBodyViewItemBinding.inflate(inflater, this, true);

        //SE NECESITA ASIGNAR UN ID PARA SE PUEDA ENCONTRAR LUEGO
        setId(viewId);
        binding.layoutProfileOption.setOnClickListener(clickListener);
    }

    public void bind(MenuEntry item){
        binding.tvOption.setText(item.getTitle());
        binding.tvOption.setTextColor(getContext().getResources().getColor(R.color.text_normal));

        try{
            // A numeric subtitle is a drawable resource id; any other text throws
            // NumberFormatException and falls through to the Glide branch. mutate() keeps the tint
            // below from reaching other users of the same drawable.
            int drawableId = Integer.parseInt(item.getSubtitle());
            Drawable img = getResources().getDrawable(drawableId).mutate();

            // Zero means no tint; any other value is passed as the color int for an SRC_ATOP
            // filter.
            if(item.getIconRes() != 0){
                img.setColorFilter(item.getIconRes(), PorterDuff.Mode.SRC_ATOP);
            }

            binding.ivOption.setImageDrawable(img);

        } catch (NumberFormatException ignored){
            // Glide uses the subtitle as its load model and sizes the result to 60dp converted to
            // pixels.
            Glide.with(getContext()).load(item.getSubtitle())
                    .apply(new RequestOptions().override(DimenUtils.dpToPx(60)))
                    .into(binding.ivOption);
        }
        // Both stops resolve the same color resource, so the gradient renders as one solid color.
        int [] colors = {getResources().getColor(item.getBadgeCount()),
                         getResources().getColor(item.getBadgeCount())};

        // mutate() gives this tile its own background state, so recoloring does not spread to
        // other views inflated from the same drawable.
        GradientDrawable gradient = (GradientDrawable) binding.layoutProfileOption.getBackground()
                .mutate();
        gradient.setOrientation(GradientDrawable.Orientation.BL_TR);
        gradient.setColors(colors);
        gradient.setCornerRadius(8);

        binding.layoutProfileOption.setOnClickListener(item.getListener());
    }

}
