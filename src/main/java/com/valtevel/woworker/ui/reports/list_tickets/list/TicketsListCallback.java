/*
 * Callback contract between the tickets list and its host, covering loading state, service errors,
 * generic fields, actions, ticket selection and reloading. The adapters here call only
 * onCalendarDaySelected, passing the request events of a tapped calendar cell together with that
 * cell's row and column.
 */
package com.valtevel.woworker.ui.reports.list_tickets.list;

import android.view.View;

import com.valtevel.woworker.beans.ActionTicket;
import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.data.model.ActionResponse;
import com.valtevel.woworker.data.model.EvaluationTicket;
import com.valtevel.woworker.data.model.TicketsResponse;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

interface TicketsListCallback {

    void onTicketUpdated(ActionResponse response);

    void startLoading(String mensajeorigen, boolean isMessage);

    void errorService(HappyException ex);

    void showMessage(String json);

    void finishLoading();

    void showFields(TicketsResponse response);

    ArrayList<GenericFieldAnswer> getGenericFields();

    void setGenericFields(ArrayList<GenericFieldAnswer> fields);

    void showActions(ArrayList<ActionTicket> actions);

    void showTicket(EvaluationTicket evaluation);

    void onTicketSelected(EvaluationTicket ticket);

    TypeTicket getTypeTicket();

    /**
     * When the adapters call this, events is never empty, because empty selections are dropped
     * before the call.
     */
    void onCalendarDaySelected(ArrayList<CalendarDay> events, int row, int column);

    void sendAction(EvaluationTicket ticket, long id, String hash, String action);

    void onViewClicked(View rootView);

    int getTotalCount();

    void reload();
}
