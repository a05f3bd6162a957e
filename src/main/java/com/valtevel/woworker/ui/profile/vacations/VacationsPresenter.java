/*
 * Drives the vacations screen: on construction it reads an optional ticket from the launching
 * Intent, takes whatever calendar summary the repository can parse from cache and, when no guid is
 * set and the session allows it, loads ticket types for the creation menu. The repository later
 * calls back through VacationsListener with network results, which replace resume and flow through
 * refreshAdapter into one adapter created on first use and updated afterwards. guid and year must
 * be settled before the first load because the repository keys both its cache and its request on
 * them.
 */
package com.valtevel.woworker.ui.profile.vacations;

import android.content.Intent;
import android.text.TextUtils;

import com.hlab.fabrevealmenu.model.FABMenuItem;

import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.beans.CalendarResume;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.data.model.CalendarResponse;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.data.model.TicketResponse;
import com.valtevel.woworker.utils.DateUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import strings.codec.decoder.StringDecoder;

import java.util.ArrayList;
import java.util.Calendar;

class VacationsPresenter implements VacationsListener {
    private final VacationsView view;
    private final VacationsRepository repository;

    /**
     * Latest calendar summary; it stays null until a load returns status 1 or onDataLoaded runs,
     * and buildResumeItems reads it without a null check, so refreshAdapter may only run after it
     * is set.
     */
    private CalendarResponse resume;


    private final Calendar calendar;
    private final SessionResponse userData;
    /**
     * Workflow id of the request being viewed, replaced by the ticket guid in readIntent; while it
     * stays empty the repository uses the plain calendar request and the constructor may load
     * ticket types.
     */
    private String guid = StringDecoder.decode(-271629976528924L);
    private String startDate = StringDecoder.decode(-271634271496220L);
    /**
     * Held as Object and cast to VacationsAdapter; null until the first refreshAdapter, which uses
     * that null to choose between creating and updating.
     */
    private Object adapter;
    /**
     * Starts at the current year; readIntent may replace it with the ticket start year and
     * onYearChanged updates it, so reload requests whichever year was set last.
     */
    private int year;

    /**
     * Order matters: the listener is registered before any load so callbacks reach this presenter,
     * and readIntent runs before loadResume so the first request uses the ticket's guid and year
     * instead of the defaults.
     */
    public VacationsPresenter(VacationsView view, Intent intent) {
        this.view = view;
        repository = new VacationsRepositoryImpl(view.getContext());
        repository.setListener(this);

        this.calendar = Calendar.getInstance();

        userData = repository.getUserData();

        this.year = calendar.get(Calendar.YEAR);
        readIntent(intent);

        // The returned response is only what could be parsed from cache; status 1 means it is
        // usable now, while the network result arrives later through onDataLoaded. showProgress is
        // false, so no loading title appears here.
        CalendarResponse response = repository.loadResume(year, guid, false);
        if (response.getStatus() == 1) {
            this.resume = response;
            refreshAdapter();
        }

        // Cached ticket types are applied right away from the returned response, and fresh ones
        // arrive through onTicketsLoaded again from the repository callback.
        if (userData != null && userData.getConfig().isInteractiveEnabled() && TextUtils.isEmpty(guid)) {
            onTicketsLoaded(repository.loadVacations());
        }


    }

    /**
     * Builds the menu for one ticket type: a header item, then one item per child with
     * getCanInteractive() == 1 whose id is the child's index in the full children list, or the
     * parent itself with id 0 when it has no children. Example: children A(1), B(0), C(1) give
     * item ids -1, 0, 2 and typeTicket [A, C], so a menu id is not a position in typeTicket.
     */
    private void addTicketOptions(TypeTicket parent) {

        ArrayList<FABMenuItem> menuItems = new ArrayList<>();
        ArrayList<TypeTicket> typeTicket = new ArrayList<>();

        // The header entry uses id -1 and always exists, so the selector is shown only when
        // menuItems grows past one item.
        menuItems.add(new FABMenuItem(-1, parent.getName(), 0, view.getTicketId()));

        if (parent.getChildren().size() > 0) {

            for (int i = 0; i < parent.getChildren().size(); i++) {
                TypeTicket child = parent.getChildren().get(i);
                if (child.getCanInteractive() == 1) {
                    menuItems.add(new FABMenuItem(i, child.getName(), 0, 0));
                    typeTicket.add(child);
                }
            }

        } else if (parent.getCanInteractive() == 1) {
            menuItems.add(new FABMenuItem(0, parent.getName(), 0, 0));
            typeTicket.add(parent);
        }

        if (menuItems.size() > 1) {
            view.showTicketSelector(typeTicket, menuItems);
        }


    }

