package com.valtevel.woworker.events.list;

import android.content.Context;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hlab.fabrevealmenu.view.FABRevealMenu;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.event_view.calendar.CalendarCellEvents;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * What CalendarPresenter asks of the calendar screen.
 */
public interface CalendarView {

    Context getContext();

    void errorService(HappyException e);

    void finishLoading();

    void showLoading(String message);

    FloatingActionButton getAddButton();

    FABRevealMenu getFabMenu();

    /** No story can be created here: the add button goes away. */
    void hideAddButton();

    /** Opens the creation of an event in the given area and category. */
    void openCreateStory(CompanyArea area, Category category);

    /** The add button creates in the given area and category. */
    void setCreateTarget(CompanyArea area, Category category);

    void openStoryDetail(String postId, String storyId, int eventId, int idEventDate, String state);

    /** A calendar cell was clicked: shows its events. */
    void setCalendarListener(CalendarCellEvents cellEvents);

    void showEvents(ArrayList<Story> stories, Calendar calendar);
}
