/*
 * A compound button that inflates a bound layout into this LinearLayout and keeps the layout's
 * container, icon image and label in a small holder that every setter works on. Callers set the
 * click handler, background tint, icon and centred text, and can call refresh after such changes.
 * There are two icon paths: setIcon puts a white drawable beside the label text, while setIconUrl
 * loads a remote image into the separate icon view.
 */
package com.valtevel.woworker.customviews.button_happy;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.binding.ButtonHappyViewBinding;
import com.bumptech.glide.Glide;
import encoding.strings.StringDecoder;

public class ButtonView extends LinearLayout {

    /**
     * Set once by initViews, which both constructors call, so it is in place before any setter
     * runs.
     */
    private ButtonViews viewHolder;

    public ButtonView(Context context) {
        super(context);
        initViews();
    }

    public ButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }
    private void initViews() {
        // Gets the inflater from the system service under the decoded key. inflate with
        // attachToRoot true then adds the layout as a child of this view.
        LayoutInflater viewInflater = (LayoutInflater) getContext().getSystemService(StringDecoder.decode(-221748226353180L));
        ButtonHappyViewBinding binding = ButtonHappyViewBinding.inflate(viewInflater, this, true);
        viewHolder = new ButtonViews(binding);
    }

    public void setButtonClickListener(OnClickListener onClickListener) {
        // Clicks are bound to the inner container, so only taps that land on the container reach
        // the handler.
        viewHolder.container.setOnClickListener(onClickListener);
    }

    /** Same as setButtonClickListener, under the name callers use. */
    public void setOnButtonClickListener(OnClickListener onClickListener) {
        setButtonClickListener(onClickListener);
    }

    /** Lays the button out and redraws it again, after its text, icon or colour changed. */
    public void refresh() {
        viewHolder.container.invalidate();
        requestLayout();
    }

    public void clearMinimumWidth() {
        // A minimum of zero drops any minimum width the layout set, so the button can shrink to
        // its content.
        viewHolder.container.setMinimumWidth(0);
    }

    public void setColorButton(int color) {
        // SRC_ATOP tints the container's existing background while keeping its shape and alpha.
        // This needs the layout to give the container a background.
        viewHolder.container.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    public void setIcon(Drawable icon) {
        // The icon is forced to white and set as the label's left compound drawable, so it sits
        // inside the text view rather than in the icon ImageView.
        icon.setColorFilter(getContext().getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_ATOP);
        viewHolder.label.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
    }

    public void setIconUrl(String url) {
        // The icon view is made visible before the load so the fetched image shows. Glide is given
        // the application context rather than the view's context.
        viewHolder.icon.setVisibility(View.VISIBLE);

        if (this.getContext() != null) {
            Glide
                    .with(this.getContext().getApplicationContext())
                    .load(url)
                    .into(viewHolder.icon);
        }
    }

    public void setText(String text) {
        viewHolder.label.setText(text);
        // Gravity is reapplied on every call, so the text is centred whatever the layout set.
        viewHolder.label.setGravity(Gravity.CENTER);
    }

    /**
     * Maps the generated binding fields to the names the setters use.
     */
    public static class ButtonViews {
        ImageView icon;
        TextView label;
        LinearLayout container;

        public ButtonViews(ButtonHappyViewBinding viewBinding) {
            container = viewBinding.rootLayout;
            icon = viewBinding.image;
            label = viewBinding.text;
        }
    }
}
