/*
 * Chooses the ticket screen by the item's level. Level 2 opens the add-ticket screen with the
 * category id, a true flag and the ticket guid. Any other level opens the ticket detail screen
 * with the guid and the string "10".
 */
package com.valtevel.woworker.ui.wall.process.detail.intent;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.model.action.ActionItem;
import com.valtevel.woworker.ui.reports.add_ticket.AddTicketActivity;
import com.valtevel.woworker.ui.reports.detail_ticket.DetailTicketActivity;

import util.text.decoder.StringDecoder;

public class TicketIntentFactory implements ProcessIntentFactory {
    @Override
    public Intent createIntent(Context context, ActionItem processDetail) {
        Intent i;

        // Only level 2 leads to the add-ticket screen; every other value, including 1, falls to
        // the detail screen.
        if (processDetail.getLevel() == 2) {
            i = new Intent(context, AddTicketActivity.class);
            i.putExtra(StringDecoder.decode(-402437500495900L), processDetail.getDetail().getTicketCategoryId());
            i.putExtra(StringDecoder.decode(-402484745136156L), true);
            i.putExtra(StringDecoder.decode(-402531989776412L), processDetail.getDetail().getTicketGuid());
        } else {
            i = new Intent(context, DetailTicketActivity.class);
            i.putExtra(StringDecoder.decode(-402553464612892L), processDetail.getDetail().getTicketGuid());
            // The value is a String extra, so a receiver must read it with getStringExtra;
            // getIntExtra would return its default.
            i.putExtra(StringDecoder.decode(-402600709253148L), String.valueOf(10));
        }
        return i;

    }
}
