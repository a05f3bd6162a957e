/*
 * Feeds an ExpandableListView in which each group is an EvaluationHeader and its children are the
 * Period list stored for that header in a map. The headers list fixes the group order, and the map
 * supplies the children by header key. Every header in the list therefore needs a map entry,
 * because getChild and getChildrenCount use the lookup result directly. Rows are recycled through
 * holders kept in the view tag. updateData swaps both structures at once and notifies the list.
 */
package com.valtevel.woworker.ui.profile.evaluations.evaluations_group;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.EvaluationHeader;
import com.valtevel.woworker.beans.Period;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.utils.DateUtils;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.DimenUtils;

import protection.strings.decoder.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;

public class EvaluationsGroupAdapter extends BaseExpandableListAdapter {

    /**
     * Used for the layout inflater, color resources and opening help URLs.
     */
    private Activity activity;
    private ArrayList<EvaluationHeader> headers;
    private HashMap<EvaluationHeader, ArrayList<Period>> periodsByHeader;

    public EvaluationsGroupAdapter(Activity activity, ArrayList<EvaluationHeader> headers, HashMap<EvaluationHeader, ArrayList<Period>> periodsByHeader) {
        this.activity = activity;
        this.headers = headers;
        this.periodsByHeader = periodsByHeader;
    }

