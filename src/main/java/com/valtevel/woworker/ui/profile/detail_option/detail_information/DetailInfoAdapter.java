/*
 * Feeds an expandable list with profile information, where each group is a UserInfoParent from
 * groups and its children are the UserInfo items mapped to it in childrenByGroup. Group rows show
 * a capitalised title. Child rows show a Glide-loaded icon, the styled title/value text from
 * buildInfoText, an optional link or document icon, an edit icon when editing is allowed, and a
 * verification badge for verifiable emails and phones. Both row kinds reuse inflated views through
 * holders stored as view tags, and updateData swaps the list and the map together before
 * refreshing.
 */
package com.valtevel.woworker.ui.profile.detail_option.detail_information;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.beans.UserInfoParent;
import com.valtevel.woworker.binding.GroupSearchBinding;
import com.valtevel.woworker.binding.ProfileInfoItemBinding;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.utils.ContactType;
import com.bumptech.glide.Glide;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.UrlUtils;
import strings.decoder.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;

public class DetailInfoAdapter extends BaseExpandableListAdapter {

    private final LayoutInflater inflater;
    private Context context;
    /**
     * Group order shown on screen; group positions index straight into this list.
     */
    private ArrayList<UserInfoParent> groups;
    /**
     * Children for each group, keyed by the same UserInfoParent objects held in groups; getChild
     * and getChildrenCount look a group up here with no fallback, so every group needs an entry.
     */
    private HashMap<UserInfoParent, ArrayList<UserInfo>> childrenByGroup;

    /**
     * When true, the edit icon stays hidden for every row regardless of item type.
     */
    private boolean readOnly;

