/*
 * What the presenter may ask of the screen: set and read the notes text, lock editing, style the
 * toolbar, set a hint, return the result and show service errors, on top of LoadingView.
 */
package com.valtevel.woworker.ui.profile.evaluations.period_detail.add_notes;

import com.valtevel.woworker.beans.LevelTicket;
import com.valtevel.woworker.data.model.EvaluationTicket;
import com.valtevel.woworker.mvp.base.LoadingView;
import com.valtevel.woworker.utils.exceptions.HappyException;

interface AddNotesView extends LoadingView {

    void setNotesText(String notes);
    String getNotesText();
    void disableEditing();

    void setupToolbar(String name);

    void setHint(String hint);
    void setToolbarColor(int color);
    void returnResult(EvaluationTicket ticket, LevelTicket level);

    void errorService(HappyException e);

    android.app.Activity getActivity();
}
