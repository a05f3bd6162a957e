/*
 * Renders each CalendarDay request as a list row with a styled summary text, a coloured status
 * label and an optional reviewer comment. onBindViewHolder joins the title, period, date and info
 * texts built by the helper methods into one SpannableString. It then styles ranges by the lengths
 * of those parts, so the helpers and the span offsets must change together. One click listener is
 * attached to each row when it is created, and the row's tag holds the bound day so the listener
 * can tell which one was tapped.
 */
package com.valtevel.woworker.ui.profile.vacations.vacation_request;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.binding.ItemVacationRequestBinding;
import com.valtevel.woworker.utils.DateUtils;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;

import decoder.StringDecoder;

import java.util.ArrayList;

public class VacationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, not copied; changes to the caller's list show only after the adapter is
     * notified.
     */
    private final ArrayList<CalendarDay> days;
    private final Activity context;
    private final View.OnClickListener onClickListener;

    public VacationsAdapter(Activity context,
                            ArrayList<CalendarDay> days,
                            View.OnClickListener listener) {
        this.context = context;
        this.days = days;
        this.onClickListener = listener;
    }

    /**
     * Without a date the text is a fixed decoded default; otherwise it is a label, a separator and
     * the date reformatted from one pattern to another.
     */
    private String buildDateText(CalendarDay day) {
        String text = StringDecoder.decode(-269121715628060L);
        if (!TextUtils.isEmpty(day.getDate())) {
            text = StringResources.getString(StringDecoder.decode(-269126010595356L)) + StringDecoder.decode(-269173255235612L);
            text += DateUtils.reformatDate(day.getDate(), StringDecoder.decode(-269181845170204L), StringDecoder.decode(-269229089810460L));
        }
        return text;
    }

    private String buildPeriodText(CalendarDay day) {
        String defaultText = StringDecoder.decode(-269276334450716L);
        String text;
        // A start and end on the same day give a single labelled date; otherwise both reformatted
        // dates fill the two placeholders of a resource string.
        if (DateUtils.isSameDayWithFormat(day.getStartDate(), day.getEndDate(), StringDecoder.decode(-269280629418012L))) {
            text = StringResources.getString(StringDecoder.decode(-269327874058268L)) + StringDecoder.decode(-269345053927452L);
            text += DateUtils.reformatDate(day.getStartDate(), StringDecoder.decode(-269353643862044L), StringDecoder.decode(-269400888502300L));
        } else {
            text = TextFormatUtils.replaceBothPlaceholders(StringResources.getString(StringDecoder.decode(-269448133142556L)),
                    DateUtils.reformatDate(day.getStartDate(), StringDecoder.decode(-269482492880924L), StringDecoder.decode(-269529737521180L)),
                    DateUtils.reformatDate(day.getEndDate(), StringDecoder.decode(-269576982161436L), StringDecoder.decode(-269624226801692L)));
        }
        // A half-day request gets an extra labelled note after the dates; in either case a fixed
        // suffix closes the period text.
        if (day.isHalfDay()) {
            text += StringDecoder.decode(-269671471441948L) + StringResources.getString(StringDecoder.decode(-269684356343836L)) + StringDecoder.decode(-269723011049500L);
        } else {
            text += defaultText;
        }

        text += StringDecoder.decode(-269731600984092L);

        return text;
    }

    private String buildInfoText(CalendarDay day) {
        String text;
        // An empty info gives a fixed default; otherwise a fixed prefix is followed by the info.
        if (TextUtils.isEmpty(day.getInfo())) {
            text = StringDecoder.decode(-269087355889692L);
        } else {
            text =  StringDecoder.decode(-269091650856988L);
            text += day.getInfo();
        }
        return text;
    }

    private String getStatusText(CalendarDay day) {
        return day.getStatusDesc();
    }

    private String buildTitleText(CalendarDay day) {
        // A missing title falls back to a fixed default, and a fixed suffix is appended either
        // way.
        String text = StringDecoder.decode(-269108830726172L);
        if (!TextUtils.isEmpty(day.getTitle())) {
            text = day.getTitle();
        }
        text += StringDecoder.decode(-269113125693468L);
        return text;
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                              int viewType) {
        ItemVacationRequestBinding binding = ItemVacationRequestBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // The listener is set once per created view; since holders are recycled, the tag set in
        // onBindViewHolder is what identifies the current day.
        binding.getRoot().setOnClickListener(onClickListener);
        return new VacationViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VacationsAdapter.VacationViewHolder vh = (VacationViewHolder) holder;
        CalendarDay currentDay = days.get(position);

        vh.rootView.setTag(currentDay);

        String title = buildTitleText(currentDay);
        String period = buildPeriodText(currentDay);
        String dateText = buildDateText(currentDay);
        String infoText = buildInfoText(currentDay);
        String statusText = getStatusText(currentDay);

        // Title and period in bold; the date part smaller and in the normal text colour
        SpannableString tittleSpann = new SpannableString(title + period + dateText + infoText);
        // Black is set over the whole text first, and the text_normal span added later over the
        // date range takes effect there.
        tittleSpann.setSpan(new ForegroundColorSpan(Color.BLACK),0, tittleSpann.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tittleSpann.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length() + period.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tittleSpann.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_normal)),title.length() + period.length(), title.length() + period.length() + dateText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tittleSpann.setSpan(new RelativeSizeSpan(.9f), title.length() + period.length(), title.length() + period.length() + dateText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        vh.titleView.setText(tittleSpann);

        vh.statusView.setText(statusText);
        // The day's colour string must be parseable by Color.parseColor, which throws
        // IllegalArgumentException otherwise; the status background is tinted with it.
        vh.statusView.getBackground().setColorFilter(Color.parseColor(currentDay.getColor()), PorterDuff.Mode.SRC_ATOP);

        // A row with no comment hides the view, which matters because a recycled holder may still
        // show the previous row's comment.
        if (TextUtils.isEmpty(currentDay.getComment())) {
            vh.commentView.setVisibility(View.GONE);
        } else {
            String commentToShow = currentDay.getComment();
            if (!TextUtils.isEmpty(currentDay.getReviserName())) {
                // The reviser name is appended after a separator; its styled range starts at the
                // original comment length, so the separator and the name are drawn smaller and in
                // the normal text colour.
                commentToShow += StringDecoder.decode(-269078765955100L) + currentDay.getReviserName();
            }

            SpannableString commentSpan = new SpannableString(commentToShow);
            commentSpan.setSpan(new ForegroundColorSpan(Color.BLACK),0, commentSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (!TextUtils.isEmpty(currentDay.getReviserName())) {
                commentSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_normal)), currentDay.getComment().length(), commentSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                commentSpan.setSpan(new RelativeSizeSpan(.9f), currentDay.getComment().length(), commentSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            vh.commentView.setText(commentSpan);
            vh.commentView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holds the row root, which carries the tag, and the three text views filled in
     * onBindViewHolder.
     */
    public static class VacationViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        TextView titleView;
        TextView statusView;
        TextView commentView;

        public VacationViewHolder(ItemVacationRequestBinding binding) {
            super(binding.getRoot());
            this.rootView = binding.getRoot();
            this.titleView = binding.tvText;
            View separatorView = binding.separator;
            this.statusView = binding.tvStatus;
            this.commentView = binding.tvComment;
        }
    }
}
