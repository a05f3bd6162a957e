/*
 * Builds one tappable counter box from a SummaryItem. The item's title goes into the number text
 * in the primary colour, its value goes into the label in lower case, and the item id becomes the
 * view id. Setters let the owner change the number, the label and their colours after creation,
 * and give the background rounded corners.
 */
package com.valtevel.woworker.customviews.profile.summary;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.valtevel.woworker.binding.DashboardHeaderItemBinding;
import com.valtevel.woworker.utils.TextFormatUtils;

import obfuscated.strings.decoder.StringDecoder;

public class SummaryItemView extends LinearLayout {

    private DashboardHeaderItemBinding binding;

    private SummaryItem item;
    private View.OnClickListener listener;

    public SummaryItemView(Context context, SummaryItem item, OnClickListener listener) {
        super(context);
        this.item = item;
        this.listener = listener;
        setup();
    }


    /**
     * Inicializa el layout con su binding
     */
    private void setup() {

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(StringDecoder.decode(-175139241256988L));
        binding = DashboardHeaderItemBinding.inflate(inflater, this, true);
        // SummaryPanel finds a box again through this id with findViewById.
        setId(item.getId());

        binding.numberBox.setTextColor(TextFormatUtils.colorPrimary);
        binding.numberBox.setText(item.getTitle());
        // The value must not be null, because it is lower-cased.
        binding.textBox.setText(item.getValue().toLowerCase());

        setOnClickListener(listener);
    }

    /**
     * Radii are in pixels, and each corner is given twice because GradientDrawable takes an x and
     * a y radius per corner, in the order top-left, top-right, bottom-right, bottom-left. For
     * example, (8, 8, 0, 0, c) rounds only the top corners.
     */
    public void setRoundedBackground(int topLeft, int topRight, int bottomRight, int bottomLeft, int colour) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(colour);
        float[] corners = new float[]{topLeft, topLeft,
                topRight, topRight,
                bottomRight, bottomRight,
                bottomLeft, bottomLeft};

        drawable.setCornerRadii(corners);
        binding.backgroundBox.setBackground(drawable);
    }




    public void setNumberBox(int number){
        binding.numberBox.setText(String.valueOf(number));
    }

    public void setNumberBoxColor(int color){
        binding.numberBox.setTextColor(color);
    }

    public void setTextBox(String text){
        binding.textBox.setText(text.toLowerCase());
    }

    /**
     * Takes a colour string such as #RRGGBB; an unparseable string throws
     * IllegalArgumentException.
     */
    public void setTextBoxColor(String colour){
        binding.textBox.setTextColor(Color.parseColor(colour));
    }


}
