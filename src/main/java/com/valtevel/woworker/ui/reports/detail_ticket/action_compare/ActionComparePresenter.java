/*
 * Runs a comparison screen in one of two modes, chosen from the launching intent. Mode 1 compares
 * the date range of a ticket, and mode 2 compares a month and year picked through two spinners.
 * The constructor attaches this presenter to the storage, which reports back through the
 * ActionCompareView callbacks. onListLoaded fills the spinners and then calls fetchReport, and
 * each parsed ComparativeResponse with status 1 goes to loadReport, which passes it to a
 * CompareRenderer with a start and end date. The spinners must be filled before selectedMonth,
 * loadReport or fetchReport read them.
 */
package com.valtevel.woworker.ui.reports.detail_ticket.action_compare;

import static obfuscation.strings.runtime.StringDecoder.decode;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.data.model.CalendarYearsResponse;
import com.valtevel.woworker.data.model.ComparativeResponse;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.DateUtils;
import com.valtevel.woworker.utils.LogUtils;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.Calendar;

public class ActionComparePresenter implements ActionCompareView {

    static {
        decode(-333267052193820L);
    }

    private final ActionCompareScreen view;
    private final ActionCompareStorage storage;
    /**
     * Set by readIntent: 1 when the intent carries a ticket, 2 otherwise. The value 0 lasts only
     * until readIntent runs.
     */
    private int mode = 0;
    private int textColor;
    /**
     * Set by onListLoaded. populateYears reads it when it builds the full year list, so it must be
     * assigned before resetSpinners(false).
     */
    private CalendarYearsResponse itemList;
    /**
     * Holds the last report accepted by fetchReport, any report passed to setReport, and every
     * successful parse in onPeriodSelected.
     */
    private ComparativeResponse report;
    private String token;
    private String filterValue;
    private String selectedPeriod = decode(-331789583443996L);
    /**
     * In mode 1 this becomes the ticket GUID. It keys both the storage request and the cached
     * period reads.
     */
    private String cacheKey = decode(-331785288476700L);
    private Ticket ticket;

    /**
     * readIntent must run first, because the header color, the mode branch and the subtitle all
     * depend on the textColor, mode and ticket it sets.
     */
    public ActionComparePresenter(ActionCompareScreen view, Intent intent) {
        this.view = view;
        this.storage = new CompareVacationsRepository(view.getContext());
        this.storage.attachView(this);
        readIntent(intent);
        view.setHeaderColor(textColor);
        if (mode == 1) {
            String subtitle;
            // A ticket whose start and finish dates are equal shows one reformatted date.
            // Otherwise both dates are reformatted and joined with a separator.
            if (ticket.getLaborRequestStartDate().equals(ticket.getLaborRequestFinishDate())) {
                subtitle = DateUtils.reformatDate(ticket.getLaborRequestStartDate(), decode(-331793878411292L), decode(-331841123051548L));
            } else {
                subtitle = DateUtils.reformatDate(ticket.getLaborRequestStartDate(), decode(-331875482789916L), decode(-331922727430172L)) + decode(-331952792201244L) + DateUtils.reformatDate(ticket.getLaborRequestFinishDate(), decode(-331969972070428L), decode(-332017216710684L));
            }
            view.setSubtitle(subtitle, mode);
            // Mode 1 requests the ticket's report under its GUID. Mode 2 calls release on the
            // storage instead.
            storage.requestReport(cacheKey);
        } else {
            view.setSubtitle(CommonUtils.replaceOrDefault(StringUtils.getString(decode(-332047281481756L)), filterValue), mode);
            storage.release();
        }
    }

    private void loadReport(ComparativeResponse response) {
        // The renderer gets the presenter's text color and mode. Only the date range differs
        // between the two modes.
        CompareRenderer renderer = new CompareRenderer(view, response, textColor, mode);
        String startDate;
        String endDate;
        if (mode == 1) {
            startDate = ticket.getLaborRequestStartDate();
            endDate = ticket.getLaborRequestFinishDate();
        } else {
            // The month is passed 0-based, unlike fetchReport, which adds 1. The
            // selected year must be a numeric string or parseInt throws.
            startDate = DateUtils.formatMonthYearStart(selectedMonth(), Integer.parseInt((String) view.getYearSpinner().getSelectedItem()));
            endDate = DateUtils.formatMonthYearEnd(selectedMonth(), Integer.parseInt((String) view.getYearSpinner().getSelectedItem()));
        }
        renderer.loadComparison(startDate, endDate);
    }

