/*
 * Header row showing an icon next to a label. The layout is inflated into this view when it is
 * constructed. setIconAndText sets the text, tints the icon with the primary color and loads the
 * drawable resource into it through Glide.
 */
package com.valtevel.woworker.customviews.whatsup;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.valtevel.woworker.binding.WhatsupHeaderBinding;
import com.valtevel.woworker.utils.CommonUtils;
import com.bumptech.glide.Glide;

import strings.encoded.decoder.StringDecoder;

public class IconLabelView extends LinearLayout {

    private CardHolder holder;

    public IconLabelView(Context context) {
        super(context);
        init();
    }

    private void init() {
        WhatsupHeaderBinding binding = WhatsupHeaderBinding.inflate((LayoutInflater) getContext().getSystemService(StringDecoder.decode(-183441413040156L)), this, true);
        holder = new CardHolder(binding);
    }

    public void setIconAndText(int icon, String text) {
        holder.label.setText(text);
        Drawable img = getContext().getResources().getDrawable(icon);
        if (getContext() != null) {
            // The color filter sits on the ImageView, so it also applies to the drawable Glide
            // places there later.
            holder.icon.setColorFilter(CommonUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
            // Glide is given the application context, so the load is tied to the application's
            // lifetime rather than to this view's activity.
            Glide.with(getContext().getApplicationContext()).load(img).into(holder.icon);
        }
    }
}
