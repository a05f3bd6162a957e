/*
 * Shows one ProfileFrame as a name plus an image, and can mark itself as selected. The constructor
 * stores the frame and inflates the layout directly into this LinearLayout. The image is fetched
 * with Glide unless the frame reports itself empty.
 */
package com.valtevel.woworker.customviews.profileframe;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.bumptech.glide.request.RequestOptions;
import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.ProfileFrame;
import com.valtevel.woworker.binding.ProfileFrameViewBinding;
import com.bumptech.glide.Glide;
import com.valtevel.woworker.utils.TextFormatUtils;

import decoder.StringDecoder;

public class ProfileFrameView extends LinearLayout {

    private ProfileFrameViewBinding binding;
    private ProfileFrame frame;

    public ProfileFrameView(Context context, ProfileFrame frame) {
        super(context);
        this.frame = frame;
        bindFrame();
    }

    private void bindFrame() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(StringDecoder.decode(-219154066106396L));
        // attachToRoot is true, so the inflated views become children of this view.
        binding = ProfileFrameViewBinding.inflate(inflater, this, true);

        binding.tvFrame.setText(frame.getName());
        // Empty frames skip loading, so ivFrame keeps whatever the layout gives it.
        if(!frame.isEmptyFrame())
        {
            if(getContext() != null) {
                // Loading through the application context ties the request to the app, not to this
                // view's context; the placeholder shows until the image arrives.
                Glide
                        .with(getContext().getApplicationContext())
                        .load(frame.getUrl())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.image_placeholder))
                        .into(binding.ivFrame);
            }
        }
    }

    public void setFrameSelected(boolean selected){
        if(selected) {
            GradientDrawable bgShape = new GradientDrawable();
            bgShape.setColor(TextFormatUtils.colorPrimary);
            // The eight values are x and y radii for the four corners, all 8 px here.
            bgShape.setCornerRadii(new float[]{8f, 8f, 8f, 8f, 8f, 8f, 8.0f, 8.0f});
            binding.rootLayout.setBackground(bgShape);
        }
        else{
            // Deselecting replaces the rounded background with a plain black one.
            binding.rootLayout.setBackgroundColor(getContext().getResources().getColor(R.color.colorBlack));
        }
    }
}
