/*
 * A highlighted row of an icon and a text. initView inflates DefaultStandOutBinding into this
 * layout and keeps its views in an EventBaseHolder. It then tints the icon with the primary colour
 * and gives the container a rounded, outlined background. Subclasses such as DateEventView use
 * holder after the constructor has run initView, and setIcon and setText change the content.
 */
package com.valtevel.woworker.customviews.event_view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valtevel.woworker.binding.DefaultStandOutBinding;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.TextFormatUtils;

import obfuscation.strings.decoder.StringDecoder;

public class EventBaseView extends LinearLayout {

    /**
     * Set by initView during construction, before any subclass constructor body runs, so
     * subclasses can use it straight away.
     */
    protected EventBaseHolder holder;

    public EventBaseView(Context context) {
        super(context);
        initView();
    }


    protected void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(StringDecoder.decode(-217865575917596L));

        DefaultStandOutBinding binding = DefaultStandOutBinding.inflate(inflater, this, true);
        holder = new EventBaseHolder(binding);



        holder.icon.setColorFilter(TextFormatUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);

        // The fill is the primary colour passed through withAlpha at 0.1, with 4 dp corners and a
        // 1 dp stroke in the full primary colour.
        GradientDrawable draw = new GradientDrawable();
        draw.setColor(TextFormatUtils.withAlpha(TextFormatUtils.colorPrimary, 0.1f));
        draw.setCornerRadius(DimenUtils.dpToPx(4));
        draw.setStroke(DimenUtils.dpToPx(1), TextFormatUtils.colorPrimary);

        holder.container.setBackground(draw);
    }

    public void setIcon(int image) {
        holder.icon.setImageDrawable(
                getContext().getResources().getDrawable(image));
    }

    public void setText(String text) {
        holder.text.setText(text);
    }

    /**
     * The Spannable overload keeps styling spans on the text.
     */
    public void setText(Spannable text) {
        holder.text.setText(text);
    }



    public static class EventBaseHolder {
        public TextViewCF text;
        public ImageView icon;
        public LinearLayout container;

        public EventBaseHolder(DefaultStandOutBinding binding) {
            this.container = binding.rootLayout;
            this.icon = binding.imgCalendar;
            this.text = binding.date;
        }
    }
}
