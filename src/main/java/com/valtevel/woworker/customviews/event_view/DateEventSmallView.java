/*
 * A compact date badge. It inflates its binding and keeps the needed views in a
 * DateEventSmallHolder. setDate fills three text fields from the parts
 * TextFormatUtils.createEventItem returns and tints the container with the primary colour.
 * setIconVisible shows or hides the concurrent-calendar icon.
 */
package com.valtevel.woworker.customviews.event_view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valtevel.woworker.binding.DateEventSmallViewBinding;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.utils.TextFormatUtils;

import obfuscation.strings.decoder.StringDecoder;

public class DateEventSmallView extends LinearLayout {

    private DateEventSmallHolder holder;
    private DateEventSmallViewBinding binding;

    public DateEventSmallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(
                        StringDecoder.decode(-217934295394332L));

        binding = DateEventSmallViewBinding.inflate(inflater, this, true);

        holder = new DateEventSmallHolder(binding);
    }


    /**
     * GONE, unlike INVISIBLE, also releases the icon's space in the layout.
     */
    public void setIconVisible(boolean visible) {
        if (visible) {
            holder.icon.setVisibility(View.VISIBLE);
        } else {
            holder.icon.setVisibility(View.GONE);
        }
    }

    public void setDate(String date) {
        EventDate dateParts = TextFormatUtils.createEventItem(date);

        // The container needs a background in its layout, because getBackground's result is tinted
        // directly. SRC_ATOP keeps the drawable's shape and paints it in the primary colour.
        holder.container.getBackground().setColorFilter(TextFormatUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
        holder.startText.setText(dateParts.getStartText());
        holder.endText.setText(dateParts.getEndText());
        holder.monthText.setText(dateParts.getMonthText());
    }


    public static class DateEventSmallHolder {
        TextViewCF startText;
        TextViewCF endText;
        TextViewCF monthText;
        ImageView icon;
        LinearLayout container;

        /**
         * Field and binding names differ: startText is the dateEventDay view, endText is
         * dateEventMonth, and monthText is dateEventTime.
         */
        public DateEventSmallHolder(DateEventSmallViewBinding binding) {
            this.container = binding.container;
            this.startText = binding.dateEventDay;
            this.endText = binding.dateEventMonth;
            this.monthText = binding.dateEventTime;
            this.icon = binding.concurrentCalendar;
        }
    }
}
