/*
 * Shows search results as an expandable list of titled groups, where each group's children come
 * from a map keyed by group position. The group title picks a handler from
 * SearchResultHandlerRegistry. That same handler fills each child row through ChildViewHolder and
 * also opens a row when dispatchClick is called. Group headers are inflated once and recycled
 * through a tagged GroupViewHolder, while child rows are inflated anew on every call.
 */
package com.valtevel.woworker.ui.search.results;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;

import com.valtevel.woworker.binding.GroupSearchBinding;
import com.valtevel.woworker.binding.SearchGeneralBinding;
import com.valtevel.woworker.customviews.TextViewCF;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GroupedResultsAdapter extends BaseExpandableListAdapter {

    /**
     * Holds the title view of a group header so getGroupView can skip the binding lookup when
     * convertView is reused.
     */
    public static class GroupViewHolder {
        TextViewCF titleView;
        public GroupViewHolder(GroupSearchBinding binding) {
            titleView = binding.titleText;
        }
    }

    /**
     * Exposes a child row's views to result handlers; the binding's dateText is stored as
     * subtitleView and descriptionText as detailView.
     */
    public static class ChildViewHolder {
        public ImageView thumbnail;
        public CircleImageView avatar;
        public TextViewCF nameView;
        public TextViewCF detailView;
        public TextViewCF subtitleView;

        public ChildViewHolder(SearchGeneralBinding binding) {
            thumbnail = binding.imageView;
            avatar = binding.avatarImage;
            nameView = binding.titleText;
            subtitleView = binding.dateText;
            detailView = binding.descriptionText;
        }
    }

    private final image.loading.AvatarImageLoader imageLoader;
    private final SearchResultHandlerRegistry sectionManager;
    private Context context;
    private List<String> groups;
    /**
     * Keyed by group position, and each value must be an ArrayList because getChild and
     * getChildrenCount cast it, so a missing key or another value type fails at runtime.
     */
    private HashMap<Integer, Object> childrenByGroup;

    public GroupedResultsAdapter(Activity context, List<String> groups, HashMap<Integer, Object> childrenByGroup) {
        this.context = context;
        this.groups = groups;
        this.childrenByGroup = childrenByGroup;
        // Created once per adapter and passed to every handler's bindView call.
        this.imageLoader = new image.loading.AvatarImageLoader(this.context);
        this.sectionManager = new SearchResultHandlerRegistry(context);
    }

    /**
     * The row is passed to the click handler chosen by the group's header title.
     */
    public void dispatchClick(int groupPosition, Object child) {
        // The handler is looked up by the same title that getChildView uses, so a row is opened by
        // the handler that drew it.
        String header = (String) getGroup(groupPosition);
        sectionManager.getHandler(header).openResult(child);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return ((ArrayList) childrenByGroup.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which matches hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final Object child = getChild(groupPosition, childPosition);
        String groupName = (String) getGroup(groupPosition);

        SearchGeneralBinding binding;
        // A new binding is inflated on each call and convertView is ignored, so every row starts
        // from fresh views before its handler binds it; the inflater is the system service named
        // by the string from f.b.a.a_2.a, cast to LayoutInflater.
        binding = SearchGeneralBinding.inflate((LayoutInflater) this.context.getSystemService(f.b.a.a_2.a(-308528040568860L)), parent, false);

        View rowView = binding.getRoot();
        GroupedResultsAdapter.ChildViewHolder holder = new GroupedResultsAdapter.ChildViewHolder(binding);
        rowView.setTag(holder);
        // The handler chosen by group title fills the holder from the child object, using the
        // shared image loader.
        this.sectionManager.getHandler(groupName).bindView(child, holder, this.imageLoader);

        return rowView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return ((ArrayList) childrenByGroup.get(groupPosition)).size();

    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        String headerTitle = (String) getGroup(groupPosition);
        // A header view is inflated only when nothing is offered for reuse; otherwise the holder
        // stored in its tag is taken back.
        if (convertView == null) {
            GroupSearchBinding binding = GroupSearchBinding.inflate((LayoutInflater) context.getSystemService(f.b.a.a_2.a(-308596760045596L)), parent, false);
            convertView = binding.getRoot();
            holder = new GroupViewHolder(binding);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        holder.titleView.setText(headerTitle);
        // A header whose title equals the fixed string from f.b.a.a_2.a is hidden; the else branch
        // restores visibility because a recycled header may have been hidden for another group.
        if(f.b.a.a_2.a(-308665479522332L).equals(headerTitle)) {
            holder.titleView.setVisibility(View.GONE);
        } else {
            holder.titleView.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the list deliver child clicks to its OnChildClickListener.
        return true;
    }
}
