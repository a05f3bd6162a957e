package com.valtevel.woworker.ui.reports.detail_ticket.qr_code_ticket;

import android.app.Activity;

import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.mvp.base.LoadingView;

/**
 * Screen contract for the ticket QR code. The presenter calls setAccentColor, then prepareLayout,
 * then showTicket, all from its constructor.
 */
public interface TicketCodeView extends LoadingView {

    Activity getActivity();

    /**
     * Set the accent color
     * @param accentColor color to be used, ex: getResources().getColor(R.color.myColor)
     */
    void setAccentColor(int accentColor);

    /**
     * Prepare layout, when it has been completely rendered will show the content smoothly.
     */
    void prepareLayout();

    /**
     * Show the ticket information and the QR code
     * @param ticket Ticket
     * @param data qr content
     */
    void showTicket(Ticket ticket, String data);
}