    /**
     * Stores the given references as they are. The presenter builds new ones on each load, then
     * calls this and finally re-expands the groups.
     */
    public void updateData(ArrayList<EvaluationHeader> headers, HashMap<EvaluationHeader, ArrayList<Period>> periodsByHeader) {
        this.headers = headers;
        this.periodsByHeader = periodsByHeader;

        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The key is the header object at groupPosition. A header without a map entry makes this
        // throw a NullPointerException.
        return periodsByHeader.get(headers.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions. Because hasStableIds returns false, the list does not rely on
        // them across data changes.
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        Period period = (Period) getChild(groupPosition, childPosition);

        ChildViewHolder holder;

        // A new row is inflated and gets a holder stored in its tag; a recycled row reuses the
        // holder from its tag.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) activity
                    .getSystemService(StringDecoder.decode(-257834541574172L));
            convertView = inflater.inflate(R.layout.item_evaluation_group, null);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        holder.period.setText(period.getTitle());
        // Each line is a translated template, filled in through CommonUtils.replaceOrDefault with
        // a number turned into a string.
        holder.unfinishedEvaluations.setText(CommonUtils.replaceOrDefault(StringUtils.translate(StringDecoder.decode(-257903261050908L)), String.valueOf(period.getUnfinishedEvaluations())));
        // Line shape: filled template, then a separator, the objectives start date, a separator
        // and the objectives end date. Each date is converted by DateUtils.reformatDate from one
        // pattern to another.
        holder.editingDate.setText(CommonUtils.replaceOrDefault(StringUtils.translate(StringDecoder.decode(-258002045298716L)), String.valueOf(period.getUnfinishedEvaluations())) +
                StringDecoder.decode(-258036405037084L) + DateUtils.reformatDate(period.getDateStartObjectives(), StringDecoder.decode(-258049289938972L), StringDecoder.decode(-258096534579228L)) +
                StringDecoder.decode(-258143779219484L) + DateUtils.reformatDate(period.getDateFinishObjectives(), StringDecoder.decode(-258160959088668L), StringDecoder.decode(-258208203728924L)));
        // Same shape as the editing line, but with the result start and end dates.
        holder.evaluatingDate.setText(CommonUtils.replaceOrDefault(StringUtils.translate(StringDecoder.decode(-258255448369180L)), String.valueOf(period.getUnfinishedEvaluations())) +
                StringDecoder.decode(-258332757780508L) + DateUtils.reformatDate(period.getDateStartResult(), StringDecoder.decode(-258345642682396L), StringDecoder.decode(-258392887322652L)) +
                StringDecoder.decode(-258440131962908L) + DateUtils.reformatDate(period.getDateFinishResult(), StringDecoder.decode(-258457311832092L), StringDecoder.decode(-258504556472348L)));
        holder.next.setColorFilter(activity.getResources().getColor(R.color.black30), PorterDuff.Mode.SRC_ATOP);

        // States 0 to 9 each set a translated label and a color. States 3 and 7 share a color, as
        // do 5 and 8, and 4 and 9. Any other value leaves the status text and color as the reused
        // row last had them.
        switch (period.getState()) {
            case 0:
                holder.status.setText(StringUtils.translate(StringDecoder.decode(-258551801112604L)));
                holder.status.setTextColor(activity.getResources().getColor(R.color.blue));
                break;

            case 1:
                holder.status.setText(StringUtils.translate(StringDecoder.decode(-258586160850972L)));
                holder.status.setTextColor(activity.getResources().getColor(R.color.turquoise));
                break;

            case 2:
                holder.status.setText(StringUtils.translate(StringDecoder.decode(-258659175295004L)));
                holder.status.setTextColor(activity.getResources().getColor(R.color.orange));
                break;

            case 3:
                holder.status.setText(StringUtils.translate(StringDecoder.decode(-258740779673628L)));
                holder.status.setTextColor(activity.getResources().getColor(R.color.my_evaluations_1));
                break;

            case 4:
                holder.status.setText(StringUtils.translate(StringDecoder.decode(-258822384052252L)));
                holder.status.setTextColor(activity.getResources().getColor(R.color.green));
                break;

            case 5:
                holder.status.setText(StringUtils.translate(StringDecoder.decode(-258861038757916L)));
                holder.status.setTextColor(activity.getResources().getColor(R.color.red));
                break;

            case 6:
                holder.status.setText(StringUtils.translate(StringDecoder.decode(-258903988430876L)));
                holder.status.setTextColor(activity.getResources().getColor(R.color.pink));
                break;

            case 7:
                holder.status.setText(StringUtils.translate(StringDecoder.decode(-258934053201948L)));
                holder.status.setTextColor(activity.getResources().getColor(R.color.my_evaluations_1));
                break;

            case 8:
                holder.status.setText(StringUtils.translate(StringDecoder.decode(-258998477711388L)));
                holder.status.setTextColor(activity.getResources().getColor(R.color.red));
                break;

            case 9:
                holder.status.setText(StringUtils.translate(StringDecoder.decode(-259088672024604L)));
                holder.status.setTextColor(activity.getResources().getColor(R.color.green));
                break;

            default:
                break;
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Same header-to-periods lookup as getChild, so it has the same need for a map entry.
        return periodsByHeader.get(headers.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return headers.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return headers.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        final EvaluationHeader header = (EvaluationHeader) getGroup(groupPosition);

        GroupViewHolder holder;
        if (convertView == null) {
            // Group rows take their inflater from the parent's context, while child rows get
            // theirs from the activity's system service.
            LayoutInflater inf = LayoutInflater.from(parent.getContext());
            convertView = inf.inflate(R.layout.group_evaluations, null);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        // Capitalizes the first character and lowercases the rest, so "ANNUAL REVIEW" becomes
        // "Annual review". An empty title makes substring(0, 1) throw.
        String firstLetter = header.getTitle().substring(0, 1).toUpperCase();
        String restOfText = header.getTitle().substring(1).toLowerCase();
        String formatedText = firstLetter + restOfText;

        holder.title.setText(formatedText);

        // setTextSize(float) uses scaled pixels, so this is 17sp.
        holder.title.setTextSize(17.0f);

        // TextUtils.isEmpty treats null like "", so the icon is hidden when no help URL exists.
        if (TextUtils.isEmpty(header.getHelpDocumentUrl())) {
            holder.moreInfo.setVisibility(View.GONE);
        } else {
            holder.moreInfo.setColorFilter(activity.getResources().getColor(R.color.Grey_500), PorterDuff.Mode.SRC_ATOP);
            holder.moreInfo.setVisibility(View.VISIBLE);
            // The listener is set again on every bind, so a recycled row opens the URL of the
            // header it now shows.
            holder.moreInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DimenUtils.openUrl(activity, header.getHelpDocumentUrl());
                }
            });
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // false: ids are positions and change when updateData replaces the data.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Must be true so that child taps reach the activity's OnChildClickListener.
        return true;
    }

    /**
     * Holds a child row's views, found once when the row is inflated. The fields are
     * package-private so the binding class can assign them.
     */
    public class ChildViewHolder {

        @BindView(R.id.period) TextView period;
        @BindView(R.id.unfinished_evaluations) TextView unfinishedEvaluations;
        @BindView(R.id.editing_date) TextView editingDate;
        @BindView(R.id.evaluating_date) TextView evaluatingDate;
        @BindView(R.id.status) TextView status;
        @BindView(R.id.next) ImageView next;

        public ChildViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds a group row's title and help icon for reuse across binds.
     */
    public class GroupViewHolder {

        @BindView(butterknife.R.id.title) TextViewCF title;
        @BindView(R.id.more_info) ImageView moreInfo;

        public GroupViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
