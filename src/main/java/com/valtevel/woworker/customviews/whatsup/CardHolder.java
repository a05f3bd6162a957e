/*
 * Holds the icon and label views of an inflated WhatsupHeaderBinding so IconLabelView can set
 * them.
 */
package com.valtevel.woworker.customviews.whatsup;

import android.widget.ImageView;
import android.widget.TextView;

import com.valtevel.woworker.binding.WhatsupHeaderBinding;

public class CardHolder {

   ImageView icon;
   TextView label;

   public CardHolder(WhatsupHeaderBinding binding) {
        icon = binding.image;
        label = binding.text;
   }
}
