/*
 * One tab cell: a RelativeLayout with a 28dp icon centred at the top and a 12sp title below it,
 * built from a TabInfo. select and deselect redraw both children from the TabInfo's current icons,
 * using the primary color or the default tab color, and record the state that isSelected reports.
 * setUnread updates the TabInfo and then replays whichever of select or deselect matches the
 * current state. This lets the icon switch to its unread variant without changing the selection.
 */
package com.valtevel.woworker.customviews.tabs;

import android.content.Context;
import android.graphics.PorterDuff;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.DimenUtils;

public class TabView extends RelativeLayout {

    private final TabInfo info;
    /**
     * isSelected reports this field rather than the selected state View keeps itself.
     */
    private boolean selected = false;

    // region Constructors

    public TabView(Context context, TabInfo info) {
        super(context);
        this.info = info;
        buildViews();
    }
    // endregion

    // region Private API

    private void addIcon() {
        ImageView iconImage = new ImageView(getContext());
        int iconDim = DimenUtils.dpToPx(28);
        LayoutParams lp = new LayoutParams(iconDim, iconDim);
        lp.addRule(CENTER_HORIZONTAL);
        iconImage.setLayoutParams(lp);
        // The fixed id lets the title be placed BELOW the icon and lets select and deselect find
        // it with findViewById inside this cell.
        iconImage.setId(59826566);
        iconImage.setImageDrawable(getResources().getDrawable(info.getIcon()));
        // At build time the icon is tinted with the tab text color, while deselect clears the
        // filter instead.
        iconImage.setColorFilter(getResources().getColor(R.color.tabs_text), PorterDuff.Mode.SRC_ATOP);
        addView(iconImage);
    }

    private void addTitle() {
        TextView title = new TextView(getContext());
        // The title has a fixed height of 18dp; only its width follows the text.
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, DimenUtils.dpToPx(18));
        lp.addRule(BELOW, 59826566);
        lp.addRule(CENTER_HORIZONTAL);
        title.setLayoutParams(lp);
        title.setId(59826567);
        title.setText(info.getTitle());
        title.setTextSize(12f);
        title.setTextColor(getResources().getColor(R.color.tabs_text));
        addView(title);
    }

    private void buildViews() {
        addIcon();
        addTitle();
    }
    // endregion

    // region Public API

    public void select() {
        selected = true;
        ImageView iconImage = findViewById(59826566);
        TextView title = findViewById(59826567);
        iconImage.setImageDrawable(getResources().getDrawable(info.getSelectedIcon()));
        // SRC_ATOP paints the primary color over the drawable's opaque pixels, keeping the icon's
        // shape.
        iconImage.setColorFilter(CommonUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
        title.setTextColor(CommonUtils.colorPrimary);
    }

    public void deselect() {
        selected = false;
        ImageView iconImage = findViewById(59826566);
        TextView title = findViewById(59826567);
        iconImage.setImageDrawable(getResources().getDrawable(info.getIcon()));
        iconImage.setColorFilter(null);
        title.setTextColor(getResources().getColor(R.color.tabs_text));
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    /**
     * The flag is stored in the shared TabInfo, so the redraw below picks the unread or normal
     * icon from it.
     */
    public void setUnread(boolean unread) {
        if (unread) {
            info.setUnread(true);
        } else {
            info.setUnread(false);
        }

        if (selected) {
            this.select();
        } else {
            this.deselect();
        }
    }
    // endregion
}
