/*
 * Builds one comparison row from a ComparativeItem. The row shows a photo or coloured initials, an
 * admin badge, an availability icon, and either a strip of coloured day blocks or a disabled
 * notice. bindItem does all of the work from the constructor. It inflates the binding into this
 * view, then populateDays adds one equal-width block per day with a 2dp transparent spacer between
 * blocks. After that, updateCornerRadii rounds only the outer corners of the strip.
 */
package com.valtevel.woworker.ui.reports.detail_ticket.action_compare;

import static obfuscation.strings.runtime.StringDecoder.decode;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import image.loading.AvatarImageLoader;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.ComparativeDay;
import com.valtevel.woworker.beans.ComparativeItem;
import com.valtevel.woworker.binding.CompareVacationsBinding;
import com.valtevel.woworker.utils.AvatarColorUtils;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.DimenUtils;
import com.bumptech.glide.Glide;

public class ComparativeItemView extends LinearLayout {

    private Context context;
    private ComparativeItem item;
    private AvatarImageLoader imageLoader;
    private CompareVacationsBinding binding;
    private AvatarColorUtils colors;

    /**
     * context and item are assigned before bindItem runs, because binding reads both of them.
     */
    public ComparativeItemView(Context context, ComparativeItem item) {
        super(context);
        this.context = context;
        this.item = item;
        this.colors = new AvatarColorUtils();
        this.imageLoader = new AvatarImageLoader(context);
        bindItem();
    }

