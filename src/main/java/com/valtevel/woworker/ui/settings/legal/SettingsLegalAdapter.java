/*
 * Expandable list adapter for legal histories. Each group is one history, shown by its first
 * version's title and that version's first response, and its children are the LegalItem rows the
 * activity prepared. Both row kinds reuse convertView through a holder stored as the view tag.
 * Each row shows a date and an accepted or not-accepted status with a matching color, and gets the
 * single click listener supplied by the activity. The tapped row's LegalItem can be reached from a
 * tag, which is how the activity knows what was tapped.
 */
package com.valtevel.woworker.ui.settings.legal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.strings.decoder.StringDecoder;
import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.LegalHistory;
import com.valtevel.woworker.beans.LegalResponse;
import com.valtevel.woworker.binding.AdapterLegalItemBinding;
import com.valtevel.woworker.binding.LegalGroupBinding;
import com.valtevel.woworker.customviews.legal.LegalItem;
import com.valtevel.woworker.utils.DateUtils;
import com.valtevel.woworker.utils.StringResources;

import java.util.ArrayList;

public class SettingsLegalAdapter extends BaseExpandableListAdapter {
    private final Context context;
    /**
     * Indexed by group position, parallel to histories. The adapter holds the activity's lists by
     * reference.
     */
    private ArrayList<ArrayList<LegalItem>> childItems;
    private ArrayList<LegalHistory> histories;
    private final View.OnClickListener clickListener;

    public SettingsLegalAdapter(Context ctxt, ArrayList<LegalHistory> histories, ArrayList<ArrayList<LegalItem>> childItems,
                                View.OnClickListener clickListener) {

        this.context = ctxt;
        this.histories = histories;
        this.childItems = childItems;
        this.clickListener = clickListener;
    }


    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childItems.get(groupPosition).get(childPosition);
    }


    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {

        LegalItem child = (LegalItem) this.getChild(groupPosition, childPosition);
        View v = convertView;
        ChildViewHolder item;
        // A new row is inflated only when the list has none to recycle. Its holder is stored on
        // the root view so later calls can reuse it.
        if (v == null) {
            AdapterLegalItemBinding binding = AdapterLegalItemBinding
                    .inflate((LayoutInflater) context.getSystemService(StringDecoder.decode(-228963771410460L)), parent, false);
            v = binding.getRoot();
            item = new ChildViewHolder(binding);
            v.setTag(item);
        } else {
            item = (ChildViewHolder) v.getTag();
        }
        LegalResponse r = child.getResponse();
        item.date.setText(DateUtils.formatDateString(r.getDate(), StringDecoder.decode(-229032490887196L)));

        // Status comes from the response's accepted flag: 1 takes the accepted label and color,
        // and any other value takes the other pair.
        if (r.getAccepted() == 1) {
            item.status.setText(StringResources.getLocalized(StringDecoder.decode(-229118390233116L)));
            item.status.setTextColor(context.getResources().getColor(R.color.info_survey));
        } else {
            item.status.setText(StringResources.getLocalized(StringDecoder.decode(-229157044938780L)));
            item.status.setTextColor(context.getResources().getColor(R.color.survey_finished));
        }

        item.icon.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP);
        item.container.setOnClickListener(this.clickListener);
        // Set on every bind, because a recycled holder still points at the item it last showed.
        // The click handler reads it back.
        item.setTag(child);
        return v;

    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childItems.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return histories.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return histories.size();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are just positions, which matches hasStableIds returning false.
        return childPosition;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View v = convertView;
        LegalHistory item = (LegalHistory) getGroup(groupPosition);
        GroupViewHolder h;
        if (v == null) {
            LegalGroupBinding binding = LegalGroupBinding.inflate(
                    (LayoutInflater) context.getSystemService(StringDecoder.decode(-229217174480924L)), parent, false);
            v = binding.getRoot();
            h = new GroupViewHolder(binding);
            v.setTag(h);
        } else {
            h = (GroupViewHolder) v.getTag();
        }
        // Assumes every history has at least one version and that version at least one response.
        // The header shows versions[0] and its responses[0], the same item the activity drops from
        // the children.
        h.title.setText(item.getVersions().get(0).getTitle());
        LegalResponse r = item.getVersions().get(0).getResponses().get(0);
        h.date.setText(DateUtils.formatDateString(r.getDate(), StringDecoder.decode(-229285893957660L)));

        if (r.getAccepted() == 1) {
            h.status.setText(StringResources.getLocalized(StringDecoder.decode(-229371793303580L)));
            h.status.setTextColor(context.getResources().getColor(R.color.info_survey));
        } else {
            h.status.setText(StringResources.getLocalized(StringDecoder.decode(-229410448009244L)));
            h.status.setTextColor(context.getResources().getColor(R.color.survey_finished));
        }
        h.indicator.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP);

        // The arrow shows the collapse image while the group is expanded and the expand image
        // while it is collapsed.
        if (isExpanded) {
            h.arrow.setImageDrawable(context.getResources().getDrawable(R.drawable.profile_header_collapse));
        } else {
            h.arrow.setImageDrawable(context.getResources().getDrawable(R.drawable.profile_header_expand));
        }

        // A history whose only response is in the header has no children, so its arrow is hidden.
        if (getChildrenCount(groupPosition) == 0) {
            h.arrow.setVisibility(View.GONE);
        } else {
            h.arrow.setVisibility(View.VISIBLE);
        }
        h.container.setOnClickListener(this.clickListener);
        // A new LegalItem is made on each bind. The activity reads it from the container's tag
        // when the header is tapped.
        h.container.setTag(new LegalItem(item.getVersions().get(0), r));
        return v;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * The header layout embeds the same response row layout the children use, so its date, status,
     * indicator and click target come from responseLayout.
     */
    public static class GroupViewHolder {
        RelativeLayout container;
        TextView title;
        TextView date;
        TextView status;
        ImageView indicator;
        ImageView arrow;

        public GroupViewHolder(LegalGroupBinding binding) {
            binding.getRoot();
            this.title = binding.legalTitle;
            this.arrow = binding.expandIcon;
            AdapterLegalItemBinding baseItem = binding.responseLayout;
            this.container = baseItem.legalItem;
            this.date = baseItem.legalDate;
            this.status = baseItem.legalStatus;
            this.indicator = baseItem.legalArrow;
        }
    }

    public static class ChildViewHolder {
        RelativeLayout container;
        TextView date;
        TextView status;
        ImageView icon;
        /**
         * Separate from View tags. The activity unwraps it when the clicked view's tag is this
         * holder.
         */
        private Object tag;

        public ChildViewHolder(AdapterLegalItemBinding model) {
            model.getRoot();
            this.container = model.legalItem;
            this.date = model.legalDate;
            this.status = model.legalStatus;
            this.icon = model.legalArrow;
        }

        public Object getTag() {
            return tag;
        }

        public void setTag(Object tag) {
            this.tag = tag;
        }
    }
}
