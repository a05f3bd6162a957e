/*
 * Reads a ticket and an accent color from the launching intent. In its constructor it pushes both
 * to the view, together with a JSON payload for the QR code, and does nothing after construction.
 * When the intent carries no ticket, only the accent color is delivered and the view shows
 * nothing.
 */
package com.valtevel.woworker.ui.reports.detail_ticket.qr_code_ticket;

import android.content.Intent;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.LogUtils;

import lib.strings.decoder.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class TicketCodePresenter {

    private final TicketCodeView view;
    private Ticket ticket;
    private int accentColor;

    static {
        StringDecoder.decode(-334108865783836L);
    }

    /**
     * readIntent must run first, because setAccentColor and display use the fields it fills.
     */
    public TicketCodePresenter(TicketCodeView view, Intent intent) {
        this.view = view;

        readIntent(intent);
        this.view.setAccentColor(accentColor);
        display();
    }

    private void display() {
        if (ticket != null) {
            view.prepareLayout();

            String qr_content = createPayload();

            view.showTicket(ticket, qr_content);
        }
    }

    /**
     * Creates the QR content: a json with the Unix timestamp in seconds,
     * a hash of timestamp, ticket guid and user id, and the ticket guid.
     *
     * @return the json string
     */
    private String createPayload() {
        JSONObject json = new JSONObject();

        // Milliseconds are divided down to whole seconds, e.g. 1234567890 ms becomes 1234567.
        long timestamp = (System.currentTimeMillis() / 1000);
        // The hash input joins the three values with no separator. For example, timestamp 1234567
        // and guid "ab" give "1234567ab" followed by the user id.
        String code = CommonUtils.hashString(timestamp + ticket.getGuid() + ticket.getIdUser());

        try {

            json.put(StringDecoder.decode(-333868347615260L), timestamp);
            json.put(StringDecoder.decode(-333911297288220L), code);
            json.put(StringDecoder.decode(-333954246961180L), ticket.getGuid());

        } catch (JSONException ex) {
            // If a put fails, the payload holds only the keys added before it.
            LogUtils.error(StringDecoder.decode(-333975721797660L), StringDecoder.decode(-334061621143580L), ex);
        }

        return json.toString();
    }


    private void readIntent(Intent intent) {
        // Used when the intent has no color extra.
        int defaultColor = view.getContext().getResources().getColor(R.color.profile_incidences_1);

        accentColor = intent.getIntExtra(StringDecoder.decode(-333812513040412L), defaultColor);

        ticket = (Ticket) intent.getSerializableExtra(StringDecoder.decode(-333838282844188L));

    }
}
