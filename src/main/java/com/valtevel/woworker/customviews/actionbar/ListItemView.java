/*
 * An action-bar header view with an icon, title, subtitle and an availability indicator. Once
 * bound to a session, each tap builds a fresh list of menu entries and passes it to an
 * OnItemClickListener. The list starts with the session's company areas, adds external content
 * whose scroll value is 1, and is sorted with PriorityComparator. If the list qualifies, an
 * optional home entry is put first. Optional network, groups, conversations, events and surveys
 * entries are then appended in that fixed order.
 */
package com.valtevel.woworker.customviews.actionbar;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.ExternalContent;
import com.valtevel.woworker.binding.ActionBarLayoutLeftBinding;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.ui.wall.priority.PriorityComparator;
import com.valtevel.woworker.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Collections;

public class ListItemView extends LinearLayout {

    /**
     * Inflated with attachToRoot set to true, so the layout's children live directly inside this
     * LinearLayout.
     */
    private final ActionBarLayoutLeftBinding binding;
    private final image.loading.AvatarImageLoader imageLoader;

    public ListItemView(Context context) {
        super(context);
        binding = ActionBarLayoutLeftBinding.inflate(LayoutInflater.from(context), this, true);
        // Only setIcon(String) uses this loader; setIcon(Drawable) bypasses it.
        imageLoader = new image.loading.AvatarImageLoader(context);
    }

    /**
     * The list mixes CompanyArea and ExternalContent objects, so receivers must check element
     * types.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, ArrayList<Object> items);
    }

    //<editor-fold desc="Adding new menu items code functions">
    private void addIfEnabled(ArrayList<Object> items, boolean condition, CompanyArea item) {
        if (condition) {
            items.add(item);
        }
    }

    /**
     * The ArrayList copy constructor builds a new list, so later additions do not alter the
     * company's own area collection; getAreas must not return null, since that constructor throws
     * on null.
     */
    private ArrayList<Object> buildItems(SessionResponse session) {
        // first gather company-sections
        ArrayList<Object> items = new ArrayList<>(
            session.getCompany().getAreas()
        );

        // now gather external content
        if (session.hasExternalContent()) {
            for (ExternalContent content : session.getCompany().getExternalContent()) {
                // Only external content with scroll value 1 is offered; any other value is
                // skipped.
                if (content.getScroll() == 1) {
                    items.add(content);
                }
            }
        }

        // finally priority sort
        Collections.sort(items, new PriorityComparator());
        // Sorting happens before the fixed entries are added, so home stays at index 0 and the
        // other fixed entries stay at the end, outside the priority order.
        return items;
    }

    private void dispatchItemClick(SessionResponse session, OnItemClickListener listener, View view) {
        ArrayList<Object> items = buildItems(session);
        // Two or more items always qualify. Exactly one qualifies only when interactive mode is
        // enabled, and zero never does. For example, one area with interactive disabled makes the
        // tap do nothing.
        boolean hasItems = (items.size() > 1) || (items.size() > 0 && session.getConfig().isInteractiveEnabled());
        if (hasItems) {
            // add Home if it is available
            if (session.hasPersonalSection()) {
                // Inserted at index 0 so home precedes the sorted items.
                items.add(0, CommonUtils.createHomeArea(session.getCompany().getHomeIcon()));
            }

            // add network
            addIfEnabled(items, session.isPersonalWallAvailable(), CommonUtils.createNetworkArea());

            // add group tab
            addIfEnabled(items, session.isPersonalGroupTabVisible(), CommonUtils.createGroupsArea());

            // add chat tab
            addIfEnabled(items, session.isChatTabVisible(), CommonUtils.createConversationsArea());

            // add event tab
            addIfEnabled(items, session.getCompany().hasEvent(), CommonUtils.createEventsArea());

            //add survey tab
            addIfEnabled(items, session.getCompany().hasSurveys(), CommonUtils.createSurveysArea());

            // dispatch open-menu
            listener.onItemClick(view, items);
        }
    }
    //</editor-fold>

    //<editor-fold desc="Binding public functions">
    public void bind(SessionResponse session, OnItemClickListener listener) {
        // Replaces any earlier click listener. The session and listener are captured, and the list
        // is rebuilt on every tap.
        setOnClickListener(view -> dispatchItemClick(session, listener, view));
    }

    /**
     * The same ImageView whose visibility setIconUserAvailabilityVisibility toggles.
     */
    public ImageView getUserAvailabilityView() {
        return binding.action;
    }
    //</editor-fold>

    //<editor-fold desc="Public API for title view">
    public void setIcon(Drawable drawable) {
        binding.icon.setImageDrawable(drawable);
    }

    public void setIconColor(int color) {
        // A color of 0 clears the tint instead of applying a fully transparent one.
        if (color != 0) {
            binding.icon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        } else {
            binding.icon.setColorFilter(null);
        }
    }

    public void setIconUserAvailabilityVisibility(boolean visible) {
        if (visible) {
            binding.action.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the indicator gives up its layout space.
            binding.action.setVisibility(View.GONE);
        }
    }


    public void setSubtitle(String subtitle) {
        binding.subtitle.setText(subtitle);
    }

    public void setSubtitleVisibility(boolean visible) {
        if (visible) {
            binding.subtitle.setVisibility(View.VISIBLE);
        } else {
            binding.subtitle.setVisibility(View.GONE);
        }
    }

    public void setTitle(String title) {
        binding.title.setText(title);
    }

    public void setIcon(String iconUrl) {
        // The shared loader is re-pointed at the icon before each load.
        imageLoader.setImageView(binding.icon);
        imageLoader.load(iconUrl, true, true);
    }

    public View getView() {
        return this;
    }
    //</editor-fold>
}
