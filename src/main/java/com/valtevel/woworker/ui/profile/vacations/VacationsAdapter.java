/*
 * Feeds the vacations RecyclerView with one calendar row at position 0, one row per VacationItem
 * (header or name/value item, by type), and a footer last. The calendar row gets a
 * CalendarDayIndex built from the response's calendar entries, and it forwards month changes and
 * cell taps to the presenter. updateData swaps in new data and a fresh index, then redraws every
 * row. The selected date range is applied only until the first updateData call.
 */
package com.valtevel.woworker.ui.profile.vacations;

import android.app.Activity;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.event_view.calendar.CalendarCellEvents;
import com.valtevel.woworker.customviews.event_view.calendar.CalendarEvents;
import com.valtevel.woworker.customviews.event_view.calendar.OnCellClickListener;
import com.valtevel.woworker.data.model.CalendarResponse;
import com.valtevel.woworker.utils.DateUtils;
import com.valtevel.woworker.utils.DimenUtils;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Adapter for the Vacations calendar screen. The structure of the adapter is this:
 * <p>
 * 0 - Calendar (always one)
 * 1 -n Vacation List (list of whatever is in the "VacationItem". Can be none)
 * last - Footer
 */
public class VacationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity activity;
    /**
     * Replaced by updateData; its year list bounds month navigation.
     */
    private CalendarResponse data;
    private ArrayList<VacationsPresenter.VacationItem> items;
    private final String filter;
    /**
     * Rebuilt whenever data changes, so cells read the current calendar entries.
     */
    private CalendarDayIndex dayIndex;
    private String selectedDate;

    private final VacationsListener presenter;
    /**
     * Cleared by updateData, so selectedDate marks the calendar only for the first data set.
     */
    private boolean firstLoad = true;

    public VacationsAdapter(Activity activity, CalendarResponse data, ArrayList<VacationsPresenter.VacationItem> items, String filter, String selectedDate, VacationsListener presenter) {
        this.activity = activity;
        this.data = data;
        this.items = items;
        this.filter = filter;
        this.selectedDate = selectedDate;
        this.presenter = presenter;
        dayIndex = new CalendarDayIndex(data.getCalendar());
    }

    public void updateData(CalendarResponse data, ArrayList<VacationsPresenter.VacationItem> items) {
        this.data = data;
        this.items = items;
        dayIndex = new CalendarDayIndex(data.getCalendar());
        firstLoad = false;
        notifyDataSetChanged();
    }

    /**
     * Items plus the calendar row and the footer row; three items give five rows.
     */
    @Override
    public int getItemCount() {
        return items.size() + 1 + 1;
    }

    /**
     * Types are 0 calendar, 1 header, 2 item and 3 footer. Middle rows are items shifted by one:
     * with three items, position 2 reads items.get(1) and position 4 is the footer.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else if (position == items.size() + 1) {
            return 3;
        } else {
            VacationsPresenter.VacationItem item = items.get(position - 1);
            if (item.getType() == 1) {
                return 1;
            }
            return 2;
        }
    }

    /**
     * Binds by holder class; footer rows get no binding and keep what their layout inflates.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CalendarHolder) {
            CalendarHolder ch = (CalendarHolder) holder;
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);

            // Calendar width is the screen width minus 24dp.
            int width = size.x - DimenUtils.dpToPx(24);

            // An empty filter uses the vacations color; any other filter uses the incidences
            // color.
            if (TextUtils.isEmpty(filter)) {
                ch.calendar.setColor(activity.getResources().getColor(R.color.vacations_1));
            } else {
                ch.calendar.setColor(activity.getResources().getColor(R.color.profile_incidences_1));
            }

            // Listeners are set again on every bind, replacing the earlier ones.
            ch.calendar.setClickChangeMonth(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Years are compared as strings. A year missing from the response's list rolls
                    // the calendar back without calling the presenter, keeping navigation within
                    // years that have data.
                    ArrayList<String> availableYears = data.getYears();
                    int currentYear = ch.calendar.getYearShowing();
                    if (availableYears.contains(String.valueOf(currentYear))) {
                        presenter.onYearChanged(currentYear);
                    } else {
                        // Year out of range. Restore without calling presenter.
                        ch.calendar.restoreMonthOffset();
                    }
                }
            });
            ch.calendar.setClickCell(new OnCellClickListener() {
                @Override
                public void onCellClick(int row, int col, int weekDay, CalendarCellEvents cell) {
                    // Splits the tapped cell's events into requests and other entries; both
                    // branches below can run for one tap.
                    ArrayList<CalendarDay> vacations = new ArrayList<>();
                    ArrayList<CalendarDay> others = new ArrayList<>();
                    for (CalendarDay day : (ArrayList<CalendarDay>) (ArrayList) cell.getEvents()) {
                        if (day.isRequest()) {
                            vacations.add(day);
                        } else {
                            others.add(day);
                        }
                    }

                    if (others.size() > 0) {
                        // Shows the first non-request entry's name, or its title when the name is
                        // empty.
                        String requesterName = others.get(0).getName();
                        String message = TextUtils.isEmpty(requesterName) ? others.get(0).getTitle() : others.get(0).getName();
                        presenter.showMessage(message);
                    }

                    // Requests go to the presenter along with the cell's own month and year.
                    if (vacations.size() > 0) {
                        presenter.onCalendarDays(vacations, cell.getMonth(), cell.getYear());
                    }
                }
            });

            ch.calendar.setWidth(width);
            ch.calendar.setData(dayIndex);
            // Prepare selection, if it exists
            if (firstLoad && !TextUtils.isEmpty(selectedDate)) {
               // Marks a range from the current time to the selected date, parsed with
               // DateUtils.parseDate.
               ch.calendar.setDateRange(java.util.Calendar.getInstance().getTime(), DateUtils.parseDate(this.selectedDate, f.b.a.a_2.a(-270801047840796L)));

            }
            // Width, index and optional range are all set before the calendar is drawn.
            ch.calendar.drawCalendar();
        } else if (holder instanceof HeaderHolder) {
            HeaderHolder h = (HeaderHolder) holder;
            VacationsPresenter.VacationItem item = items.get(position - 1);
            h.headerCalendar.setText(item.getTitle());
        } else if (holder instanceof ItemHolder) {
            ItemHolder ih = (ItemHolder) holder;
            VacationsPresenter.VacationItem item = items.get(position - 1);
            ih.name.setText(item.getName());
            ih.value.setText(item.getValue());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 0, 1 or 2 gets a footer holder.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.calendar_events, parent, false);
            return new CalendarHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_calendar, parent, false);
            return new HeaderHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vacations, parent, false);
            return new ItemHolder(view);
        } else {
            // The footer reuses the awards footer layout.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.awards_footer_view, parent, false);
            return new FooterHolder(view);
        }
    }

    public static class CalendarHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.calendar_view)
        CalendarEvents calendar;

        public CalendarHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class HeaderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.header_calendar)
        TextViewCF headerCalendar;

        public HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.value)
        TextView value;
        @BindView(R.id.container)
        LinearLayout layout;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class FooterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.coin_image)
        ImageView coinImage;
        @BindView(R.id.coin_name)
        TextView coinName;
        @BindView(R.id.layout_footer)
        LinearLayout layoutFooter;

        public FooterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
