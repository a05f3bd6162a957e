package com.valtevel.woworker.customviews.media_view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valtevel.woworker.beans.ImageSize;

import java.util.ArrayList;

/**
 * Image block of a post: the first image of the list fills the view; when there are more, a
 * "+N" badge in the corner tells how many. Items are URLs or ImageSize.
 */
public class MediaView extends RelativeLayout {

    private final ImageView imageView;
    private final TextView countView;

    public MediaView(Context context) {
        this(context, null);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        countView = new TextView(context);
        countView.setTextColor(Color.WHITE);
        countView.setBackgroundColor(0x88000000);
        countView.setGravity(Gravity.CENTER);
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        countView.setPadding(pad, pad / 2, pad, pad / 2);
        LayoutParams badge = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        badge.addRule(ALIGN_PARENT_BOTTOM);
        badge.addRule(ALIGN_PARENT_END);
        addView(countView, badge);
        countView.setVisibility(GONE);
    }

    /**
     * @param images     URLs (String) or ImageSize items
     * @param scaleToFit whole image shown (fit) instead of cropped to the view
     * @param scaleMode  0 crops to the centre, any other value fits the image
     * @param portrait   the first image is taller than wide: it is shown at most as tall as wide
     */
    public void setImages(ArrayList images, boolean scaleToFit, int scaleMode, boolean portrait) {
        if (images == null || images.isEmpty()) {
            imageView.setImageDrawable(null);
            countView.setVisibility(GONE);
            return;
        }
        imageView.setScaleType(scaleToFit || scaleMode != 0
                ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_CROP);
        if (portrait) {
            imageView.setMaxHeight(getResources().getDisplayMetrics().widthPixels);
        }
        Object first = images.get(0);
        String url = first instanceof ImageSize ? ((ImageSize) first).getUrl() : String.valueOf(first);
        Glide.with(getContext()).load(url).into(imageView);
        if (images.size() > 1) {
            countView.setText("+" + (images.size() - 1));
            countView.setVisibility(VISIBLE);
        } else {
            countView.setVisibility(GONE);
        }
    }

    public ImageView getImageView() {
        return imageView;
    }
}
