/*
 * Contract between the notes view, the model and the presenter. The view asks about changes,
 * saving and results, and the model reports loading, saved data and errors.
 */
package com.valtevel.woworker.ui.profile.evaluations.period_detail.add_notes;

import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.data.model.EvaluationTicket;
import com.valtevel.woworker.utils.exceptions.HappyException;

interface AddNotesPresenter {

    boolean hasChanges();
    void onTicketSaved(EvaluationTicket ticket);
    void errorService(HappyException e);
    void applyEditPermissions();
    void finishLoading();
    void onNotesUpdated(UserPeriodComplete userPeriod);

    void save();
    void sendResult();
    void startLoading(String message, boolean animate);
}
