/*
 * Compound view that shows a follow button in one of two states. The constructor inflates its
 * layout through the generated binding straight into this LinearLayout. FollowViewHolder keeps the
 * button container and its label so setFollowing can restyle them. The opacity, the upper-cased
 * label from StringUtils, the text colour and the background drawable all change together.
 */
package com.valtevel.woworker.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.binding.FollowProfileViewBinding;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.StringUtils;

import decoder.StringDecoder;

public class FollowProfileView extends LinearLayout {

    private FollowViewHolder views;

    public FollowProfileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                StringDecoder.decode(-214713069922332L));
        // Passing this with attach set to true makes the inflated views children of this layout
        // rather than a separate tree.
        views = new FollowViewHolder(FollowProfileViewBinding.inflate(inflater, this, true));
    }

    /**
     * True gives full opacity, primary-coloured text and the white background. False dims the
     * button to 30% opacity, with white text on the gray background.
     */
    public void setFollowing(boolean following) {

        if (following) {
            views.container.setAlpha(1.0f);
            views.label.setText(StringUtils.getString(StringDecoder.decode(-214781789399068L)).toUpperCase());
            views.label.setTextColor(CommonUtils.colorPrimary);
            views.container.setBackground(getResources().getDrawable(R.drawable.background_follow_white));
        } else {
            views.container.setAlpha(0.3f);
            views.label.setText(StringUtils.getString(StringDecoder.decode(-214854803843100L)).toUpperCase());
            views.label.setTextColor(getContext().getResources().getColor(R.color.text_white));
            views.container.setBackground(getResources().getDrawable(R.drawable.background_follow_gray));
        }
    }

    public class FollowViewHolder {
        RelativeLayout container;
        TextViewCF label;

        public FollowViewHolder(FollowProfileViewBinding binding) {
            RelativeLayout followMe = binding.followMe;

            container = binding.buttonFollow;
            label = binding.labelFollow;
        }
    }
}
