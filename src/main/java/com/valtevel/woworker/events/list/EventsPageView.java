/*
 * Default methods turn six of CalendarView's calls into calls on page methods: loading, hiding the
 * add button, opening or aiming the creation, the clicked cell and the loaded stories. An
 * implementing page therefore writes the page methods, plus the CalendarView methods left
 * abstract: context, service error, end of loading, add button, FAB menu and story detail. A page
 * that overrides one of these defaults replaces that forward.
 */
package com.valtevel.woworker.events.list;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.event_view.calendar.CalendarCellEvents;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The events page (EventsFragment). It is the CalendarView that CalendarPresenter drives: the
 * presenter's calls are passed on to the page's own methods.
 */
public interface EventsPageView extends CalendarView {

    void showDayEvents(CalendarCellEvents cellEvents);

    void showStories(ArrayList<Story> stories, Calendar calendar);

    void openAddEvent(CompanyArea companyArea, Category category);

    void showMessage(String title, String message);

    void setAddButtonListener(CompanyArea companyArea, Category category);

    void onMessageRefresh(String message);

    void closeFabMenu();

    /**
     * The presenter's loading message becomes a refresh message on the page, and is passed on
     * unchanged.
     */
    @Override
    default void showLoading(String message) {
        onMessageRefresh(message);
    }

    @Override
    default void hideAddButton() {
        closeFabMenu();
    }

    @Override
    default void openCreateStory(CompanyArea area, Category category) {
        openAddEvent(area, category);
    }

    @Override
    default void setCreateTarget(CompanyArea area, Category category) {
        setAddButtonListener(area, category);
    }

    @Override
    default void setCalendarListener(CalendarCellEvents cellEvents) {
        showDayEvents(cellEvents);
    }

    @Override
    default void showEvents(ArrayList<Story> stories, Calendar calendar) {
        showStories(stories, calendar);
    }
}
