/*
 * Shows ticket sections in a RecyclerView: an optional calendar row first, then the rows of
 * TicketSections, where each section title row comes before its ticket rows. Whether the calendar
 * row exists depends on the calendar day list, and toDataPosition removes that offset before rows
 * are read. getItemViewType returns TYPE_CALENDAR, TYPE_HEADER or TYPE_ROW from the position and
 * the row type, and onCreateViewHolder and onBindViewHolder follow the same choice through the
 * holder classes. updateData swaps in new days and rows and redraws everything. There is no footer
 * row in this list.
 */
package com.valtevel.woworker.ui.reports.list_tickets.list;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.binding.CalendarEventsBinding;
import com.valtevel.woworker.binding.ItemTicketBinding;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.event_view.calendar.CalendarCellEvents;
import com.valtevel.woworker.customviews.event_view.calendar.OnCellClickListener;
import com.valtevel.woworker.ui.reports.detail_ticket.HeaderViewHolder;
import com.valtevel.woworker.utils.DateUtils;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.StringUtils;

import java.util.ArrayList;

public class RequestTicketsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder.
     */
    private static final int TYPE_CALENDAR = 0;
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_ROW = 2;

    private final Activity activity;
    private ArrayList<CalendarDay> calendarDays;
    /**
     * Rows from TicketSections.getRows: type 1 is a section title with no ticket, and any other
     * type is a ticket row.
     */
    private ArrayList<TicketSections.SectionRow> rows;
    private int color;
    private boolean hasHeader = false;
    private View.OnClickListener itemClickListener;
    private CalendarDayIndex calendarIndex;
    private final TicketsListCallback callback;

    /**
     * Instantiates a new Ticket adapter.
     *
     * @param activity          the activity
     * @param calendarDays      the calendar days shown in the calendar header
     * @param sections          the rows of the ticket sections
     * @param color             the color
     * @param itemClickListener the item click listener
     */
    public RequestTicketsAdapter(Activity activity,
                                 ArrayList<CalendarDay> calendarDays,
                                 ArrayList<TicketSections.SectionRow> sections,
                                 int color,
                                 View.OnClickListener itemClickListener,
                                 TicketsListCallback callback) {
        this.activity = activity;
        this.calendarDays = calendarDays;
        this.rows = sections;
        this.color = color;
        this.itemClickListener = itemClickListener;
        this.callback = callback;
        // Unlike updateData, the constructor builds an index only when there are days, so
        // calendarIndex stays null when none are given.
        if (calendarDays.size() > 0) {
            hasHeader = true;
            calendarIndex = new CalendarDayIndex(calendarDays);
        }
    }

    /**
     * In this adapter, one calendar header is displayed before the sections of
     * tickets when there are calendar days
     *
     * @param position adapter position
     * @return position on data list
     */
    private int toDataPosition(int position) {
        // For example, with a calendar, adapter position 1 maps to rows index 0.
        return hasHeader ? position - 1 : position;
    }

    /**
     * Update the calendar and sections data
     *
     * @param calendarDays  calendar data list
     * @param sections      sections data list
     */
    public void updateData(ArrayList<CalendarDay> calendarDays, ArrayList<TicketSections.SectionRow> sections) {
        // hasHeader follows whether there are calendar days. The days, the rows and the index
        // are replaced here.
        this.calendarDays = calendarDays;
        this.rows = sections;
        hasHeader = calendarDays.size() > 0;
        // The index is rebuilt even for an empty list, so calendarIndex is not null after this
        // call.
        calendarIndex = new CalendarDayIndex(calendarDays);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One extra row for the calendar: for example, 3 section rows with calendar days give 4
        // items.
        if (hasHeader) {
            return rows.size() + 1;
        }
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (hasHeader && position == 0) {
            return TYPE_CALENDAR;
        }

        // Row type 1 becomes a title row; every other value is shown as a ticket.
        TicketSections.SectionRow row = rows.get(toDataPosition(position));
        if (row.getType() == 1) {
            return TYPE_HEADER;
        } else {
            return TYPE_ROW;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CalendarViewHolder) {
            CalendarViewHolder calendarHolder = (CalendarViewHolder) holder;
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            // The calendar width is the size of the active area on the screen
            int width = size.x - DimenUtils.dpToPx(24);

            calendarHolder.calendar.setColor(color);
            // Only the request events of the tapped cell are passed on, and nothing is sent for a
            // cell without them.
            calendarHolder.calendar.setClickCell(new OnCellClickListener() {
                @Override
                public void onCellClick(int row, int column, int numDay, CalendarCellEvents events) {
                    ArrayList<CalendarDay> dayEvents = new ArrayList<>();
                    for (CalendarDay event : events.getEvents()) {
                        if (event.isRequest()) {
                            dayEvents.add(event);
                        }
                    }
                    if (dayEvents.size() > 0) {
                        callback.onCalendarDaySelected(dayEvents, events.getRow(), events.getColumn());
                    }
                }
            });
            calendarHolder.calendar.setWidth(width);
            // Set before drawCalendar so that it draws the current index.
            calendarHolder.calendar.setData(calendarIndex);
            calendarHolder.calendar.drawCalendar();
        }
        else if (holder instanceof HeaderHolder)
        {
            HeaderHolder headerHolder = (HeaderHolder)holder;
            TicketSections.SectionRow row = rows.get(toDataPosition(position));
            // Title rows show only the section title; they carry no ticket.
            headerHolder.title.setText(row.getTitle());
        }
        else if (holder instanceof HeaderViewHolder)
        {
            HeaderViewHolder headerHolder = (HeaderViewHolder)holder;
            Ticket ticket = rows.get(toDataPosition(position)).getTicket();

            // The tag is set even when the ticket is null, which replaces any ticket left from an
            // earlier bind of the same holder.
            headerHolder.setTag(ticket);
            // With a null ticket, the other views keep whatever an earlier bind left in them.
            if (ticket != null)
            {
                headerHolder.titleText.setText(ticket.getCategoryName());
                headerHolder.titleText.setTextColor(Color.BLACK);
                // The status name is upper-cased and shown in the ticket's status color; the color
                // string must be one that Color.parseColor accepts.
                headerHolder.countText.setText(ticket.getStatusName().toUpperCase());
                headerHolder.countText.setTextColor(Color.parseColor(ticket.getStatusColor()));

                headerHolder.descriptionText.setPadding(0, 0, 25, 0);
                headerHolder.descriptionText.setMaxLines(6);
                headerHolder.descriptionText.setText(ticket.getLastMessage().getMessage());

                String formatStatus = f.b.a.a_2.a(-344335182915612L)
                        + StringUtils.getString(f.b.a.a_2.a(-344356657752092L));
                SpannableString spannableStatus = new SpannableString(formatStatus);
                // Index 3 to the end takes the text_hint color, and the first three characters
                // keep the default color.
                spannableStatus.setSpan(
                        new ForegroundColorSpan(activity.getResources().getColor(R.color.text_hint)),
                        3,
                        spannableStatus.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                headerHolder.descriptionText.setEllipsableText(spannableStatus, 0);

                // Unlike the managed list, this line shows the ticket's own creation date,
                // converted between two patterns.
                headerHolder.statusText.setText(StringUtils.getString(f.b.a.a_2.a(-344399607425052L))
                        + f.b.a.a_2.a(-344446852065308L)
                        + DateUtils.reformatDate(ticket.getCreatedAt(),
                        f.b.a.a_2.a(-344455441999900L),
                        f.b.a.a_2.a(-344541341345820L)));
                // The icon is only tinted with the status color; this adapter sets no checked
                // state and no drawable.
                headerHolder.icon.setColorFilter(Color.parseColor(ticket.getStatusColor()), PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_CALENDAR) {
            CalendarEventsBinding calendarBinding = CalendarEventsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new CalendarViewHolder(calendarBinding);
        }
        else if (viewType == TYPE_HEADER) {
            // Section titles use the group_search layout and are bound through HeaderHolder.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_search, parent, false);
            return new HeaderHolder(v);
        }
        ItemTicketBinding headerBinding = ItemTicketBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // Only a click listener is attached, once at creation; this list has no long-click
        // handling.
        headerBinding.getRootLayout().setOnClickListener(itemClickListener);
        return new HeaderViewHolder(headerBinding);
    }

    /**
     * A static holder, so it keeps no reference to the adapter. ButterKnife fills title from
     * R.id.title.
     */
    public static class HeaderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextViewCF title;

        public HeaderHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
