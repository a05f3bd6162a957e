package com.valtevel.woworker.ui.reports.detail_ticket;

import com.valtevel.woworker.beans.LevelTicket;

/**
 * Told when another level is picked in the level spinner of the ticket detail list.
 */
public interface LevelChangeListener {

    void onLevelClick(LevelTicket level);
}
