package com.valtevel.woworker.ui.profile.evaluations.period_detail.add_notes;

/**
 * Sends the notes of a ticket level or of an evaluation and keeps the last notes per period.
 */
interface AddNotesModel {

    void setPresenter(AddNotesPresenter presenter);

    /** Notes stored for the period, or null. */
    String getCachedNotes(String periodId);

    /** Sends the notes of a ticket level, approving or rejecting it. */
    void sendLevelNotes(String guid, String observationId, int deptLevelId, int levelId, boolean approved);

    /** Updates the notes of an evaluation. */
    void sendUpdateNotes(int observationsId, String note);
}
