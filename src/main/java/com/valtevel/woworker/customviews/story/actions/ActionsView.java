/*
 * Lays out a row of tappable text labels with optional tinted icons inside a RelativeLayout.
 * setItems turns each non-null ActionItem into a TextView and appends it. createItemView chains
 * each new view to the right of the current last child by view id, except one id that is pinned to
 * the parent's right edge. ActionItem is an immutable holder for the id, icons, label, colour and
 * click listener.
 */
package com.valtevel.woworker.customviews.story.actions;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.utils.DimenUtils;

import java.util.ArrayList;

public class ActionsView extends RelativeLayout {

    public ActionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private TextView createItemView(ActionItem item) {
        TextView itemText = new TextView(getContext());
        // RIGHT_OF rules find the previous view by this id, so item ids have to be distinct for
        // the chain to resolve.
        itemText.setId(item.getId());
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        itemText.setPadding(0, DimenUtils.dpToPx(5), DimenUtils.dpToPx(5), DimenUtils.dpToPx(5));
        itemText.setMinWidth(DimenUtils.dpToPx(55));
        itemText.setGravity(Gravity.CENTER_VERTICAL);
        // Applied before setItems sets the text colour, so the item colour overrides the style's.
        itemText.setTextAppearance(getContext(), R.style.TextSmall);
        Drawable drawable = null;
        // A resource id of 0 means no icon on that side.
        if(item.getIconRes() != 0){
            drawable = getResources().getDrawable(item.getIconRes());
            // mutate() gives this drawable its own state, so tinting it leaves other uses of the
            // same resource unchanged.
            drawable.mutate().setColorFilter(item.getColor(), PorterDuff.Mode.SRC_ATOP);
        }
        Drawable drawableEnd = null;
        if(item.getSecondaryIconRes() != 0){
            drawableEnd = getResources().getDrawable(item.getSecondaryIconRes());
            drawableEnd.mutate().setColorFilter(item.getColor(), PorterDuff.Mode.SRC_ATOP);
        }
        // Icons go at the start and end only; top and bottom stay empty.
        itemText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, drawableEnd, null);
        int lastChildIndex = getChildCount();
        // The item with this id is pinned to the right edge; the others follow the previous child
        if(item.getId() == 1856437){
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        }
        else if(lastChildIndex > 0) {
            params.addRule(RelativeLayout.RIGHT_OF, getChildAt(lastChildIndex - 1).getId());
            params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        }
        itemText.setLayoutParams(params);
        return itemText;
    }

    /**
     * Views are appended after any existing children and nothing is removed first, so calling this
     * twice doubles the row.
     */
    public void setItems(ArrayList<ActionItem> items){
        for(ActionItem item : items){
            if(item != null){
                TextView itemText = createItemView(item);
                itemText.setText(item.getText());
                itemText.setTextColor(item.getColor());
                itemText.setOnClickListener(item.getClickListener());
                addView(itemText);
            }
        }
    }

    /**
     * The single colour tints both icons and, through setItems, the label text.
     */
    public static class ActionItem {
        private final int id;
        private final int iconRes;
        private final int secondaryIconRes;
        private final String label;
        private final int color;
        private final OnClickListener clickListener;

        public ActionItem(int id, int iconRes, int secondaryIconRes, String label, int color, OnClickListener clickListener){
            this.id = id;
            this.iconRes = iconRes;
            this.secondaryIconRes = secondaryIconRes;
            this.label = label;
            this.color = color;
            this.clickListener = clickListener;
        }

        public int getColor() {
            return color;
        }

        public int getIconRes() {
            return iconRes;
        }

        public int getSecondaryIconRes() {
            return secondaryIconRes;
        }

        public int getId() {
            return id;
        }

        public OnClickListener getClickListener() {
            return clickListener;
        }

        public String getText() {
            return label;
        }
    }
}
