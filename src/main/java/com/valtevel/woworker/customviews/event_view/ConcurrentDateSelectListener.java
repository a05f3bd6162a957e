/*
 * Takes the entry picked in the concurrent-dates selection dialog. It passes the chosen date's id,
 * together with the story held by the creating ConcurrentDatesClickListener, to that listener's
 * DetailPostCallback.
 */
package com.valtevel.woworker.customviews.event_view;

import com.valtevel.woworker.beans.ConcurrentDate;
import com.valtevel.woworker.utils.DialogUtils;

class ConcurrentDateSelectListener implements DialogUtils.ItemSelectedListener {
    final ConcurrentDatesClickListener clickListener;

    ConcurrentDateSelectListener(ConcurrentDatesClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onItemSelected(Object item, androidx.appcompat.app.AlertDialog dialog) {
        ConcurrentDate selectedDate = (ConcurrentDate) item;
        clickListener.callback.onStoryUpdated(clickListener.story, selectedDate.getId());
    }
}
