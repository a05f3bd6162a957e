/*
 * Builds one selectable option row with optional text, an optional image loaded with Glide, and a
 * check mark that setChecked shows or hides. The constructor inflates the layout into this view
 * and fills it from the QuestionOption. After that, the selected flag and the check's visibility
 * change together, and getScore passes the option's score through.
 */
package com.valtevel.woworker.customviews.question;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.valtevel.woworker.beans.QuestionOption;
import com.valtevel.woworker.binding.OptionCheckedTextviewBinding;
import com.valtevel.woworker.utils.CommonUtils;
import com.bumptech.glide.Glide;
import com.valtevel.woworker.utils.UrlUtils;

import decoder.StringDecoder;

public class OptionView extends RelativeLayout {
    private OptionViewHolder holder;
    private final QuestionOption option;
    /**
     * Mirrors the check mark's visibility; only setChecked changes it.
     */
    private boolean selected = false;

    public OptionView(Context context, QuestionOption option) {
        super(context);
        this.option = option;
        bind();
    }

    public void bind() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(StringDecoder.decode(-212273528498204L));
        // Each call inflates the layout into this view again and replaces holder.
        OptionCheckedTextviewBinding binding = OptionCheckedTextviewBinding.inflate(inflater, this, true);
        holder = new OptionViewHolder(binding);
        // The check is tinted with the primary color and stays hidden until setChecked(true).
        holder.check.setColorFilter(CommonUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
        holder.check.setVisibility(INVISIBLE);

        String image = option.getImage();
        String text = option.getText();

        // Missing text collapses the text view. A missing image only hides the image view, so it
        // keeps its space.
        if (TextUtils.isEmpty(text)) {
            holder.text.setVisibility(GONE);
        } else {
            holder.text.setText(text);
        }

        if (TextUtils.isEmpty(image)) {
            holder.image.setVisibility(INVISIBLE);
        } else {
            if (getContext() != null) {

                // Takes the lower-cased text after the last occurrence of the decoded marker. When
                // the marker is absent, lastIndexOf gives -1, so the whole string is used.
                String extension = image.substring(image.lastIndexOf(StringDecoder.decode(-212342247974940L)) + 1).toLowerCase();

                // For this one extension the image string is loaded as it is. Other images go
                // through UrlUtils.buildUrl and are resized once ready.
                if (extension.equals(StringDecoder.decode(-212350837909532L))) {
                    DrawableImageViewTarget target = new DrawableImageViewTarget(holder.image);
                    // Glide is bound to the application context, so the request follows the
                    // application's lifecycle rather than this view's activity.
                    Glide.with(getContext().getApplicationContext())
                            .load(image)
                            .into(target);

                } else {
                    Glide.with(getContext().getApplicationContext())
                            .load(UrlUtils.buildUrl(image, StringDecoder.decode(-212368017778716L)))
                            .listener(new RequestListener<Drawable>() {

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    // Once loaded, the image is sized to the parent's width and to
                                    // a height from CommonUtils.scaleValue with 16 and 9. A parent
                                    // that is not yet laid out has width 0.
                                    View parent = (View) holder.image.getParent();

                                    if(parent != null) {
                                        holder.image.setLayoutParams(new LinearLayout.LayoutParams(parent.getWidth(),
                                                CommonUtils.scaleValue(parent.getWidth(), 16, 9)));
                                    }

                                    // Returning false lets Glide still put the drawable into the
                                    // target.
                                    return false;
                                }

                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    // Returning false keeps Glide's normal failure handling.
                                    return false;
                                }
                            }).into(holder.image);


                }
            }
            // The raw image string is kept as the view's tag, even when no load was started.
            holder.image.setTag(image);
        }
    }


    public boolean isChecked() {
        return selected;
    }

    public String getScore() {
        return option.getScore();
    }

    public void setChecked(boolean checked) {
        selected = checked;
        if (checked) {
            holder.check.setVisibility(VISIBLE);
        } else {
            holder.check.setVisibility(INVISIBLE);
        }
    }

    public class OptionViewHolder {
        ImageView image;
        TextView text;
        ImageView check;

        public OptionViewHolder(OptionCheckedTextviewBinding binding) {
            image = binding.image;
            text = binding.text;
            check = binding.check;
        }
    }
}