    /**
     * Keeps a single adapter instance: the first call creates and attaches it, later calls only
     * push the new summary and rows. The empty-state call happens only on creation and only
     * without a guid, and showContent runs in both branches.
     */
    private void refreshAdapter() {
        if (adapter == null) {

            if (TextUtils.isEmpty(guid)) {
                view.showEmptyState();
            }

            buildResumeItems();

            adapter = new VacationsAdapter(view.getActivity(),
                    resume, buildResumeItems(), guid, startDate, this);

            view.showAdapter((VacationsAdapter) adapter);
        } else {
            ((VacationsAdapter) adapter).updateData(resume, buildResumeItems());
        }

        view.showContent();
    }

    /**
     * Flattens resume into rows: each CalendarResume adds a type 1 header row with its title,
     * followed by one type 2 row per item carrying name and value. Example: two sections of three
     * items each produce 8 rows.
     */
    private ArrayList<VacationItem> buildResumeItems() {

        ArrayList<VacationItem> items = new ArrayList<>();

        for (CalendarResume calendarResume : resume.getResume()) {
            items.add(new VacationItem(calendarResume.getTitle(),
                    StringDecoder.decode(-271745940645916L), StringDecoder.decode(-271750235613212L), 1));

            for (CalendarResume.CalendarResumeItem item : calendarResume.getItems()) {
                items.add(new VacationItem(StringDecoder.decode(-271754530580508L),
                        item.getName(), item.getValue(), 2));
            }

        }

        return items;
    }

    /**
     * Acts only when the Intent carries the ticket extra; the start date string is kept as is for
     * the adapter and also parsed to derive year, so a ticket that starts in another year opens on
     * that year.
     */
    private void readIntent(Intent intent) {
        if (intent.hasExtra(StringDecoder.decode(-271638566463516L))) {
            final Ticket ticket = (Ticket) intent.getSerializableExtra(StringDecoder.decode(-271668631234588L));

            this.guid = ticket.getGuid();
            startDate = ticket.getLaborRequestStartDate();
            year = DateUtils.getYear(DateUtils.parseDateWithFormat(ticket.getLaborRequestStartDate(),
                    StringDecoder.decode(-271698696005660L)));

            view.clearFields();
            view.showUserName(ticket.getUserName());
            view.showRequestInfo();
        }
    }

    @Override
    public void showMessage(String message) {
        // Null or empty messages are dropped instead of being shown.
        if (!TextUtils.isEmpty(message)) {
            view.showMessage(message);
        }

    }

    /**
     * Network callback: replaces resume and ends the loading state before rebuilding rows.
     */
    @Override
    public void onDataLoaded(CalendarResponse resume) {
        this.resume = resume;
        view.finishLoading();
        refreshAdapter();
    }

    /**
     * Unlike the constructor, passes showProgress true so the repository shows a loading title
     * when nothing is cached for that year; a cached summary with status 1 is applied at once.
     */
    @Override
    public void onYearChanged(int year) {
        this.year = year;
        CalendarResponse response = repository.loadResume(year, guid, true);
        if (response.getStatus() == 1) {
            this.resume = response;
            refreshAdapter();
        }
    }

    @Override
    public void onShowResume() {
        view.showResume(resume);
    }

    @Override
    public CalendarResponse getResume() {
        return resume;
    }

    @Override
    public String getGuid() {
        return guid;
    }

    /**
     * The returned cache result is discarded; new data reaches the screen only through the
     * repository's onDataLoaded callback.
     */
    @Override
    public void reload() {
        repository.loadResume(year, guid, false);
    }

    @Override
    public void errorService(HappyException error) {
        view.errorService(error);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void onCalendarDays(ArrayList<CalendarDay> days, int month, int year) {
        view.showCalendarDays(days, month, year);
    }

    @Override
    public void onTicketsLoaded(TicketResponse response) {

        // Only the first ticket type feeds the menu; a null response or an empty list leaves the
        // menu untouched.
        if (response != null && response.getTypeTickets().size() > 0) {
            addTicketOptions(response.getTypeTickets().get(0));
        }

    }

    @Override
    public void startLoading(String message, boolean permanent) {
        // Only the message reaches the view, as its title.
        view.showTitle(message);
    }


    /**
     * Row model for the adapter; type 1 is a section header and type 2 a name and value line, as
     * produced by buildResumeItems.
     */
    class VacationItem {

        String name = StringDecoder.decode(-270788162938908L);
        String title = StringDecoder.decode(-270792457906204L);
        String value = StringDecoder.decode(-270796752873500L);
        int type = 0;

        /**
         * Fields are stored crossed over, the name field holding the title argument and the title
         * field the name argument, and the getters cross back, so getName returns the name
         * argument and getTitle the title argument.
         */
        public VacationItem(String title, String name, String value, int type) {
            this.name = title;
            this.title = name;
            this.value = value;
            this.type = type;
        }

        public String getName() {
            return title;
        }

        public String getTitle() {
            return name;
        }

        public int getType() {
            return type;
        }

        public String getValue() {
            return value;
        }
    }


}