    /**
     * When the month spinner holds a single entry, its position 0 is not the month. In that case
     * the current month comes from Calendar instead. For example, in June the list is just June,
     * and the method returns 5 (0-based), not 0.
     */
    private int selectedMonth() {
        Spinner spinner = view.getMonthSpinner();
        if (spinner.getCount() == 1)
            return Calendar.getInstance().get(Calendar.MONTH);
        return spinner.getSelectedItemPosition();
    }

    private void resetSpinners(boolean isCurrentYear) {
        view.clearSpinners();
        populateMonths(isCurrentYear);
        populateYears(isCurrentYear);
    }

    /**
     * Returns the position of the last matching entry, or 0 when nothing matches. For example,
     * ["2022","2023","2024"] with "2024" gives 2, and with "2025" gives 0, so the first year ends
     * up selected.
     */
    private int indexOf(ArrayList<String> items, String currentYear) {
        int index = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).equals(currentYear))
                index = i;
        }
        return index;
    }


    /**
     * The twelve names are added in calendar order, so each list index equals the 0-based
     * Calendar.MONTH value used for selection.
     */
    private void populateMonths(boolean isCurrentYear) {
        ArrayList<String> monthsNames = new ArrayList<>();
        monthsNames.add(StringUtils.getString(decode(-332317864421404L)));
        monthsNames.add(StringUtils.getString(decode(-332369404028956L)));
        monthsNames.add(StringUtils.getString(decode(-332420943636508L)));
        monthsNames.add(StringUtils.getString(decode(-332472483244060L)));
        monthsNames.add(StringUtils.getString(decode(-332524022851612L)));
        monthsNames.add(StringUtils.getString(decode(-332575562459164L)));
        monthsNames.add(StringUtils.getString(decode(-332627102066716L)));
        monthsNames.add(StringUtils.getString(decode(-332678641674268L)));
        monthsNames.add(StringUtils.getString(decode(-332730181281820L)));
        monthsNames.add(StringUtils.getString(decode(-332781720889372L)));
        monthsNames.add(StringUtils.getString(decode(-332837555464220L)));
        monthsNames.add(StringUtils.getString(decode(-332893390039068L)));
        Calendar calendar = Calendar.getInstance();
        // In current-year mode the spinner holds only the current month and is left at its default
        // first position. Otherwise the full list is shown with the current month selected.
        if (isCurrentYear) {
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add(monthsNames.get(calendar.get(Calendar.MONTH)));
            setSpinnerItems(arrayList, view.getMonthSpinner(), -1);
        } else {
            setSpinnerItems(monthsNames, view.getMonthSpinner(), calendar.get(Calendar.MONTH));
        }
    }

    /**
     * The adapter overrides both the closed view and the dropdown rows to apply size 16 and the
     * presenter's textColor. Only the closed view is centered. It assumes the layout's root view
     * is a TextView.
     */
    private void setSpinnerItems(ArrayList<String> items, Spinner spinner, int currentIndex) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(view.getContext(), R.layout.working_hours_incidence_type_view, items) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                tv.setText(items.get(position));
                tv.setTextSize(16);
                tv.setTextColor(textColor);
                return view;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView tv = (TextView) view;
                tv.setText(items.get(position));
                tv.setTextSize(16);
                tv.setTextColor(textColor);
                tv.setGravity(Gravity.CENTER);
                return view;
            }
        };
        spinner.setAdapter(adapter);
        // -1 means no explicit selection, so the spinner keeps the adapter's default first item.
        if (currentIndex != -1)
            spinner.setSelection(currentIndex);
    }

    /**
     * With no year list, only the current year is offered. Otherwise the years from itemList are
     * shown with the current year selected if present, and the first entry selected if not.
     */
    private void populateYears(boolean isCurrentYear) {
        Calendar calendar = Calendar.getInstance();
        if (isCurrentYear) {
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add(String.valueOf(calendar.get(Calendar.YEAR)));
            setSpinnerItems(arrayList, view.getYearSpinner(), -1);
        } else {
            setSpinnerItems(itemList.getCalendarYears(), view.getYearSpinner(), indexOf(itemList.getCalendarYears(), String.valueOf(calendar.get(Calendar.YEAR))));
        }
    }

    private void readIntent(Intent intent) {
        // If the intent has no color extra, the text color falls back to the profile_incidences_1
        // resource.
        textColor = intent.getIntExtra(decode(-332103116056604L), view.getContext().getResources().getColor(R.color.profile_incidences_1));
        // The presence of the ticket extra alone decides the mode. Period, filter and token are
        // read only in mode 2.
        if (intent.hasExtra(decode(-332128885860380L))) {
            this.ticket = (Ticket) intent.getSerializableExtra(decode(-332158950631452L));
            this.cacheKey = ticket.getGuid();
            this.mode = 1;
        } else {
            this.mode = 2;
            this.selectedPeriod = intent.getStringExtra(decode(-332189015402524L));
            this.filterValue = intent.getStringExtra(decode(-332223375140892L));
            this.token = intent.getStringExtra(decode(-332266324813852L));
        }
    }


    @Override
    public int getMode() {
        return mode;
    }

    @Override
    public void onItemsLoaded(ArrayList<Object> items) {
        // An empty list skips showItems but still refreshes. With exactly one item, the progress
        // overlay is also collapsed.
        if (items.size() > 0) {
            view.showItems(items);
            if (items.size() == 1)
                view.getProgressOverlay().setExpanded(false);
        }
        view.refreshItems();
    }

    @Override
    public void onPeriodSelected(String period) {
        this.selectedPeriod = period;
        String cached = storage.readCachedPeriod(cacheKey, period);
        // An empty cache entry skips parsing and rendering entirely.
        if (!TextUtils.isEmpty(cached)) {
            try {
                this.report = ResponseParser.parseComparativeResponse(cached);
            } catch (HappyException e) {
                LogUtils.error(decode(-332949224613916L), decode(-333060893763612L), e);
            }
            // Only a report with status 1 is rendered. A parse failure is logged, and the report
            // field is not reassigned.
            if (report != null && report.getStatus() == 1)
                loadReport(report);
        }
        // The value just read is passed back to saveCache on every call, including when it is
        // empty.
        storage.saveCache(cacheKey, selectedPeriod, cached);
    }

    @Override
    public void fetchReport() {
        // The month is sent 1-based (January becomes "1"), and the year as the spinner text.
        String cached = storage.readCachedReport(token, selectedPeriod, String.valueOf(selectedMonth() + 1), String.valueOf(view.getYearSpinner().getSelectedItem()));
        // The month is recomputed through selectedMonth, so a single-entry spinner still yields
        // the real current month.
        if (!TextUtils.isEmpty(cached)) {
            // Parsing into a local variable means a failed parse or a status other than 1 leaves
            // the stored report unchanged.
            ComparativeResponse report = null;
            try {
                report = ResponseParser.parseComparativeResponse(cached);
            } catch (HappyException e) {
                LogUtils.error(decode(-333108138403868L), decode(-333219807553564L), e);
            }
            if (report != null && report.getStatus() == 1) {
                this.report = report;
                loadReport(report);
            }
        }
        // The save uses the same token, period, month and year as the read, so both refer to the
        // same entry.
        storage.saveReport(token, selectedPeriod, String.valueOf(selectedMonth() + 1), String.valueOf(view.getYearSpinner().getSelectedItem()), cached);
    }

    @Override
    public ComparativeResponse getReport() {
        return report;
    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    @Override
    public void setReport(ComparativeResponse response) {
        this.report = response;
        loadReport(response);
        view.refreshItems();
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void onListLoaded(CalendarYearsResponse response) {
        this.itemList = response;
        // A non-empty year list gives full month and year spinners. An empty one limits both to
        // the current month and year.
        if (response.getCalendarYears().size() > 0) {
            resetSpinners(false);
        } else {
            resetSpinners(true);
        }
        // fetchReport runs after resetSpinners because it reads the newly filled spinners.
        fetchReport();
    }

    @Override
    public void startLoading(String message, boolean isListRequest) {
        view.showTitle(message);
    }
}
