/*
 * Feeds a RecyclerView from one list of intervals, where some entries are day headers, and appends
 * one footer row after the last entry. The view type picks a header, interval or footer holder,
 * and binding fills it. Interval rows show in and out times, the duration and incidence icons, and
 * their buttons open an IncidenceReminder dialog that shares the same host and edit listener. The
 * footer passes taps to clickListener unless loading is set. setLoading and addIntervals flip that
 * flag and rebind every row, and addIntervals and clearIntervals change the caller's list in
 * place.
 */
package com.valtevel.woworker.ui.working_hours.wh_detail.wh_detail_fragment.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.Interval;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.binding.ItemHeaderChatBinding;
import com.valtevel.woworker.binding.FooterRecyclerviewBinding;
import com.valtevel.woworker.binding.IntervalViewBinding;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.data.model.WorkingHours;
import com.valtevel.woworker.ui.incidence.IncidenceReminder;
import com.valtevel.woworker.ui.incidence.WorkingHoursListener;
import com.valtevel.woworker.utils.DateUtils;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The list operations come from IntervalsAdapterCallbacks, so a host can drive this adapter
 * through that interface alone.
 */
public class IntervalsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IntervalsAdapterCallbacks {

    /**
     * The three view-type values only need to differ from each other; onCreateViewHolder switches
     * on them.
     */
    private static final int INTERVAL_TYPE = 0x02;

    private static final int HEADER_TYPE = 0x01;

    private static final int FOOTER_TYPE = 0x03;

    /**
     * Click handlers cast this to Activity and BaseActivity, so it must be an Activity that
     * extends BaseActivity.
     */
    private Context context;

    /**
     * The caller's list is stored as given, not copied, so changes made through addIntervals and
     * clearIntervals are visible to the caller. Header entries and interval entries sit side by
     * side in it.
     */
    private ArrayList<Interval> intervals;

    /**
     * addIntervals can replace this. Binding reads allowDeferred and hideCurrentStatus from it,
     * and the auto-out tap reads allowEdition when the tap happens.
     */
    private WorkingHours config;

    private WorkingHoursListener editListener;

    private View.OnClickListener clickListener;

    /**
     * Blocks footer clicks and keeps the footer's text animation running while it is true.
     */
    private boolean loading = false;

    private SessionResponse host;

    /**
     * Only the row at adapter position 1 reads this flag.
     */
    private boolean editable;

    public IntervalsAdapter(Context context, SessionResponse host,
                            ArrayList<Interval> intervals,
                            WorkingHours config,
                            boolean editable,
                            WorkingHoursListener editListener,
                            View.OnClickListener clickListener) {
        this.context = context;
        this.host = host;
        this.intervals = intervals;
        this.config = config;
        this.editable = editable;
        this.editListener = editListener;
        this.clickListener = clickListener;
    }

    @Override
    public void setFooterClickListener(View.OnClickListener clickListener) {
        // Rebinding everything is what updates the footer, because its text depends on whether the
        // listener is null.
        this.clickListener = clickListener;
        this.notifyDataSetChanged();
    }

    @Override
    public void setLoading(boolean loading) {
        // A full rebind restarts the footer animation, or replaces the animated text with the idle
        // text.
        this.loading = loading;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The extra slot is the footer. An empty list still reports 1, so only the footer is
        // shown.
        return intervals.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer position equals intervals.size(), which is one past the end, so it gets null
        // instead of an out-of-range get.
        Interval interval = position < intervals.size() ? intervals.get(position) : null;

        if (interval != null && interval.isHeader()) {
            return HEADER_TYPE;
        }

        // This can only be the footer, because a list index can never equal the list size.
        if (position == intervals.size()) {
            return FOOTER_TYPE;
        }

        return INTERVAL_TYPE;
    }

