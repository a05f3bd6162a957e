/*
 * A date row built on EventBaseView. setDate stores a Story and shows its date range followed by a
 * smaller grey suffix. A click sends an intent with CalendarContract.Events.CONTENT_URI carrying
 * the story's title, times and a generated link. buildConcurrentView makes a separate warning row
 * for concurrent dates: it labels each date with buildDateText and opens a selection dialog
 * through ConcurrentDatesClickListener when clicked.
 */
package com.valtevel.woworker.customviews.event_view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.provider.CalendarContract;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.ConcurrentDate;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.UniversalLink;
import com.valtevel.woworker.ui.wall.detail_post.DetailPostCallback;
import com.valtevel.woworker.utils.DateUtils;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;

import obfuscation.strings.decoder.StringDecoder;

import java.util.TimeZone;

public class DateEventView extends EventBaseView {

    /**
     * Null until setDate runs. addToCalendar does nothing while it is null, and
     * buildConcurrentView reads it, so setDate has to come first.
     */
    private Story story;


    public DateEventView(Context context) {
        super(context);
        // super has already run initView, so holder exists by the time initDateView sets the icon.
        initDateView();
    }

    private void addToCalendar(Context context) {
        if (story != null) {

            final String startDate = story.getEventDateStart();
            final String finishDate = story.getEventDateFinish();

            Intent calendarIntent = new Intent(StringDecoder.decode(-217131136509980L));
            calendarIntent.setData(CalendarContract.Events.CONTENT_URI);

            calendarIntent.putExtra(StringDecoder.decode(-217255690561564L), story.getTitle());
            // Start and end are passed as UTC milliseconds from parseUtcMillis. With no finish
            // date, the end equals the start and the event has zero length.
            calendarIntent.putExtra(StringDecoder.decode(-217281460365340L), DateUtils.parseUtcMillis(startDate));

            if (TextUtils.isEmpty(finishDate)) {
                calendarIntent.putExtra(StringDecoder.decode(-217324410038300L), DateUtils.parseUtcMillis(startDate));
            } else {
                calendarIntent.putExtra(StringDecoder.decode(-217367359711260L), DateUtils.parseUtcMillis(finishDate));
            }

            calendarIntent.putExtra(StringDecoder.decode(-217401719449628L), buildEventUrl());

            calendarIntent.putExtra(StringDecoder.decode(-217453259057180L), false);
            calendarIntent.putExtra(StringDecoder.decode(-217483323828252L), 1);

            calendarIntent.putExtra(StringDecoder.decode(-217521978533916L), TimeZone.getDefault().getDisplayName());
            calendarIntent.putExtra(StringDecoder.decode(-217582108076060L), Color.GREEN);
            context.startActivity(calendarIntent);

        }
    }

    /**
     * Handles three cases. With no finish date, the text is a prefix, a separator and the
     * formatted start. A finish on the same day replaces that with the formatted start, a
     * separator and the formatted finish. A finish on another day appends a separator, a resource
     * string and the formatted finish. These strings label the concurrent-dates dialog entries.
     */
    private String buildDateText(String startDate, String finishDate) {
        String text = StringResources.getString(StringDecoder.decode(-216662985074716L)) +
                StringDecoder.decode(-216688754878492L) + DateUtils.formatDateString(startDate, StringDecoder.decode(-216701639780380L));

        if (!TextUtils.isEmpty(finishDate)) {
            if (DateUtils.isSameDayDefaultFormat(startDate, finishDate)) {
                text = DateUtils.formatDateString(startDate, StringDecoder.decode(-216757474355228L)) +
                        StringDecoder.decode(-216813308930076L) + DateUtils.formatDateString(finishDate, StringDecoder.decode(-216821898864668L));
            } else {
                text += StringDecoder.decode(-216860553570332L) +
                        StringResources.getString(StringDecoder.decode(-216869143504924L)) + StringDecoder.decode(-216886323374108L) +
                        DateUtils.formatDateString(finishDate, StringDecoder.decode(-216899208275996L));
            }
        }

        return text;
    }

