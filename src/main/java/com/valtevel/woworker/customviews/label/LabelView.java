/*
 * Banner with a centered, bold, white label on a background tinted with the primary color. On the
 * first measure pass with a known width, onMeasure sets the label's height from the width, adds
 * floating images over the banner and brings the label back to the front. The measured flag makes
 * that setup run once.
 */
package com.valtevel.woworker.customviews.label;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.ui.profile.floating.FloatingImages;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.DimenUtils;

public class LabelView extends RelativeLayout {

    /**
     * Set once the setup in onMeasure has run, so later measure passes do not add the floating
     * images again.
     */
    boolean measured = false;

    public LabelView(Context context, String labelText) {
        super(context);

        addLabel(labelText);
    }

    private void addLabel(String text) {
        TextView label = new TextView(getContext());
        setBackground(getContext().getDrawable(R.drawable.background_layout_white));
        setBackgroundTintList(ColorStateList.valueOf(CommonUtils.colorPrimary));
        label.setTextColor(Color.WHITE);
        label.setTypeface(Typeface.DEFAULT_BOLD);
        label.setTextAlignment(TEXT_ALIGNMENT_CENTER);
        // Size is in pixels converted from 12dp, so it follows screen density but not the user's
        // font scale.
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.dpToPx(12));
        label.setGravity(Gravity.CENTER);
        label.setText(text);
        label.setShadowLayer(1, 2, 2, Color.BLACK);
        setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        label.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(label);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!measured) {
            int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
            // A width of 0 or a missing label skips the setup, and it is tried again on the next
            // pass.
            if (getChildCount() > 0 && parentWidth > 0) {
                // Child 0 is the label, because addLabel adds it first in the constructor.
                TextView label = (TextView) getChildAt(0);
                // Height comes from the width through CommonUtils.scaleValue with 16 and 9, and is
                // also given to the floating images.
                int height = CommonUtils.scaleValue(parentWidth, 16, 9);
                label.setHeight(height);
                FloatingImages.addFloatingImages(this, parentWidth, height);
                // Brought to the front so it draws above the children that addFloatingImages may
                // have added to this view.
                bringChildToFront(label);
                measured = true;
            }
        }
    }
}