    @Override
    public ArrayList<Interval> getIntervals() {
        // Returns the live list rather than a copy.
        return intervals;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            String date;

            // Parses the header's day string. A day that is today gets a fixed localized label,
            // and any other day is reformatted from one pattern to another.
            if (DateUtils.isTodayDate(DateUtils.parseDateWithFormat(intervals.get(position).getDay(), f.b.a.a_2.a(-304318972618780L)))) {
                date = StringUtils.getString(f.b.a.a_2.a(-304366217259036L));
            } else {
                date = DateUtils.reformatDate(intervals.get(position).getDay(), f.b.a.a_2.a(-304391987062812L), f.b.a.a_2.a(-304439231703068L));
            }

            // Upper-cases the first character, so the date string must not be empty, since
            // substring(0, 1) throws on an empty string.
            date = date.substring(0, 1).toUpperCase() + date.substring(1);
            headerViewHolder.titleView.setText(date);

        } else if (holder instanceof IntervalViewHolder) {
            IntervalViewHolder viewHolder = (IntervalViewHolder) holder;
            Interval interval = intervals.get(position);

            // Only the item at adapter position 1 can show the action button, and only when
            // editable is set. Every other row hides it.
            if (position == 1) {
                if (editable) {
                    // hideInterval hides just the row's content. The action button below stays
                    // visible.
                    if (interval.isHideInterval()) {
                        viewHolder.container.setVisibility(View.GONE);
                    } else {
                        viewHolder.container.setVisibility(View.VISIBLE);
                    }
                    viewHolder.actionLayout.setVisibility(View.VISIBLE);
                    // Tints the button background with the app's primary colour.
                    viewHolder.actionLayout.getBackground().setColorFilter(CommonUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
                    viewHolder.actionLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            IncidenceReminder ir = new IncidenceReminder((Activity) context, host, null, editListener);
                            ir.showIncidenceDialog(0, 0, null);
                        }
                    });

                    // A duration of 0 marks an open interval. An open interval shows the "out"
                    // image and its text, and a closed one shows the "in" image.
                    if (interval.getDuration() == 0) {
                        viewHolder.statusIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.wh_button_out));
                        viewHolder.statusIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                        viewHolder.statusText.setText(StringUtils.getString(f.b.a.a_2.a(-304512246147100L)));
                    } else {
                        viewHolder.statusIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.wh_button_in));
                        viewHolder.statusIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                        viewHolder.statusText.setText(StringUtils.getString(f.b.a.a_2.a(-304593850525724L)));
                    }
                } else {
                    viewHolder.container.setVisibility(View.VISIBLE);
                    viewHolder.actionLayout.setVisibility(View.GONE);
                }
            } else {
                // Holders are recycled, so rows at other positions reset visibility and drop the
                // click listener a recycled position-1 holder may still carry.
                viewHolder.container.setVisibility(View.VISIBLE);
                viewHolder.actionLayout.setVisibility(View.GONE);
                viewHolder.actionLayout.setOnClickListener(null);
            }

            // Deferred edit buttons
            if (interval.isAllowEdit() && config.getConfig().getAllowDeferred() == 1) {
                // Both buttons need the interval's allowEdit and allowDeferred == 1. An open
                // interval (duration 0) shows deferOutButton and a closed one shows deferInButton.
                // Either one opens the dialog in mode 2 with this interval's id.
                if (interval.getDuration() == 0) {
                    viewHolder.deferOutButton.setVisibility(View.VISIBLE);
                    viewHolder.deferOutButton.setColorFilter(CommonUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
                    viewHolder.deferOutButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            IncidenceReminder ir = new IncidenceReminder((Activity) context, host, null, editListener);
                            // The lambda captures the interval from this bind, so a tap always
                            // refers to the row as it was last bound.
                            ir.showIncidenceDialog(0, 2, interval.getId());
                        }
                    });
                    viewHolder.deferInButton.setVisibility(View.GONE);
                } else {
                    viewHolder.deferInButton.setVisibility(View.VISIBLE);
                    viewHolder.deferInButton.setColorFilter(CommonUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
                    viewHolder.deferInButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            IncidenceReminder ir = new IncidenceReminder((Activity) context, host, null, editListener);
                            ir.showIncidenceDialog(0, 2, interval.getId());
                        }
                    });
                    viewHolder.deferOutButton.setVisibility(View.GONE);
                }
            } else {
                // Both defer buttons are hidden so a recycled holder does not keep them from an
                // earlier row.
                viewHolder.deferOutButton.setVisibility(View.GONE);
                viewHolder.deferInButton.setVisibility(View.GONE);
            }

            // Incidence out icon
            if (interval.getIncidenceOut() != null) {
                // Has incidence out
                viewHolder.incidenceOutIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.wh_icon_incidence));
                // An out incidence is tinted red, and tapping it shows the incidence name with its
                // comment.
                viewHolder.incidenceOutIcon.setColorFilter(context.getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
                viewHolder.incidenceOutIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Used only when the comment is empty: two fixed pieces around a localized
                        // string.
                        String defaultMsg = f.b.a.a_2.a(-303752036935708L) +
                                StringUtils.getString(f.b.a.a_2.a(-303760626870300L)) +
                                f.b.a.a_2.a(-303855116150812L);
                        String message = TextUtils.isEmpty(interval.getIncidenceOut().getComment()) ?
                                defaultMsg : interval.getIncidenceOut().getComment();
                        DialogUtils.showMessageDialog(((BaseActivity) IntervalsAdapter.this.context), interval.getIncidenceOut().getName(), message);
                    }
                });
            } else {
                // Doesn't have incidence out
                viewHolder.incidenceOutIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.wh_button_out));
                // Drops any listener left from a recycled row, so the plain out icon does nothing
                // on tap.
                viewHolder.incidenceOutIcon.setOnClickListener(null);
                if (interval.getDuration() == 0) {
                    // Open interval
                    viewHolder.incidenceOutIcon.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP);
                } else {
                    // Closed interval
                    viewHolder.incidenceOutIcon.setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);
                }
            }

            // Incidence in icon
            if (interval.getIncidenceIn() != null) {
                // Has incidence in
                viewHolder.incidenceInIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.wh_icon_incidence));
                // The in icon is green whether or not there is an incidence. Only the image and
                // the tap behaviour differ.
                viewHolder.incidenceInIcon.setColorFilter(context.getResources().getColor(R.color.green), PorterDuff.Mode.SRC_ATOP);
                viewHolder.incidenceInIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String defaultMsg = f.b.a.a_2.a(-303863706085404L) +
                                StringUtils.getString(f.b.a.a_2.a(-303872296019996L)) +
                                f.b.a.a_2.a(-303966785300508L);
                        // Same fallback as the out incidence: the comment if present, otherwise
                        // the built default message.
                        String message = TextUtils.isEmpty(interval.getIncidenceIn().getComment()) ?
                                defaultMsg : interval.getIncidenceIn().getComment();
                        DialogUtils.showMessageDialog(((BaseActivity) IntervalsAdapter.this.context), interval.getIncidenceIn().getName(), message);
                    }
                });
            } else {
                // Doesn't have incidence in
                viewHolder.incidenceInIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.wh_button_in));
                viewHolder.incidenceInIcon.setColorFilter(context.getResources().getColor(R.color.green), PorterDuff.Mode.SRC_ATOP);
                // Without an in incidence, the in icon has no tap action.
                viewHolder.incidenceInIcon.setOnClickListener(null);
            }

            // Out time and duration
            if (interval.getDuration() == 0) {
                // An open interval has no out time, so it shows a fixed localized string instead.
                viewHolder.timeText.setText(StringUtils.getString(f.b.a.a_2.a(-304671159937052L)));
                // With hideCurrentStatus the running duration is replaced by a fixed string.
                // Otherwise the seconds elapsed up to now are computed once per bind, so the shown
                // value only advances when the row is rebound.
                if (config.getConfig().isHideCurrentStatus()) {
                    viewHolder.durationText.setText(f.b.a.a_2.a(-304765649217564L));
                } else {
                    viewHolder.durationText.setText(CommonUtils.formatDuration(interval.getElapsedSecondsFromInitDate(Calendar.getInstance().getTime())));
                }
            } else {
                // Puts the out time, formatted with a fixed pattern, into a localized template
                // through replaceOrDefault. A closed interval shows its stored duration instead of
                // an elapsed one.
                viewHolder.timeText.setText(CommonUtils.replaceOrDefault(StringUtils.getString(f.b.a.a_2.a(-304769944184860L)), DateUtils.formatDateString(interval.getDateOut(), f.b.a.a_2.a(-304825778759708L))));
                viewHolder.durationText.setText(CommonUtils.formatDuration(interval.getDuration()));
            }

            // The in time is always shown, formatted the same way as the out time.
            viewHolder.dateInText.setText(CommonUtils.replaceOrDefault(StringUtils.getString(f.b.a.a_2.a(-304851548563484L)), DateUtils.formatDateString(interval.getDateIn(), f.b.a.a_2.a(-304903088171036L))));

            // Autogenerated out button
            if (interval.isAutogeneratedOut()) {
                viewHolder.deferOutButton.setVisibility(View.GONE);
                viewHolder.deferInButton.setVisibility(View.GONE);
                viewHolder.autoOutButton.setVisibility(View.VISIBLE);
                viewHolder.autoOutButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Editing opens the dialog in mode 1 with the interval's id. Without
                        // allowEdition == 1 it only shows a toast, and the check uses whatever
                        // config is current at tap time.
                        if (config.getConfig().getAllowEdition() == 1) {
                            IncidenceReminder ir = new IncidenceReminder((Activity) context, host, null, editListener);
                            ir.showIncidenceDialog(0, 1, interval.getId());
                        } else {
                            Toast.makeText(context, StringUtils.getString(f.b.a.a_2.a(-303975375235100L)), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } else {
                viewHolder.autoOutButton.setVisibility(View.GONE);
                viewHolder.autoOutButton.setOnClickListener(null);
            }

            // Model modified icon
            if (interval.getModified() == 1) {
                // Only modified == 1 shows the icon, and tapping it shows a toast. Any other value
                // hides it and clears its listener.
                viewHolder.modifiedIcon.setVisibility(View.VISIBLE);
                viewHolder.modifiedIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(context, StringUtils.getString(f.b.a.a_2.a(-303683317458972L)), Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                viewHolder.modifiedIcon.setVisibility(View.GONE);
                viewHolder.modifiedIcon.setOnClickListener(null);
            }
        } else if (holder instanceof FooterViewHolder) {
            final FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // loading and clickListener are read when the tap happens, so later calls to
            // setLoading or setFooterClickListener take effect without rebinding.
            footerViewHolder.rootView.setOnClickListener(v -> {
                if (!loading && clickListener != null) {
                    clickListener.onClick(v);
                }
            });
            footerViewHolder.textView.setTextColor(CommonUtils.colorPrimary);

            // With no intervals the footer text is hidden, although the row stays in place. With
            // no listener it shows a fixed message. Otherwise it shows either the loading
            // animation or the idle text.
            if (intervals.size() == 0) {
                footerViewHolder.textView.setVisibility(View.GONE);
            } else if (clickListener == null) {
                footerViewHolder.textView.setVisibility(View.VISIBLE);
                footerViewHolder.textView.setText(StringUtils.getString(f.b.a.a_2.a(-304928857974812L)));
            } else {
                footerViewHolder.textView.setVisibility(View.VISIBLE);
                if (loading) {
                    // Launch loading animation
                    final Handler handler = new Handler();
                    final Runnable runnable = new Runnable() {

                        // Counts ticks 1, 2, 3, then returns to 0 after 3, so the text cycles
                        // through three states: 1 → 2 → 3 → 1 and so on.
                        int step = 0;

                        @Override
                        public void run() {
                            step += 1;
                            if (loading) {
                                if (step == 1) {
                                    footerViewHolder.textView.setText(StringUtils.getString(f.b.a.a_2.a(-303541583538204L)) + f.b.a.a_2.a(-303575943276572L));
                                } else if (step == 2) {
                                    footerViewHolder.textView.setText(StringUtils.getString(f.b.a.a_2.a(-303584533211164L)) + f.b.a.a_2.a(-303618892949532L));
                                } else if (step == 3) {
                                    footerViewHolder.textView.setText(StringUtils.getString(f.b.a.a_2.a(-303631777851420L)) + f.b.a.a_2.a(-303666137589788L));
                                }

                                if (step == 3) {
                                    step = 0;
                                }

                                // Rescheduling happens only while loading is true. Once
                                // setLoading(false) or addIntervals clears the flag, the next tick
                                // stops the loop without changing the text.
                                handler.postDelayed(this, 600);
                            }
                        }
                    };
                    // The first frame appears after 300 ms, and later frames every 600 ms.
                    handler.postDelayed(runnable, 300);
                } else {
                    footerViewHolder.textView.setText(StringUtils.getString(f.b.a.a_2.a(-304980397582364L)));
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type other than header or footer falls through to the interval layout.
        if (viewType == HEADER_TYPE) {
            ItemHeaderChatBinding binding = ItemHeaderChatBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new HeaderViewHolder(binding);
        }
        else if (viewType == FOOTER_TYPE) {
            FooterRecyclerviewBinding binding = FooterRecyclerviewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new FooterViewHolder(binding);
        }

        IntervalViewBinding binding = IntervalViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new IntervalViewHolder(binding);
    }

    @Override
    public Interval getLastInterval() {
        // Returns the last list entry, which can be a header but never the footer. It throws
        // IndexOutOfBoundsException when the list is empty.
        return intervals.get(intervals.size() - 1);
    }

    @Override
    public void addIntervals(WorkingHours config, ArrayList<Interval> list) {
        // Replaces the config, appends the new entries after the existing ones, clears loading to
        // end the footer animation, and rebinds everything.
        this.config = config;
        this.intervals.addAll(list);
        this.loading = false;
        this.notifyDataSetChanged();
    }

    @Override
    public void clearIntervals() {
        // Nothing is rebound here. The RecyclerView keeps showing stale rows until a later call,
        // such as addIntervals, triggers a rebind.
        this.intervals.clear();
    }

    /**
     * Holds the title view that receives the formatted day of a header entry.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        TextViewCF titleView;

        public HeaderViewHolder(ItemHeaderChatBinding binding) {
            super(binding.getRoot());
            View itemView = binding.getRoot();
            this.titleView = binding.date;
        }
    }

    /**
     * Keeps the root view, which takes footer taps, and the text view, which shows the status text
     * or the loading animation.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        View rootView;

        TextViewCF textView;

        public FooterViewHolder(FooterRecyclerviewBinding binding) {
            super(binding.getRoot());
            this.rootView = binding.getRoot();
            this.textView = binding.text;
        }
    }

    /**
     * Caches the interval row's views so binding does not look them up again for every row.
     */
    public static class IntervalViewHolder extends RecyclerView.ViewHolder {

        LinearLayout container;

        TextView timeText;

        ImageView incidenceOutIcon;

        ImageView incidenceInIcon;

        TextView dateInText;

        ImageView modifiedIcon;

        TextView durationText;

        ImageView deferOutButton;

        ImageView deferInButton;

        ImageView autoOutButton;

        RelativeLayout actionLayout;

        ImageView statusIcon;

        TextView statusText;

        public IntervalViewHolder(IntervalViewBinding binding) {
            super(binding.getRoot());
            View itemView = binding.getRoot();
            this.container = binding.layoutInterval;
            this.incidenceOutIcon = binding.iconOut;
            this.timeText = binding.textOut;
            this.autoOutButton = binding.iconAutogenerated;
            this.incidenceInIcon = binding.iconIn;
            this.dateInText = binding.textIn;
            this.modifiedIcon = binding.iconModified;
            // deferOutButton is taken from iconEditIn and deferInButton from iconEditOut, so any
            // layout changes have to follow this mapping.
            this.deferOutButton = binding.iconEditIn;
            this.deferInButton = binding.iconEditOut;
            this.durationText = binding.total;
            this.actionLayout = binding.checkButton;
            this.statusIcon = binding.checkImage;
            this.statusText = binding.checkText;
        }
    }
}