    public DetailInfoAdapter(Context context, boolean readOnly, ArrayList<UserInfoParent> groups, HashMap<UserInfoParent, ArrayList<UserInfo>> childrenByGroup) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.readOnly = readOnly;
        this.groups = groups;
        this.childrenByGroup = childrenByGroup;
    }

    /**
     * Builds a two-span text: the title in the secondary colour at 0.7 relative size, then a
     * separator and the value at normal size. For title "Email" (length 5), the title spans run
     * from 0 to 5 and the value spans from 6 to the end.
     */
    private SpannableString buildInfoText(UserInfo info) {
        String value = info.getValueInfo();

        String title = info.getTitle();

        int valueColor = context.getResources().getColor(R.color.text_normal);

        // Hidden values get an extra localised suffix appended, and the whole value is drawn in
        // the secondary colour instead of the normal text colour.
        if (info.isHidden()) {
            value += StringDecoder.decode(-278536283940892L) + StringUtils.getString(StringDecoder.decode(-278549168842780L)) + StringDecoder.decode(-278579233613852L);

            valueColor = this.context.getResources().getColor(R.color.text_color_skill_validations);
        }

        SpannableString infoText = new SpannableString(title + StringDecoder.decode(-278587823548444L) + value);

        infoText.setSpan(new ForegroundColorSpan(this.context.getResources().getColor(R.color.text_color_skill_validations)), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Starts one character after the title so the first separator character is skipped.
        infoText.setSpan(new ForegroundColorSpan(valueColor), title.length() + 1, infoText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        infoText.setSpan(new RelativeSizeSpan(0.7f), 0, title.length(), 0); // set size
        infoText.setSpan(new RelativeSizeSpan(1f), title.length() + 1, infoText.length(), 0); // set size

        return infoText;
    }

    /**
     * Replaces both collections at once so group positions and child lookups stay consistent, then
     * asks the list to rebind every row.
     */
    public void updateData(ArrayList<UserInfoParent> groupData,
                           HashMap<UserInfoParent, ArrayList<UserInfo>> childData) {
        this.groups = groupData;
        this.childrenByGroup = childData;
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        UserInfoParent parent = groups.get(groupPosition);
        // Resolves the group first, then indexes into that group's children; both positions come
        // from the list view.
        return childrenByGroup.get(parent).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Uses the child position as its id; hasStableIds returns false, so these ids are not
        // expected to survive data changes.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean lastChild, View convertView, ViewGroup parent) {
        UserInfo info = (UserInfo) getChild(groupPosition, childPosition);
        ChildViewHolder holder;
        // A fresh row is inflated only when there is no recycled view; otherwise the holder saved
        // in the view's tag is reused, so every field below must be reset on each bind.
        if (convertView == null) {
            final ProfileInfoItemBinding binding = ProfileInfoItemBinding.inflate(inflater, parent, false);
            convertView = binding.getRoot();
            holder = new ChildViewHolder(binding);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        if (this.context != null) {

            // Loads through the application context, so the image request is not tied to the
            // activity's lifecycle.
            Glide.with(this.context.getApplicationContext())
                    .load(UrlUtils.format(info.getIcon(), StringDecoder.decode(-278411729889308L)))
                    .into(holder.icon);

            // The type icon, link icon and edit icon all share one tint colour.
            holder.icon.setColorFilter(this.context.getResources().getColor(R.color.profile_personal_data_1), PorterDuff.Mode.SRC_ATOP);
            holder.linkIcon.setColorFilter(this.context.getResources().getColor(R.color.profile_personal_data_1), PorterDuff.Mode.SRC_ATOP);
            holder.editIcon.setColorFilter(this.context.getResources().getColor(R.color.profile_personal_data_1), PorterDuff.Mode.SRC_ATOP);

            // A URL takes priority over a document: an item with both shows only the URL icon, and
            // GONE removes the icon's space when neither is set.
            if (!TextUtils.isEmpty(info.getUrl())) {
                holder.linkIcon.setVisibility(View.VISIBLE);
                holder.linkIcon.setImageDrawable(this.context.getDrawable(R.drawable.wallcell_icon_url));
            } else if (!TextUtils.isEmpty(info.getDocument_id()) || !TextUtils.isEmpty(info.getDocument_url())) {
                holder.linkIcon.setVisibility(View.VISIBLE);
                holder.linkIcon.setImageDrawable(this.context.getDrawable(R.drawable.wallcell_icon_document));
            } else {
                holder.linkIcon.setVisibility(View.GONE);
            }
        }

        // Editing needs a writable adapter and an item visible to the user, and then only the
        // listed contact types plus types 10 and 11 show the pencil.
        if (!readOnly && info.isVisibleToUser()) {
            if (info.getType() == ContactType.EMAIL || info.getType() == ContactType.PHONE ||
                    info.getType() == ContactType.TEXT || info.getType() == ContactType.NUMBER ||
                    info.getType() == ContactType.SELECTION || info.getType() == ContactType.MULTI_SELECTION ||
                    info.getType() == 10 || info.getType() == 11) {
                holder.editIcon.setVisibility(View.VISIBLE);
            } else {
                holder.editIcon.setVisibility(View.GONE);
            }
        } else {
            holder.editIcon.setVisibility(View.GONE);
        }

        final SpannableString infoText = buildInfoText(info);

        holder.valueView.setText(infoText);

        // The badge appears only for verifiable items whose type is email or phone; every other
        // row hides it.
        if (info.isVerifiable() && (info.getType() == ContactType.EMAIL || info.getType() == ContactType.PHONE)) {
            int backgroundColor;
            String status;
            Drawable iconState = null;
            if (info.isVerified()) {
                backgroundColor = this.context.getResources().getColor(R.color.info_survey);
                status = StringDecoder.decode(-278437499693084L) + StringUtils.getString(StringDecoder.decode(-278446089627676L));

                iconState = this.context.getDrawable(R.drawable.chatcell_icon_sent);
                // Only the verified state gets a check drawable, tinted white; the unverified
                // branch leaves iconState null, which clears any drawable left over from a
                // recycled row.
                iconState.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);

            } else {
                backgroundColor = this.context.getResources().getColor(R.color.survey_finished);
                status = StringUtils.getString(StringDecoder.decode(-278484744333340L));
            }

            holder.statusView.setVisibility(View.VISIBLE);
            // Tints the existing badge background rather than replacing it, which keeps its shape.
            holder.statusView.getBackground().setColorFilter(backgroundColor, PorterDuff.Mode.SRC_ATOP);
            holder.statusView.setText(status);
            holder.statusView.setCompoundDrawablesWithIntrinsicBounds(iconState, null, null, null);

        } else {
            holder.statusView.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        UserInfoParent parent = groups.get(groupPosition);
        // Returns the child count for the group's mapped list; an empty list gives an expanded
        // group with no rows.
        return childrenByGroup.get(parent).size();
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
        String groupTitle = ((UserInfoParent) getGroup(groupPosition)).getParentName();
        GroupViewHolder holder;
        if (convertView == null) {
            GroupSearchBinding groupSearchBinding = GroupSearchBinding.inflate(inflater, parent, false);
            convertView = groupSearchBinding.getRoot();

            holder = new GroupViewHolder(groupSearchBinding);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        if (!TextUtils.isEmpty(groupTitle)) {
            // Capitalises only the first letter and lower-cases the rest, so "pERSONAL DATA"
            // becomes "Personal data"; a one-letter title stays one upper-case letter.
            groupTitle = groupTitle.substring(0, 1).toUpperCase() + groupTitle.substring(1).toLowerCase();
        }
        holder.titleView.setText(groupTitle);
        // Size is in scaled pixels, the unit of setTextSize(float), and is applied on every bind.
        holder.titleView.setTextSize(17);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the activity's child click listener receive taps on every row.
        return true;
    }

    /**
     * Caches the five child-row views taken from the row binding.
     */
    public static class ChildViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextViewCF valueView;
        ImageView linkIcon;
        ImageView editIcon;

        TextView statusView;

        public ChildViewHolder(ProfileInfoItemBinding binding) {
            super(binding.getRoot());
            binding.getRoot();
            this.icon = binding.actionType;
            this.valueView = binding.actionText;
            this.linkIcon = binding.iconInfo;
            this.editIcon = binding.actionNext;
            this.statusView = binding.verified;
        }
    }

    /**
     * Caches the title view of a group row.
     */
    public class GroupViewHolder {

        TextViewCF titleView;

        public GroupViewHolder(GroupSearchBinding binding) {
            this.titleView = binding.titleText;
        }
    }

}
