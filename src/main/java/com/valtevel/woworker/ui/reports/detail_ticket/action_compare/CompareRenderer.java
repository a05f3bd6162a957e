/*
 * Turns a ComparativeResponse into a calendar-style comparison. It builds a header item for the
 * requester with one day per date from startDate to endDate, plus one item per comparative whose
 * days line up with the header's days. loadComparison is the entry point and stores the date range
 * that buildHeaderItem reads, so those fields must be set before the builders run. Header day
 * colours come from the response's calendar days, while comparative days take their colours from
 * their matches or fall back to the header's secondary colour. Results reach the screen through a
 * CompareAdapter created on the first call, and in mode 1 the header is also drawn in the filter
 * container.
 */
package com.valtevel.woworker.ui.reports.detail_ticket.action_compare;

import android.text.TextUtils;
import android.view.View;

import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.beans.Comparative;
import com.valtevel.woworker.beans.ComparativeDay;
import com.valtevel.woworker.beans.ComparativeItem;
import com.valtevel.woworker.beans.ComparativeRequest;
import com.valtevel.woworker.data.model.ComparativeResponse;
import com.valtevel.woworker.utils.DateUtils;
import com.valtevel.woworker.utils.DialogUtils;

import strings.encoded.decoder.StringDecoder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class CompareRenderer {

    private CompareAdapter adapter;
    private ComparativeResponse response;
    private ActionCompareScreen view;

    private String startDate;
    private String endDate;

    private final int requestId;

    private int mode;

    public CompareRenderer(ActionCompareScreen view, ComparativeResponse response, int requestId, int mode) {
        this.view = view;
        this.response = response;
        this.requestId = requestId;
        this.mode = mode;
    }

    /**
     * Checks every calendar day whose date range contains date. A request day sets the primary
     * colour only when its status equals the requester's request status. A non-request day sets
     * the primary colour only if none is set yet, and always overwrites the secondary colour.
     * Later entries win: with non-request days A then B both covering date, primary ends as A and
     * secondary as B.
     */
    private void applyDayColors(ComparativeResponse report, Date date, ComparativeDay requestDay) {

        for(CalendarDay day: report.getCalendarDays()){

            Date dayStartDate = DateUtils.parseDateWithFormat(day.getStartDate(), StringDecoder.decode(-331690799196188L));
            Date dayEndDate = DateUtils.parseDateWithFormat(day.getEndDate(), StringDecoder.decode(-331738043836444L));

            if(DateUtils.isDateInRange(dayStartDate, dayEndDate, date)){
                if(day.isRequest()){
                    if(report.getRequester().getRequestStatusId() == day.getStatus()){
                        requestDay.setPrimaryColor(day.getColor());
                    }
                } else{

                    if(TextUtils.isEmpty(requestDay.getPrimaryColor())){
                        requestDay.setPrimaryColor(day.getColor());
                    }

                    requestDay.setSecondaryColor(day.getColor());
                }

            }
        }
    }

    /**
     * Takes the colour of the first calendar day whose status equals the requester's request
     * status; when none matches, the request keeps whatever colour it already had.
     */
    private void applyRequestColor(ComparativeResponse report, ComparativeRequest request){

        for(CalendarDay c : report.getCalendarDays()){

            if(c.getStatus() == report.getRequester().getRequestStatusId()){
                request.setColor(c.getColor());
                break;
            }
        }
    }

    /**
     * Returns the first match whose date string equals date, or null. The comparison is textual,
     * so both sides must use the same date format, and date must be non-null because equals is
     * called on it.
     */
    private Comparative.ComparativeMatch findMatch(ArrayList<Comparative.ComparativeMatch> matches, String date) {

        Comparative.ComparativeMatch deficientMatch = null;

        for(Comparative.ComparativeMatch type: matches){
            if(date.equals(type.getDate())){
                deficientMatch = type;
                break;
            }
        }

        return deficientMatch;
    }

    /**
     * Each comparative gets exactly as many days as the header, in the same order, so the rows
     * line up column by column.
     */
    private ArrayList<ComparativeItem> buildComparativeItems(ComparativeItem requestItem, ComparativeResponse report) {

        ArrayList<ComparativeItem> comparativeItems = new ArrayList<>();

        for (Comparative comparative : report.getComparatives()) {

            ComparativeItem item = new ComparativeItem();
            item.setName(comparative.getName());
            item.setEmail(comparative.getEmail());
            item.setImage(comparative.getImage());
            item.setAdmin(comparative.getIsAdmin());
            item.setUserAvailability(comparative.getUserAvailability());
            item.setEnabled(comparative.getEnabled());

            buildRequestedPeriods(comparative, item);

            ArrayList<ComparativeDay> days = new ArrayList<>();

            for (ComparativeDay requestDay : requestItem.getComparativeDays()) {

                ComparativeDay day = new ComparativeDay();
                day.setDay(requestDay.getDay());

                Comparative.ComparativeMatch matchType = findMatch(comparative.getMatches(), requestDay.getDay());

                // With a match, the match colour becomes primary and the header's secondary colour
                // is copied over. Without one, the header's secondary colour becomes primary. A
                // day with neither stays uncoloured.
                if(matchType != null){
                    day.setPrimaryColor(matchType.getColor());

                    if(!TextUtils.isEmpty(requestDay.getSecondaryColor())) {
                        day.setSecondaryColor(requestDay.getSecondaryColor());
                    }
                }else {
                    if(!TextUtils.isEmpty(requestDay.getSecondaryColor())) {
                        day.setPrimaryColor(requestDay.getSecondaryColor());
                    }
                }

                days.add(day);
            }

            item.setComparativeDays(days);

            comparativeItems.add(item);

        }

        return comparativeItems;
    }

    /**
     * The header carries a single requested period from startDate to endDate, coloured by
     * applyRequestColor, followed by one ComparativeDay per calendar day.
     */
    private ComparativeItem buildHeaderItem(ComparativeResponse report) {
        ComparativeItem requestedItem = new ComparativeItem();

        requestedItem.setHeader(true);
        requestedItem.setName(report.getRequester().getName());
        requestedItem.setEmail(report.getRequester().getEmail());
        requestedItem.setImage(report.getRequester().getImage());
        requestedItem.setAdmin(report.getRequester().getIsAdmin());
        requestedItem.setUserAvailability(report.getRequester().getUserAvailability());
        requestedItem.setEnabled(report.getRequester().getEnabled());

        ArrayList<ComparativeRequest> requestedPeriods = new ArrayList<>();
        ComparativeRequest period = new ComparativeRequest();

        period.setStartRequestDate(startDate);
        period.setEndRequestDate(endDate);

        applyRequestColor(report, period);

        requestedPeriods.add(period);

        requestedItem.setRequestedPeriods(requestedPeriods);

        ComparativeDay day;

        ArrayList<ComparativeDay> requestDates = new ArrayList<>();

        Date start = DateUtils.parseDateWithFormat(startDate, StringDecoder.decode(-331454575994908L));
        Date end = DateUtils.parseDateWithFormat(endDate, StringDecoder.decode(-331501820635164L));
        String currentDay;

        // Both ends are included. For example, the 3rd to the 5th yields three days, and an end
        // before the start yields an empty list.
        while (!DateUtils.isAfterDate(start, end)) {
            currentDay = DateUtils.formatDate(start, StringDecoder.decode(-331549065275420L));

            day = new ComparativeDay();
            day.setDay(currentDay);

            applyDayColors(report, start, day);

            requestDates.add(day);
            start = DateUtils.addDays(start, 1);
        }

        requestedItem.setComparativeDays(requestDates);

        return requestedItem;
    }

    /**
     * Replaces any previous header view. The click listener captures the requestItem built in this
     * call, so a tap opens the detail dialog for the latest header.
     */
    private void renderHeader(ComparativeItem requestItem) {
        view.getFilterContainer().removeAllViews();
        ComparativeItemView comparativeItemView = new ComparativeItemView(view.getActivity(), requestItem);
        view.getFilterContainer().addView(comparativeItemView);

        view.getFilterContainer().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.showComparativeDetailDialog((BaseActivity)CompareRenderer.this.view.getActivity(), requestItem, CompareRenderer.this.requestId, mode);
            }
        });
    }

    /**
     * Collapses a comparative's matches into periods of consecutive days that share the same info.
     * For example, matches on the 1st, 2nd and 4th, all with info X, give 1st–2nd and 4th–4th; if
     * the 2nd had info Y, the result is three one-day periods. The item's requested periods are
     * left untouched when there are no matches.
     */
    private void buildRequestedPeriods(Comparative c, ComparativeItem item) {

        if(c.getMatches().size() == 0){
            return;
        }

        ArrayList<ComparativeRequest> list = new ArrayList<>();

        Comparative.ComparativeMatch periodBefore = c.getMatches().get(0);
        Comparative.ComparativeMatch periodAfter;
        ComparativeRequest requestPeriod = new ComparativeRequest();

        requestPeriod.setStartRequestDate(periodBefore.getDate());

        Calendar calendar = Calendar.getInstance();

        // Index 0 is skipped because it already seeds periodBefore and the start of the open
        // period.
        for(int i = 0; i < c.getMatches().size(); i++){

            if(i == 0){
                continue;
            }

            periodAfter = c.getMatches().get(i);

            Date dateBefore = DateUtils.parseDateWithFormat(periodBefore.getDate(), StringDecoder.decode(-331596309915676L));
            Date dateAfter = DateUtils.parseDateWithFormat(periodAfter.getDate(), StringDecoder.decode(-331643554555932L));

            // Stepping dateAfter back one day and comparing it with dateBefore tests adjacency.
            // Calendar handles month and year boundaries, so 1 March minus one day is the last day
            // of February.
            calendar.setTime(dateAfter);
            calendar.add(Calendar.DATE, -1);

            // A new period starts when the days are not consecutive or the info changes
            if(!calendar.getTime().equals(dateBefore) || !periodAfter.getInfo().equals(periodBefore.getInfo())){
                requestPeriod.setEndRequestDate(periodBefore.getDate());
                requestPeriod.setInfo(periodBefore.getInfo());
                requestPeriod.setColor(periodBefore.getColor());

                list.add(requestPeriod);

                requestPeriod = new ComparativeRequest();
                requestPeriod.setStartRequestDate(periodAfter.getDate());
            }

            periodBefore = periodAfter;
        }

        // The loop never closes the last open period, so it is closed here with the final match's
        // date, info and colour; a single match gives one one-day period.
        requestPeriod.setEndRequestDate(periodBefore.getDate());
        requestPeriod.setInfo(periodBefore.getInfo());
        requestPeriod.setColor(periodBefore.getColor());

        list.add(requestPeriod);

        item.setRequestedPeriods(list);
    }

    /**
     * Without a requester no header item is built, and the list is hidden even when comparatives
     * exist.
     */
    public void loadComparison(String startDate, String endDate) {

        this.startDate = startDate;
        this.endDate = endDate;

        ComparativeItem requestItem = null;

        if(response.getRequester() != null){
            requestItem = buildHeaderItem(this.response);

            if(mode == 1){
                renderHeader(requestItem);
            }
        }

        if(response.getComparatives().size() > 0 && requestItem != null) {

            // Makes the list visible and hides the empty layout before the rows are built.
            view.showLoadingView();

            ArrayList<ComparativeItem> comparativeItems = buildComparativeItems(requestItem, response);

            // The adapter is created and attached once; later calls only replace its data and keep
            // the listener from the first call.
            if(adapter == null){
                this.adapter = new CompareAdapter(view.getActivity(), comparativeItems, mode, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The tag is the item that CompareAdapter stored on the tapped row when
                        // binding it.
                        ComparativeItem item = (ComparativeItem)view.getTag();
                        DialogUtils.showComparativeDetailDialog((BaseActivity)CompareRenderer.this.view.getActivity(), item, requestId, mode);
                    }
                });

                this.view.getRecyclerView().setAdapter(adapter);
            }
            else{
                adapter.setData(comparativeItems);
            }

        } else {
            view.hideLoadingView();
        }
    }
}