    /**
     * Substitutes the count, as a decimal string, into a resource template; for 3 dates the value
     * passed is "3".
     */
    private String buildConcurrentText(int count) {
        return TextFormatUtils.replaceOrDefault(
                StringResources.getString(StringDecoder.decode(-216972222720028L)),
                String.valueOf(count));
    }

    private String buildEventUrl() {
        String linkPart = StringDecoder.decode(-217629352716316L);

        // Identifies the event by the story id and the event-date id, joined with a decoded
        // separator.
        UniversalLink link = new UniversalLink(
                linkPart,
                StringDecoder.decode(-217762496702492L),
                story.getId() + StringDecoder.decode(-217788266506268L) + story.getIdEventDate());

        return link.getGeneratedUrl();
    }

    public View buildConcurrentView(Activity activity, Story story, DetailPostCallback callback) {
        // Labels are written onto the argument story's dates. The one-or-many choice below counts
        // the dates of the story stored by setDate. Exactly one date shows a fixed resource
        // string; 4 dates pass "4" into the count template.
        for (ConcurrentDate concurrentDate : story.getConcurrentDates()) {
            concurrentDate.setDateFormatted(
                    buildDateText(
                            concurrentDate.getEventDateStart(),
                            concurrentDate.getEventDateFinish()));
        }

        EventBaseView view = new EventBaseView(activity);
        if (this.story.getConcurrentDates().size() == 1) {
            view.setText(StringResources.getString(StringDecoder.decode(-216538431023132L)));
        } else {
            view.setText(buildConcurrentText(this.story.getConcurrentDates().size()));
        }
        view.setIcon(R.drawable.icon_warning);
        view.setOnClickListener(new ConcurrentDatesClickListener(this, activity, story, callback));

        return view;
    }

    protected void initDateView() {
        holder.icon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.wallcell_icon_event_date));
        // The clicked view is this row, so its context is the one that starts the calendar
        // activity.
        setOnClickListener(view -> addToCalendar(view.getContext()));
    }

    public void setDate(Story story) {
        this.story = story;

        final String date;
        // The date prefix takes one of three forms, chosen by whether a finish date is set and
        // whether it falls on the same day as the start.
        if (TextUtils.isEmpty(this.story.getEventDateFinish())) {
            date =
                    StringResources.getString(StringDecoder.decode(-215945725536284L)) +
                            StringDecoder.decode(-215971495340060L) +
                            DateUtils.formatDateString(this.story.getEventDateStart(), StringDecoder.decode(-215984380241948L));
        } else {
            if (DateUtils.isSameDayDefaultFormat(this.story.getEventDateStart(), this.story.getEventDateFinish())) {
                date =
                        DateUtils.formatDateString(this.story.getEventDateStart(), StringDecoder.decode(-216070279587868L)) +
                                DateUtils.formatDateString(this.story.getEventDateFinish(), StringDecoder.decode(-216156178933788L));
            } else {
                date =
                        StringResources.getString(StringDecoder.decode(-216194833639452L)) +
                                StringDecoder.decode(-216220603443228L) +
                                DateUtils.formatDateString(this.story.getEventDateStart(), StringDecoder.decode(-216233488345116L)) +
                                StringDecoder.decode(-216319387691036L) +
                                StringResources.getString(StringDecoder.decode(-216327977625628L)) +
                                StringDecoder.decode(-216345157494812L) +
                                DateUtils.formatDateString(this.story.getEventDateFinish(), StringDecoder.decode(-216358042396700L));

            }
        }

        String textFormatted = date + StringDecoder.decode(-216443941742620L) + StringResources.getString(StringDecoder.decode(-216452531677212L));

        SpannableString span = new SpannableString(textFormatted);
        // Both spans cover only the part appended after date. If date has 20 characters and the
        // appended part 12, they cover indexes 20 to 32, making that part grey_800 at 80% size
        // while the date keeps the default style.
        span.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.grey_800)),
                date.length(),
                span.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(
                new RelativeSizeSpan(0.8f),
                date.length(),
                span.length(),
                0);

        holder.text.setText(span);
    }
}
