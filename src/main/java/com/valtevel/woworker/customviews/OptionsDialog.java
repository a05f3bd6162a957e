/*
 * Shows a list of tappable options in a dialog anchored to the bottom of the screen and reports
 * the tapped option to a listener. The outer class wraps a private Dialog subclass and forwards
 * every call to it. Headers and rows are TextViews appended to a vertical LinearLayout inside a
 * ScrollView, so the order of addHeader and setItems calls is the display order. Each row carries
 * its OptionItem as its tag, so a click maps straight back to the item. The listener's return
 * value decides whether the dialog closes.
 */
package com.valtevel.woworker.customviews;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.cristianlay.celeste.R;

import java.util.ArrayList;
import java.util.List;

public class OptionsDialog {

    /**
     * Return true to dismiss the dialog after the click; return false to leave it open.
     */
    public interface OptionSelectedListener {
        boolean onOptionSelected(OptionItem item);
    }

    /**
     * Created once in the constructor; every public method of the outer class delegates to it.
     */
    private BottomOptionsDialog dialog;

    public OptionsDialog(Context context) {
        dialog = new BottomOptionsDialog(context);
    }

    private class BottomOptionsDialog extends Dialog implements View.OnClickListener {

        private LinearLayout container;
        private List<OptionItem> items = new ArrayList<>();
        /**
         * Icon edge and padding in pixels, from dimension resources. Field initializers run right
         * after super(context), so getContext works here and padding is ready when the constructor
         * body uses it.
         */
        private int iconSize = getContext().getResources().getDimensionPixelSize(R.dimen.dimen_22_dp);
        private int padding = getContext().getResources().getDimensionPixelSize(R.dimen.dimen_8_dp);
        private OptionSelectedListener listener;

        public BottomOptionsDialog(Context context) {
            super(context);
            // One params object serves both the container and the content view: full width, height
            // wrapping the content.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            container = new LinearLayout(getContext());
            container.setLayoutParams(layoutParams);
            container.setBackgroundColor(Color.WHITE);
            container.setOrientation(LinearLayout.VERTICAL);
            container.setPadding(0, padding, 0, padding);
            ScrollView scroll = new ScrollView(getContext());
            scroll.addView(container);
            // Must come before setContentView, because requesting a window feature after content
            // is set throws.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(scroll, layoutParams);
            setCancelable(true);
            setCanceledOnTouchOutside(true);
            getWindow().setGravity(Gravity.BOTTOM);
            // A transparent window background drops the default dialog frame, so only the white
            // container shows; full width lets it span the bottom edge.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        }

        private Drawable scaleIcon(Drawable icon) {
            if (icon != null) {
                // Precondition: a non-null icon must be a BitmapDrawable, or this cast throws.
                Bitmap bitmap = ((BitmapDrawable) icon).getBitmap();
                Drawable d = new BitmapDrawable(getContext().getResources(), Bitmap.createScaledBitmap(bitmap, iconSize, iconSize, true));
                // Drawing from a new constant-state copy and mutating it keeps the tint from
                // reaching other drawables that share the same state.
                Drawable wrapped = DrawableCompat.wrap(d.getConstantState() != null ? d.getConstantState().newDrawable() : d).mutate();
                DrawableCompat.setTint(wrapped, ThemeColors.getTintColor(getContext()));
                return wrapped;
            }
            return null;
        }

        public void addItem(OptionItem item) {

            // Row height is the icon plus padding above and below. With a 22 dp icon and 8 dp
            // padding that is 22 + 8 + 8 = 38 dp.
            int itemHeight = iconSize + padding + padding;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
            // These margins are raw pixels, not dp.
            layoutParams.leftMargin = 10;
            layoutParams.rightMargin = 10;
            layoutParams.topMargin = 10;
            layoutParams.bottomMargin = 10;
            TextView row = new TextView(getContext());
            row.setId(item.getId());
            row.setLayoutParams(layoutParams);
            row.setMaxLines(1);
            row.setEllipsize(TextUtils.TruncateAt.END);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setText(item.getText());
            row.setTypeface(Typeface.DEFAULT_BOLD);
            // Every row shares the dialog as its click listener; onClick tells rows apart by their
            // tag.
            row.setOnClickListener(this);
            row.setTextColor(getContext().getResources().getColor(R.color.text_normal));
            TypedValue outValue = new TypedValue();
            // Resolves the theme's selectable background so rows show the platform's touch
            // feedback.
            getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
            row.setBackgroundResource(outValue.resourceId);

            if (item.getIcon() != null) {
                row.setCompoundDrawablesWithIntrinsicBounds(scaleIcon(item.getIcon()), null, null, null);
                row.setCompoundDrawablePadding(padding);
                row.setPadding(padding, padding, padding, padding);
            } else {
                // Rows with an icon start their text at padding + icon + drawable padding, which
                // is 8 + 22 + 8 = 38 dp, the same as itemHeight. Using itemHeight as start padding
                // here lines up text in rows without an icon.
                row.setPadding(itemHeight, padding, padding, padding);
            }

            row.setTag(item);
            // The one-argument setTextSize uses sp units.
            row.setTextSize(14);
            container.addView(row);

        }

        public void setItems(List<OptionItem> items) {
            this.items.clear();
            this.items.addAll(items);
            for (OptionItem item : this.items) {
                addItem(item);
            }
        }

        public void setListener(OptionSelectedListener listener) {
            this.listener = listener;
        }

        public void addHeader(String title) {
            // The header indent adds 16 dp to the row padding, for example 8 + 16 = 24 dp.
            int startPadding = padding + getContext().getResources().getDimensionPixelSize(R.dimen.dimen_16_dp);

            TextView header = new TextView(getContext());
            header.setText(title);
            header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            header.setPadding(startPadding, padding, padding, padding);
            container.addView(header);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // The tag is the OptionItem set in addItem. With no listener, a click does nothing
                // and the dialog stays open.
                if (listener.onOptionSelected((OptionItem) v.getTag())) {
                    dismiss();
                }
            }
        }

    }


    public void setItems(List<OptionItem> items) {
        dialog.setItems(items);
    }

    public void setCancelable(boolean isCancelable) {
        dialog.setCancelable(isCancelable);
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    public void setListener(OptionSelectedListener listener) {
        dialog.setListener(listener);
    }

    public void show() {
        dialog.show();
    }

    public void addHeader(String header) {
        dialog.addHeader(header);
    }

}
