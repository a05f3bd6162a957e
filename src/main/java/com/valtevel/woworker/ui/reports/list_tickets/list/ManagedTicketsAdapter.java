/*
 * Shows a flat list of tickets in a RecyclerView, with an optional calendar row on top and one
 * footer row at the end. A CalendarDayIndex is built from the calendar days whenever that list is
 * non-empty, and hasHeader then shifts every ticket position by one through toDataPosition.
 * getItemViewType picks 3 for the calendar, 2 for the footer and 1 for a ticket, and
 * onCreateViewHolder and onBindViewHolder follow those same values and holder classes.
 * updateTickets appends or replaces tickets and refreshes the whole list. The footer compares the
 * loaded count with totalCount to offer more tickets or to show that the list is complete.
 */
package com.valtevel.woworker.ui.reports.list_tickets.list;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;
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

public class ManagedTicketsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for the display size when sizing the calendar, and for resources when binding rows.
     */
    private Activity activity;
    /**
     * Held by reference and changed in place by updateTickets, so a list the caller passed in or
     * got from getTickets changes with it.
     */
    private ArrayList<Ticket> tickets;
    /**
     * Total for the whole result set; the footer compares it with tickets.size() to tell whether
     * more tickets remain.
     */
    private int totalCount;
    /**
     * Accent color for the calendar, the footer text and the highlight of a checked ticket.
     */
    private int color;
    /**
     * True while a calendar row is shown at position 0. Once set it stays true, since nothing here
     * sets it back to false.
     */
    private boolean hasHeader = false;
    private View.OnClickListener itemClickListener;
    /**
     * Replaced on each updateTickets call, and set to null when the footer binds with every ticket
     * loaded.
     */
    private View.OnClickListener footerClickListener;
    private View.OnLongClickListener itemLongClickListener;
    /**
     * Null until a non-empty calendar day list arrives.
     */
    private CalendarDayIndex calendarIndex;
    private final TicketsListCallback callback;

    /**
     * Instantiates a new Managed tickets adapter.
     *
     * @param activity          the activity
     * @param tickets           the tickets
     * @param totalCount        the total count
     * @param color             the color
     * @param itemClickListener the item click listener
     */
    public ManagedTicketsAdapter(Activity activity,
                                 ArrayList<Ticket> tickets,
                                 ArrayList<CalendarDay> events,
                                 int totalCount,
                                 int color,
                                 View.OnClickListener itemClickListener,
                                 View.OnLongClickListener itemLongClickListener,
                                 View.OnClickListener footerClickListener,
                                 TicketsListCallback callback) {
        this.activity = activity;
        this.tickets = tickets;
        this.totalCount = totalCount;
        this.color = color;
        this.itemClickListener = itemClickListener;
        this.itemLongClickListener = itemLongClickListener;
        this.footerClickListener = footerClickListener;
        this.callback = callback;

        // The calendar row and its index exist only if there is at least one event; with none,
        // position 0 is the first ticket.
        if (events.size() > 0) {
            hasHeader = true;
            calendarIndex = new CalendarDayIndex(events);
        }
    }

    /**
     * Maps an adapter position to a tickets index by skipping the calendar row, e.g. position 3
     * with a calendar gives index 2. It gives no valid index for the calendar or footer positions.
     */
    private int toDataPosition(int position) {
        return hasHeader ? position - 1 : position;
    }

    /**
     * Return the tickets array
     *
     * @return tickets array
     */
    public ArrayList<Ticket> getTickets() {
        return tickets;
    }

    /**
     * Update ticket data
     *
     * @param newTickets    new tickets array
     * @param totalCount    total count of tickets
     * @param clearCurrents if true then delete current tickets
     */
    public void updateTickets(ArrayList<Ticket> newTickets,
                              ArrayList<CalendarDay> calendarDaysResult,
                              int totalCount,
                              View.OnClickListener footerClickListener,
                              boolean clearCurrents) {

        // With clearCurrents false the new tickets are appended after the current ones, as when
        // the next page is loaded.
        if (clearCurrents) {
            tickets.clear();
        }
        tickets.addAll(newTickets);
        this.totalCount = totalCount;
        this.footerClickListener = footerClickListener;
        // An empty calendar list keeps the previous header and index; only a non-empty one
        // replaces them.
        if (calendarDaysResult.size() > 0) {
            hasHeader = true;
            calendarIndex = new CalendarDayIndex(calendarDaysResult);
        }
        // A full refresh is used because the header, the ticket count and the footer text can all
        // change at once.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Counts the tickets, plus one for the calendar row if there is one, plus one footer that
        // is always present. For example, 5 tickets with a calendar give 7 rows, and 0 tickets
        // without one give 1.
        int count = tickets.size();
        if (hasHeader) {
            count += 1;
        }
        count += 1;
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // With a calendar the layout is 0 for the calendar, 1..n for tickets and n+1 for the
        // footer. Without one it is 0..n-1 for tickets and n for the footer. For n = 5 with a
        // calendar, the footer is at position 6.
        if (hasHeader && position == 0) {
            return 3;
        } else if ((hasHeader && position == tickets.size() + 1) ||
                   (!hasHeader && position == tickets.size())) {
            return 2;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CalendarViewHolder) {
            CalendarViewHolder calendarHolder = (CalendarViewHolder) holder;
            // getSize on the default display gives the screen width in pixels, and 24dp is then
            // taken off it.
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            // The calendar width is the size of the active area on the screen
            int width = size.x - DimenUtils.dpToPx(24);

            calendarHolder.calendar.setColor(color);
            // A cell tap forwards only the events marked as requests, and only when at least one
            // exists, so taps on cells without request events do nothing. The row and column that
            // are sent come from the cell's events object.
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
            // The index is set before drawCalendar, which draws from it.
            calendarHolder.calendar.setData(calendarIndex);
            calendarHolder.calendar.drawCalendar();
        }
        else if (holder instanceof HeaderViewHolder) {
            // When a calendar is shown, ticket rows start at position 1, so the position is
            // shifted before the list is read.
            Ticket ticket = tickets.get(toDataPosition(position));
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            // The tag is set again on each bind because holders are reused across positions.
            headerHolder.setTag(ticket);
            // The title joins the ticket guid and the category name with a string from f.b.a.a_2.a
            // between them.
            headerHolder.titleText.setText(ticket.getGuid() + f.b.a.a_2.a(-344618650757148L) + ticket.getCategoryName());
            headerHolder.titleText.setTextColor(Color.BLACK);
            headerHolder.dateText.setVisibility(View.VISIBLE);
            headerHolder.dateText.setText(ticket.getUserName() + f.b.a.a_2.a(-344635830626332L)
                    + DateUtils.formatRelative(ticket.getCreatedAt()));

            // The receipt date is added after the author and the relative creation time only when
            // the ticket has one; it is formatted with a pattern from f.b.a.a_2.a.
            if (!TextUtils.isEmpty(ticket.getReceiptDate())) {
                headerHolder.dateText.setText(
                        headerHolder.dateText.getText()
                                + f.b.a.a_2.a(-344653010495516L)
                                + StringUtils.getString(f.b.a.a_2.a(-344661600430108L))
                                + f.b.a.a_2.a(-344721729972252L)
                                + DateUtils.formatDateString(ticket.getReceiptDate(),
                                                             f.b.a.a_2.a(-344734614874140L)));
            }

            // Without a level name only the upper-cased status is shown; otherwise the level name
            // comes first. The text takes the status color, which Color.parseColor must accept or
            // it throws.
            if (TextUtils.isEmpty(ticket.getLevelname())) {
                headerHolder.countText.setText(ticket.getStatusName().toUpperCase());
            } else {
                headerHolder.countText.setText(ticket.getLevelname() + f.b.a.a_2.a(-344781859514396L)
                                                       + ticket.getStatusName().toUpperCase());
            }
            headerHolder.countText.setTextColor(Color.parseColor(ticket.getStatusColor()));

            headerHolder.descriptionText.setPadding(0, 0, 25, 0);
            headerHolder.descriptionText.setMaxLines(6);
            headerHolder.descriptionText.setText(ticket.getLastMessage().getMessage());

            String formatStatus = f.b.a.a_2.a(-344799039383580L)
                    + StringUtils.getString(f.b.a.a_2.a(-344820514220060L));
            SpannableString spannableStatus = new SpannableString(formatStatus);
            // Characters from index 3 to the end take the text_hint color, so the first three keep
            // the default color. setSpan accepts this range only if the string has at least three
            // characters.
            spannableStatus.setSpan(
                    new ForegroundColorSpan(activity.getResources().getColor(R.color.text_hint)),
                    3,
                    spannableStatus.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            headerHolder.descriptionText.setEllipsableText(spannableStatus, 0);

            // The status line shows the date of the last message, converted from one pattern to
            // another by DateUtils.reformatDate.
            headerHolder.statusText.setText(StringUtils.getString(f.b.a.a_2.a(-344863463893020L))
                                                    + f.b.a.a_2.a(-344975133042716L)
                                                    + DateUtils.reformatDate(ticket.getLastMessage().getCreatedAt(),
                                                                             f.b.a.a_2.a(-344983722977308L),
                                                                             f.b.a.a_2.a(-345069622323228L)));

            // A checked ticket gets a light tint of the accent color (alpha 25 of 255) and the
            // multiselect icon. An unchecked one gets a white background and the status-colored
            // chat icon. Both branches set the background, the tint and the drawable, so a reused
            // holder keeps none of its earlier state.
            if (ticket.isChecked()) {
                headerHolder.header.setBackgroundColor(ColorUtils.setAlphaComponent(color, 25));
                headerHolder.icon.setColorFilter(color);
                headerHolder.icon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_multiselect));
            } else {
                headerHolder.header.setBackgroundColor(Color.WHITE);
                headerHolder.icon.setColorFilter(Color.parseColor(ticket.getStatusColor()), PorterDuff.Mode.SRC_ATOP);
                headerHolder.icon.setImageDrawable(activity.getResources().getDrawable(R.drawable.chat_icon_send_background));
            }
        } else if (holder instanceof FooterHolder) {
            FooterHolder footerHolder = (FooterHolder)holder;
            // The listener is set on each bind because the field may have changed since the holder
            // was created.
            footerHolder.rootView.setOnClickListener(footerClickListener);
            footerHolder.text.setTextColor(color);
            // While fewer tickets are loaded than totalCount, the footer stays clickable in the
            // accent color. Once all are loaded it turns grey and loses its listener. The field
            // itself is cleared, so later binds leave the footer without a listener until
            // updateTickets passes a new one.
            if (tickets.size() < totalCount) {
                footerHolder.text.setText(StringUtils.getString(f.b.a.a_2.a(-345142636767260L)));
            } else {
                footerHolder.text.setText(StringUtils.getString(f.b.a.a_2.a(-345185586440220L)));
                footerHolder.text.setTextColor(activity.getResources().getColor(R.color.black30));
                footerClickListener = null;
                footerHolder.rootView.setOnClickListener(footerClickListener);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The created types match getItemViewType: 3 gives the calendar holder, 2 the footer, and
        // any other value a ticket row.
        if (viewType == 3) {
            CalendarEventsBinding calendarBinding = CalendarEventsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new CalendarViewHolder(calendarBinding);
        }
        else if (viewType == 2) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_recyclerview, parent, false);
            return new FooterHolder(v);
        }
        ItemTicketBinding headerBinding = ItemTicketBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // The item listeners are attached once when the row is created, not on bind, so a reused
        // row keeps the listeners the adapter had at creation.
        headerBinding.getRootLayout().setOnClickListener(itemClickListener);
        headerBinding.getRootLayout().setOnLongClickListener(itemLongClickListener);
        return new HeaderViewHolder(headerBinding);
    }

    /**
     * Inner, non-static holder. ButterKnife fills text from R.id.text in the inflated footer
     * layout.
     */
    public class FooterHolder extends RecyclerView.ViewHolder {

        View rootView;

        @BindView(R.id.text)
        TextViewCF text;

        public FooterHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }
}