    /**
     * Weight 1 with zero width gives every day block an equal share of the row. Corners start
     * square so that populateDays can round only the ends.
     */
    private LinearLayout createDayLayout(ComparativeDay day) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        applyBackground(linearLayout, 0, 0, 0, 0, day.getPrimaryColor(), day.getSecondaryColor());
        return linearLayout;
    }

    /**
     * The color string comes from AvatarColorUtils for the given name. Color.parseColor throws
     * IllegalArgumentException if that string cannot be parsed.
     */
    private int parseColor(String name) {
        return Color.parseColor(colors.getColor(context, name));
    }

    private void populateDays() {
        //DEFINIENDO BACKGROUND Y BORDES DE LOS LINEAR LAYOUTS
        for (ComparativeDay day : item.getComparativeDays()) {
            LinearLayout dayLayout = createDayLayout(day);
            LinearLayout marginLayout = getMargin();
            binding.containerMatches.addView(dayLayout);
            binding.containerMatches.addView(marginLayout);
        }
        // The loop leaves a spacer after the last block, and this removes it. For example, three
        // days add six children, and removing the last leaves five: block, spacer, block, spacer,
        // block.
        binding.containerMatches.removeViewAt(binding.containerMatches.getChildCount() - 1);

        // A single block gets all four corners rounded. Otherwise the first block gets its left
        // corners rounded and the last block its right corners, so the strip reads as one rounded
        // bar.
        if (binding.containerMatches.getChildCount() == 1)
            updateCornerRadii((LinearLayout) binding.containerMatches.getChildAt(0), 8, 8, 8, 8);
        else {
            updateCornerRadii((LinearLayout) binding.containerMatches.getChildAt(0), 8, 0, 0, 8);
            updateCornerRadii((LinearLayout) binding.containerMatches.getChildAt(binding.containerMatches.getChildCount() - 1), 0, 8, 8, 0);
        }
    }

    private void bindItem() {
        // The inflated layout is attached to this view, and every binding field used below comes
        // from it.
        binding = CompareVacationsBinding.inflate((LayoutInflater) getContext().getSystemService(decode(-330634237241372L)), this, true);
        if (item.isHeader())
            applyHeaderBackground(binding.root, 8, 8, 8, 8);

        // An empty image and an image containing the marker string both fall back to initials,
        // with the background tinted by a color derived from the name. Only other values are
        // loaded with Glide.
        if (TextUtils.isEmpty(item.getImage())) {
            binding.imageUser.setVisibility(View.INVISIBLE);
            binding.imageNameUser.setVisibility(View.VISIBLE);
            binding.imageNameUser.getBackground().setColorFilter(parseColor(item.getName()), PorterDuff.Mode.SRC_ATOP);
            binding.nameUser.setText(CommonUtils.getInitials(item.getName()));
        } else if (item.getImage().contains(decode(-330702956718108L))) {
            binding.imageUser.setVisibility(View.INVISIBLE);
            binding.imageNameUser.setVisibility(View.VISIBLE);
            binding.imageNameUser.getBackground().setColorFilter(parseColor(item.getName()), PorterDuff.Mode.SRC_ATOP);
            binding.nameUser.setText(CommonUtils.getInitials(item.getName()));
        } else {
            binding.imageUser.setVisibility(View.VISIBLE);
            binding.imageNameUser.setVisibility(View.GONE);
            Glide.with(context).load(item.getImage()).into(binding.imageUser);
        }

        // Only the value 1 shows the admin badge.
        if (item.getAdmin() == 1)
            binding.admin.setVisibility(View.VISIBLE);
        else binding.admin.setVisibility(View.GONE);

        // Availability 0 hides the icon. Any other value is turned into a drawable by DimenUtils
        // and loaded through the avatar loader.
        if (item.getUserAvailability() != 0) {
            Drawable userAvailabilityDrawable = DimenUtils.getAvailabilityDrawable(context, item.getUserAvailability());
            binding.userAvailability.setVisibility(View.VISIBLE);
            imageLoader.setImageView(binding.userAvailability);
            imageLoader.loadDrawable(userAvailabilityDrawable);
        } else binding.userAvailability.setVisibility(View.GONE);

        // Only enabled == 1 builds the day strip. Any other value hides the strip and shows the
        // disabled view instead.
        if (item.getEnabled() == 1) {
            binding.containerMatches.setVisibility(VISIBLE);
            binding.disabledVacations.setVisibility(GONE);
            populateDays();
        } else {
            binding.containerMatches.setVisibility(GONE);
            binding.disabledVacations.setVisibility(VISIBLE);
        }
    }


    private void applyBackground(LinearLayout view, int topLeft, int topRight, int bottomRight, int bottomLeft, String primaryColor, String secondaryColor) {
        GradientDrawable drawable = new GradientDrawable();
        // The radii array takes an x and y pair per corner, in the order top-left, top-right,
        // bottom-right, bottom-left.
        drawable.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft});
        view.setBackground(drawable);
        // An empty primary color falls back to white. The 4-pixel border is drawn only when a
        // secondary color is given.
        if (!TextUtils.isEmpty(primaryColor)) {
            drawable.setColor(Color.parseColor(primaryColor));
        } else drawable.setColor(Color.WHITE);
        if (!TextUtils.isEmpty(secondaryColor)) {
            drawable.setStroke(4, Color.parseColor(secondaryColor));
        }
    }

    private void applyHeaderBackground(RelativeLayout view, int topLeft, int topRight, int bottomRight, int bottomLeft) {
        GradientDrawable shape = new GradientDrawable();
        // An alpha of 200 out of 255 makes the white fill slightly translucent behind a 2-pixel
        // border in the profile_incidences_1 color.
        shape.setColor(androidx.core.graphics.ColorUtils.setAlphaComponent(Color.WHITE, 200));
        shape.setStroke(2, getContext().getResources().getColor(R.color.profile_incidences_1));
        shape.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft});
        view.setBackground(shape);
    }

    /**
     * This changes the radii of the GradientDrawable set by applyBackground in place, using the
     * same corner order.
     */
    private void updateCornerRadii(LinearLayout view, int topLeft, int topRight, int bottomRight, int bottomLeft) {
        Drawable background = view.getBackground();
        GradientDrawable gradientDrawable = null;
        if (background instanceof GradientDrawable) {
            gradientDrawable = (GradientDrawable) background;
            gradientDrawable.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft});
        }
        view.setBackground(gradientDrawable);
    }

    /**
     * Each spacer is a 2dp-wide transparent view that puts a gap between neighbouring day blocks.
     */
    private LinearLayout getMargin() {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(DimenUtils.dpToPx(2), ViewGroup.LayoutParams.MATCH_PARENT));
        linearLayout.setBackgroundColor(Color.TRANSPARENT);
        return linearLayout;
    }
}
