/*
 * Builds a month grid calendar inside a LinearLayout. It draws a row of seven weekday labels, then
 * 35 or 42 day cells that begin on the Monday on or before the 1st of the shown month. The shown
 * month is the base date, which is the current time unless setDate or setDateRange supplied one,
 * moved by monthOffset; the arrow buttons and the year picker change monthOffset before calling
 * drawCalendar. Each setData overload picks a mode and its data source, and drawCalendar sends
 * every cell to the story, vacation, ticket list or add ticket builder for that mode. Taps reach
 * the OnCellClickListener with the cell's year, month, day and its CalendarCellEvents tag.
 */
package com.valtevel.woworker.customviews.event_view.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.binding.CalendarViewBinding;
import com.valtevel.woworker.ui.reports.add_ticket.TicketScheduleHelper;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.DateUtils;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.StringUtils;

import security.strings.decoder.StringDecoder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class CalendarEvents extends LinearLayout {

    /**
     * Holds the views of the inflated layout; it is created in initViews, so every method that
     * touches the header relies on the constructor having run.
     */
    protected CalendarHeader header;
    /**
     * Width of one cell in pixels; each cell builder derives the cell height from it.
     */
    protected int cellWidth = DimenUtils.dpToPx(40);
    protected OnCellClickListener cellClickListener;
    protected int color = CommonUtils.colorPrimary;
    // 100 stories, 101 vacaciones, 102 alta de ticket, 103 lista de tickets
    protected int mode = 0;
    /**
     * Maps day of month to the stories on that day, as computed by setData; only read in mode 100.
     */
    private HashMap<Integer, ArrayList<Story>> eventsByDay = new HashMap<>();
    private View.OnClickListener changeMonthListener;
    private com.valtevel.woworker.ui.profile.vacations.CalendarDayIndex vacationData;
    private TicketScheduleHelper addTicketData;
    private com.valtevel.woworker.ui.reports.list_tickets.list.CalendarDayIndex ticketData;
    /**
     * Months to move from the base date to the shown month; negative values go back.
     */
    private int monthOffset = 0;
    /**
     * Value of monthOffset before the last arrow tap, so restoreMonthOffset can undo a move.
     */
    private int savedMonthOffset;
    /**
     * Base instant in epoch milliseconds; 0 means the current time is used instead.
     */
    private long baseDateMillis = 0;
    private boolean showArrows = true;
    private boolean highlightToday = true;
    private boolean showOtherMonthDays = true;
    private String titleFormat = StringDecoder.decode(-218363792123932L);
    /**
     * Year of the month last drawn, written by drawCalendar and read by isDifferentYear and by
     * story cell clicks.
     */
    private int displayedYear;
    /**
     * Set while the year picker is on screen; it blocks a second picker and makes the arrows
     * ignore taps.
     */
    private boolean yearPickerShowing = false;
    private boolean showYearSelector = false;

    public CalendarEvents(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Keeps references to the grid, title and arrow views of the inflated binding so the drawing
     * code can reach them directly.
     */
    public class CalendarHeader {

        GridLayout grid;
        TextView title;
        ImageView prevArrow;
        ImageView nextArrow;

        public CalendarHeader(CalendarViewBinding binding) {
            this.grid = binding.gridLayout;
            this.title = binding.nameText;
            this.prevArrow = binding.backButton;
            this.nextArrow = binding.nextButton;
        }
    }

    /**
     * Indica si el dia de la semana es sabado o domingo.
     *
     * @param dayOfWeek Int
     * @return Boolean
     */
    private boolean isWeekend(int dayOfWeek) {
        return dayOfWeek == Calendar.SATURDAY || dayOfWeek == Calendar.SUNDAY;
    }

    /**
     * Builds one cell for vacation mode and mode 0. With vacationData set, the cell gets that
     * day's CalendarDay entries, a colour chosen by the index and a CalendarCellEvents tag.
     * Without it the tag stays null and the listener receives null.
     */
    private void addVacationCell(int date, int month, int year, boolean isToday, int currentMonth) {
        final VacationDayCellView cell = new VacationDayCellView(getContext());
        cell.setColor(color);

        int eventColor = getContext().getResources().getColor(R.color.text_normal);
        DayEvents dayEvents = new DayEvents();
        if (vacationData != null) {
            ArrayList<CalendarDay> vacations = vacationData.getDaysForDate(date, month, year);
            dayEvents.setDays(vacations);
            dayEvents.setMonth(date);
            eventColor = vacationData.getEventColor(vacations, getContext().getResources().getColor(R.color.text_normal));
            cell.setTag(new com.valtevel.woworker.customviews.event_view.calendar.CalendarCellEvents(vacations, date, month));
        }

        // The tag is read at tap time, so the listener forwards whatever CalendarCellEvents was
        // attached above.
        cell.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cellClickListener != null) {
                    cellClickListener.onCellClick(year, month, date, (com.valtevel.woworker.customviews.event_view.calendar.CalendarCellEvents) v.getTag());
                }
            }
        });

        // Days of the shown month get the full style. Days of adjacent months are bound only when
        // showOtherMonthDays is set, but the cell is still added so every later cell stays under
        // its weekday column.
        if (currentMonth == month) {
            cell.bindSelectedDay(date, dayEvents, cellWidth, false, isToday, eventColor);
        } else if (showOtherMonthDays) {
            cell.bindDay(date, dayEvents, cellWidth, eventColor);
        }

        // Height is the width divided by 1.3 and rounded; for example, a 140 px cell is 108 px
        // tall.
        cell.setLayoutParams(new LinearLayout.LayoutParams(cellWidth, (int) Math.round(cellWidth / 1.3)));
        header.grid.addView(cell);
    }

    /**
     * Handles every mode other than 100, 101 and 0: mode 103 builds ticket list cells, and any
     * other mode builds add ticket cells.
     */
    private void addDayCell(int date, int month, int year, boolean isToday, int currentMonth, int dayOfWeek) {
        if (mode == 103) { // lista de tickets
            addTicketListCell(date, month, year, isToday, currentMonth, dayOfWeek);
        } else { // Agregar ticket
            addAddTicketCell(date, month, year, isToday, currentMonth, dayOfWeek);
        }
    }

    /**
     * Adds one bold weekday label in the accent colour over a 10 percent alpha tint of that
     * colour; the seven labels fill the first grid row.
     */
    private void addWeekdayHeader(String day) {
        TextView dayTv = new TextView(getContext());
        dayTv.setText(day);
        dayTv.setTextColor(color);
        dayTv.setGravity(Gravity.CENTER);
        dayTv.setTypeface(dayTv.getTypeface(), Typeface.BOLD);
        dayTv.setBackgroundColor(CommonUtils.withAlpha(color, 0.1f));
        dayTv.setLayoutParams(new LinearLayout.LayoutParams(cellWidth, DimenUtils.dpToPx(40)));
        header.grid.addView(dayTv);
    }

    /**
     * Follows the same flow as addVacationCell, with the ticket index supplying the day entries
     * and colour, and weekend days flagged for the shown month.
     */
    private void addTicketListCell(int date, int month, int year, boolean isToday, int currentMonth, int dayOfWeek) {
        final TicketDayCellView cell = new TicketDayCellView(getContext());
        cell.setColor(color);

        int eventColor = getContext().getResources().getColor(R.color.text_normal);
        DayEvents dayEvents = new DayEvents();
        if (ticketData != null) {
            ArrayList<CalendarDay> tickets = ticketData.getDaysFor(date, month, year);
            dayEvents.setDays(tickets);
            dayEvents.setMonth(date);
            eventColor = ticketData.getDayColor(tickets, getContext().getResources().getColor(R.color.text_normal));
            cell.setTag(new com.valtevel.woworker.customviews.event_view.calendar.CalendarCellEvents(tickets, date, month));
        }

        cell.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cellClickListener != null) {
                    cellClickListener.onCellClick(year, month, date, (com.valtevel.woworker.customviews.event_view.calendar.CalendarCellEvents) v.getTag());
                }
            }
        });

        if (currentMonth == month) {
            boolean isWeekend = isWeekend(dayOfWeek);
            cell.bindSelectedDay(date, dayEvents, cellWidth, isWeekend, isToday, eventColor);
        } else if (showOtherMonthDays) {
            cell.bindDay(date, dayEvents, cellWidth, eventColor);
        }

        cell.setLayoutParams(new LinearLayout.LayoutParams(cellWidth, (int) Math.round(cellWidth / 1.3)));
        header.grid.addView(cell);
    }

    /**
     * Builds a cell for choosing a ticket date. Only dates the schedule helper accepts get a tag
     * and a click listener, and the isAShowDate flag tells the cell to render them as selectable;
     * other days cannot be tapped.
     */
    private void addAddTicketCell(int date, int month, int year, boolean isToday, int currentMonth, int dayOfWeek) {
        final AddTicketDayCellView cell = new AddTicketDayCellView(getContext());
        cell.setColor(color);

        boolean isAShowDate = false;

        if (addTicketData != null && addTicketData.isDateInSchedule(date, month, year)) {
            isAShowDate = true;
            cell.setTag(new com.valtevel.woworker.customviews.event_view.calendar.CalendarCellEvents(null, date, month));
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cellClickListener != null) {
                        cellClickListener.onCellClick(year, month, date, (com.valtevel.woworker.customviews.event_view.calendar.CalendarCellEvents) v.getTag());
                    }
                }
            });
        }

        if (currentMonth == month) {
            boolean isWeekend = isWeekend(dayOfWeek);
            cell.bindSelectedDay(date, false, 0, isWeekend, isToday, getContext().getResources().getColor(R.color.text_normal), isAShowDate);
        } else if (showOtherMonthDays) {
            cell.bindDay(date, false, 0, getContext().getResources().getColor(R.color.text_normal));
        }

        cell.setLayoutParams(new LinearLayout.LayoutParams(cellWidth, (int) Math.round(cellWidth / 1.3)));
        header.grid.addView(cell);
    }

    /**
     * Reports whether moving by monthOffset would leave the year last drawn. It sets the day to 1
     * before adding months, the same way drawCalendar computes the shown month.
     */
    private boolean isDifferentYear() {
        Calendar calendar = Calendar.getInstance();
        if (baseDateMillis != 0) {
            calendar.setTimeInMillis(baseDateMillis);
        }
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, monthOffset);
        int nextMonthYear = calendar.get(Calendar.YEAR);
        return nextMonthYear != displayedYear;
    }

    /**
     * Me dice cuantos meses tengo que dar de salto si el el año que pulso no empieza por enero.
     *
     * @param currentMonth int
     * @return int
     */
    private int monthsToSkip(int currentMonth) {
        // Reduces the offset modulo 12 and returns a shift that keeps currentMonth plus the shift
        // inside 0 to 11. For example, monthOffset -3 with currentMonth 2 gives offset 3; because
        // 2 - 3 is negative, offset becomes -9 and then 9, and 2 + 9 = 11. With monthOffset 5 and
        // currentMonth 10, 10 + 5 exceeds 11, so it returns -7 and the month becomes 3.
        int offset = Math.abs(monthOffset); // numero de la prop de 12
        while (offset >= 12) {
            offset = offset - 12;
        }

        if (monthOffset < 0) {
            if (currentMonth - offset < 0) {
                offset = offset - 12;
            }
            offset = offset * -1;
        } else {
            if (currentMonth + offset > 11) {
                offset = offset - 12;
            }
        }
        return offset;
    }

    /**
     * Opens a year list over the calendar unless one is already showing. The picker is added to
     * the grid's parent, which must be a RelativeLayout; it is sized to this view and placed below
     * the title.
     */
    private void showYearPicker() {
        if (!this.yearPickerShowing) {
            this.yearPickerShowing = true;
            YearPickerView yearPickerView = new YearPickerView(getContext());

            yearPickerView.populate();
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(getWidth(), getHeight());
            layoutParams.addRule(RelativeLayout.BELOW, this.header.title.getId());
            yearPickerView.setLayoutParams(layoutParams);

            ((RelativeLayout) this.header.grid.getParent()).addView(yearPickerView);

            // On a pick, it takes today's month in the chosen year and shifts it with
            // monthsToSkip. It then sets monthOffset to the months from now to that date, redraws
            // and removes the picker. Year strings must parse as integers.
            yearPickerView.setOnItemClickListener((adapter, v, position, id) -> {
                String yearString = (String) adapter.getItemAtPosition(position);
                int year = Integer.parseInt(yearString);
                Calendar selection = Calendar.getInstance();
                selection.set(Calendar.YEAR, year);
                int currentMonth = selection.get(Calendar.MONTH);
                int numberOfMonthsToSkip = monthsToSkip(currentMonth);
                int newCurrentMonthNumber = currentMonth + numberOfMonthsToSkip;
                selection.set(Calendar.MONTH, newCurrentMonthNumber);
                monthOffset = DateUtils.monthsBetween(Calendar.getInstance().getTime(), selection.getTime());
                drawCalendar();
                ((RelativeLayout) this.header.grid.getParent()).removeView(yearPickerView);
                this.yearPickerShowing = false;
            });
        }
    }

    /**
     * Me devuelve el numero del dia de la semana. Lunes sera 0, y domingo 6.
     *
     * @param calendar Calendar
     * @return int
     */
    private int getWeekdayIndex(Calendar calendar) {
        // The index also serves as the number of previous-month days drawn before the 1st; for
        // example, a month that starts on Thursday gets 3.
        if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
            return 0;
        } else if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY) {
            return 1;
        } else if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY) {
            return 2;
        } else if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY) {
            return 3;
        } else if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) {
            return 4;
        } else if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
            return 5;
        } else if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            return 6;
        }
        return 0;
    }

    /**
     * Picks the dot colour for a day's stories. It keeps the first story's colour unless a later
     * story differs, in which case the first differing colour wins and the loop stops. Each event
     * type colour must be a string Color.parseColor accepts, and an empty list yields 0.
     */
    private int getEventColor(ArrayList<Story> events) {
        int previouscColor = 0;
        for (Story story : events) {
            int currentColor = Color.parseColor(story.getEventType().getColor());
            if (previouscColor == 0) {
                previouscColor = currentColor;
            } else if (previouscColor != currentColor) {
                previouscColor = currentColor;
                break;
            }
        }
        return previouscColor;
    }

    /**
     * Returns the month of the base date moved by monthOffset, as a Calendar month index starting
     * at 0.
     */
    public int getMonth() {
        Calendar calendar = Calendar.getInstance();
        if (baseDateMillis != 0) {
            calendar.setTimeInMillis(baseDateMillis);
        }
        calendar.add(Calendar.MONTH, monthOffset);
        return calendar.get(Calendar.MONTH);
    }

    /**
     * Returns the year of the base date moved by monthOffset; unlike getYearShowing, it does not
     * reset the day to 1 first.
     */
    public int getYear() {
        Calendar calendar = Calendar.getInstance();
        if (baseDateMillis != 0) {
            calendar.setTimeInMillis(baseDateMillis);
        }
        calendar.add(Calendar.MONTH, monthOffset);
        return calendar.get(Calendar.YEAR);
    }

    /**
     * Me da el año al que he desplazado el calendario.
     *
     * @return int
     */
    public int getYearShowing() {
        Calendar calendar = Calendar.getInstance();
        if (baseDateMillis != 0) {
            calendar.setTimeInMillis(baseDateMillis);
        }
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, monthOffset);
        return calendar.get(Calendar.YEAR);
    }

    /**
     * Builds a story mode cell. Only days of the shown month that have stories get a dot, a
     * CalendarCellEvents tag and a click listener, and that listener reports displayedYear rather
     * than a year passed in. Cells of adjacent months never show events.
     */
    protected void addStoryCell(int date, int month, boolean isToday, int currentMonth, int dayOfWeek) {
        DayCellView eventCell = new DayCellView(getContext());
        eventCell.setColor(this.color);
        if (currentMonth == month) {
            boolean hasEvents = eventsByDay.containsKey(date) && eventsByDay.get(date).size() > 0;
            int eventColor = 0;
            if (hasEvents) {
                eventColor = getEventColor(eventsByDay.get(date));

                eventCell.setTag(new CalendarCellEvents(eventsByDay.get(date), date, month));

                eventCell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cellClickListener != null) {
                            cellClickListener.onCellClick(displayedYear, month, date, (com.valtevel.woworker.customviews.event_view.calendar.CalendarCellEvents) v.getTag());
                        }
                    }
                });
            }
            eventCell.bindSelectedDay(date, hasEvents, eventColor, isWeekend(dayOfWeek), isToday, getContext().getResources().getColor(R.color.text_normal));
        } else if (showOtherMonthDays) {
            eventCell.bindDay(date, false, 0, getContext().getResources().getColor(R.color.text_normal));
        }
        eventCell.setLayoutParams(new LinearLayout.LayoutParams(cellWidth, (int) Math.round(cellWidth / 1.3)));
        header.grid.addView(eventCell);
    }

    /**
     * Rebuilds the whole grid from scratch. It clears the grid, sets the arrows and title, and
     * adds the weekday labels. It then walks day by day from the Monday on or before the 1st,
     * adding one cell per day for the current mode.
     */
    public void drawCalendar() {
        header.grid.removeAllViews();
        String[] days = {StringDecoder.decode(-218518410946588L), StringDecoder.decode(-218587130423324L), StringDecoder.decode(-218655849900060L), StringDecoder.decode(-218724569376796L),
                StringDecoder.decode(-218793288853532L), StringDecoder.decode(-218862008330268L), StringDecoder.decode(-218930727807004L)};

        int prevMonthTailOffset = 0;

        Calendar calendar = Calendar.getInstance();
        if (baseDateMillis != 0) {
            calendar.setTimeInMillis(baseDateMillis);
        }
        // Today is taken from the base date, so after setDate the highlighted day is that date
        // rather than the real today.
        int today = calendar.get(Calendar.DATE);
        int thisMonth = calendar.get(Calendar.MONTH);
        int thisYear = calendar.get(Calendar.YEAR);

        // Moving to the 1st before adding monthOffset gives the first day of the shown month,
        // which the rest of the method starts from.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, monthOffset);
        int currentMonth = calendar.get(Calendar.MONTH);

        if (showArrows) {
            header.prevArrow.setVisibility(VISIBLE);
            header.nextArrow.setVisibility(VISIBLE);
        } else {
            header.prevArrow.setVisibility(GONE);
            header.nextArrow.setVisibility(GONE);
        }

        String monthName = DateUtils.formatDate(calendar.getTime(), titleFormat);

        // Capitalises the first letter of the formatted title; the format must produce at least
        // one character.
        monthName = monthName.substring(0, 1).toUpperCase() + monthName.substring(1);
        header.title.setText(monthName);
        header.title.setTextColor(color);

        // When the year selector is enabled, a tap on the title opens the year picker; the
        // listener is set again on each draw.
        if (showYearSelector) {
            this.header.title.setOnClickListener(view -> showYearPicker());
        }

        for (String day : days) {
            addWeekdayHeader(StringUtils.getString(day));
        }

        // Records the year on screen so that isDifferentYear and story cell clicks can use it.
        displayedYear = calendar.get(Calendar.YEAR);

        prevMonthTailOffset = getWeekdayIndex(calendar);

        // Five rows fit most months, and a sixth is added when the days after the first row exceed
        // 28. For example, a 31-day month that starts on Saturday has index 5, so its first row
        // holds 2 days; 31 - 2 = 29 > 28, so 42 cells are drawn.
        int monthLength = 7 * 5;
        if (calendar.getActualMaximum(Calendar.DAY_OF_MONTH) - (7 - prevMonthTailOffset) > 28) {
            monthLength = monthLength + 7;
        }

        // Steps back to the Monday so the first cell lines up with the first weekday column.
        calendar.add(Calendar.DATE, -prevMonthTailOffset);

        for (int i = 0; i < monthLength; i++) {
            boolean isToday = (today == calendar.get(Calendar.DAY_OF_MONTH))
                    && (thisMonth == calendar.get(Calendar.MONTH))
                    && (thisYear == calendar.get(Calendar.YEAR));

            // Today is marked only when highlightToday is set.
            if (highlightToday && isToday) {
                isToday = true;
            } else {
                isToday = false;
            }

            // Mode 100 uses story cells, modes 101 and 0 use vacation cells, and any other mode
            // goes through addDayCell.
            if (mode == 100) {
                addStoryCell(calendar.get(Calendar.DATE), calendar.get(Calendar.MONTH), isToday, currentMonth, calendar.get(Calendar.DAY_OF_WEEK));
            } else if (mode == 101 || mode == 0) {
                addVacationCell(calendar.get(Calendar.DATE), calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR), isToday, currentMonth);
            } else {
                addDayCell(calendar.get(Calendar.DATE), calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR), isToday, currentMonth, calendar.get(Calendar.DAY_OF_WEEK));
            }
            calendar.add(Calendar.DATE, 1);
        }
    }

    /** Redraws the calendar with the current date, colour, width and data. */
    public void refresh() {
        drawCalendar();
    }

    /**
     * The listener may be null; the cells check for that at tap time.
     */
    public void setClickCell(OnCellClickListener cellClickListener) {
        this.cellClickListener = cellClickListener;
    }

    /**
     * Modes 100 and 101 call this listener on arrow taps without a null check, so it must be set
     * before the arrows are used in those modes.
     */
    public void setClickChangeMonth(OnClickListener listener) {
        this.changeMonthListener = listener;
    }

    /**
     * The arrows are tinted at once, while the title, labels and cells take the new colour at the
     * next drawCalendar.
     */
    public void setColor(int color) {
        this.color = color;
        header.prevArrow.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        header.nextArrow.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Switches to story mode and groups events by day for the month at monthOffset from the
     * current time, not from baseDateMillis. It does not redraw, so drawCalendar or refresh must
     * follow.
     */
    public void setData(ArrayList<Story> events) {
        mode = 100;
        eventsByDay = new HashMap<>();
        Calendar calendar = Calendar.getInstance();

        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, monthOffset);

        int month = calendar.get(Calendar.MONTH);
        // Runs once per day of that month, and every day gets an entry, which is empty when no
        // story matches.
        while (month == calendar.get(Calendar.MONTH)) {
            ArrayList<Story> eventsForCell = new ArrayList<>();
            int date = calendar.get(Calendar.DATE);
            for (Story event : events) {
                Date start = DateUtils.parseDate(event.getEventDateStart());
                Date finish = DateUtils.parseDate(event.getEventDateFinish());
                // A story covers a day when it starts that day, or when it has a finish date,
                // starts earlier and finishes on or after that day.
                boolean sameDay = DateUtils.isSameDayDate(start, calendar.getTime());
                boolean inRange;
                if (TextUtils.isEmpty(event.getEventDateFinish())) {
                    inRange = false;
                } else {
                    inRange = DateUtils.isBeforeDate(start, calendar.getTime()) &&
                            (DateUtils.isAfterDate(finish, calendar.getTime()) || DateUtils.isSameDayDate(finish, calendar.getTime()));
                }
                // A story whose event id is already in the day's list is skipped, so duplicates in
                // the input appear once.
                if (sameDay || inRange) {
                    boolean canAdd = true;
                    for (int j = 0; j < eventsForCell.size(); j++) {
                        Story storyOnCell = eventsForCell.get(j);
                        if (event.getEventId() == storyOnCell.getEventId()) {
                            canAdd = false;
                        }
                    }
                    if (canAdd) {
                        eventsForCell.add(event);
                    }
                }
            }
            eventsByDay.put(date, eventsForCell);
            calendar.add(Calendar.DATE, 1);
        }
    }

    /**
     * Uses the given instant as the base and returns to its month.
     */
    public void setDate(long timestamp) {
        monthOffset = 0;
        baseDateMillis = timestamp;
    }

    public void setFormatTitle(String format) {
        titleFormat = format;
    }

    public void setShowYearSelector(boolean show) {
        this.showYearSelector = show;
    }

    /**
     * For example, a width of 1080 px gives 154 px cells; the new size applies on the next draw.
     */
    public void setWidth(int width) {
        this.cellWidth = width / 7;
    }

    /**
     * Inflates the layout into this view, keeps its views in the header and wires both arrows.
     * Each arrow tap first stores the current offset in savedMonthOffset so restoreMonthOffset can
     * undo it, and taps are ignored while the year picker is open.
     */
    void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(StringDecoder.decode(-218449691469852L));
        CalendarViewBinding binding = CalendarViewBinding.inflate(inflater, this, true);
        this.header = new CalendarHeader(binding);
        this.header.prevArrow.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        this.header.prevArrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!yearPickerShowing) {
                    savedMonthOffset = monthOffset;
                    monthOffset = monthOffset - 1;
                    if (mode == 100) {
                        drawCalendar();
                        changeMonthListener.onClick(v);
                    } else if (mode == 101) {
                        if (isDifferentYear()) {
                            changeMonthListener.onClick(v);
                        } else {
                            drawCalendar();
                        }
                    } else {
                        drawCalendar();
                    }
                }
            }
        });
        this.header.nextArrow.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        this.header.nextArrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!yearPickerShowing) {
                    savedMonthOffset = monthOffset;
                    monthOffset = monthOffset + 1;
                    if (mode == 100) {
                        drawCalendar();
                        changeMonthListener.onClick(v);
                    } else if (mode == 101) {
                        if (isDifferentYear()) {
                            changeMonthListener.onClick(v);
                        } else {
                            drawCalendar();
                        }
                    } else {
                        drawCalendar();
                    }
                }
            }
        });
    }

    /**
     * Sets monthOffset back to its value before the last arrow tap; nothing is redrawn.
     */
    public void restoreMonthOffset() {
        monthOffset = savedMonthOffset;
    }

    /**
     * Sets monthOffset to the months from now until endDate and uses startDate as the base, so the
     * shown month is startDate moved by that count.
     */
    public void setDateRange(Date startDate, Date endDate) {
        monthOffset = DateUtils.monthsBetween(Calendar.getInstance().getTime(), endDate);
        baseDateMillis = startDate.getTime();
    }

    /**
     * This overload and the two below only set the mode and its data source; none of them redraws.
     */
    public void setData(com.valtevel.woworker.ui.profile.vacations.CalendarDayIndex index) {
        mode = 101;
        this.vacationData = index;
    }

    public void setData(com.valtevel.woworker.ui.reports.list_tickets.list.CalendarDayIndex index) {
        mode = 103;
        this.ticketData = index;
    }

    public void setData(TicketScheduleHelper helper) {
        mode = 102;
        this.addTicketData = helper;
    }
}
