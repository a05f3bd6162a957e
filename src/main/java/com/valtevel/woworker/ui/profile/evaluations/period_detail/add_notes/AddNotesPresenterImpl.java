/*
 * Mediates the notes screen in one of two modes, chosen from the launching intent. Period mode has
 * a UserPeriodComplete extra and edits evaluator notes. Level mode has an EvaluationTicket and
 * LevelTicket and edits level observations. The constructor wires the model, reads the intent, and
 * sets the toolbar color before the toolbar is set up. It then fills the text field. save picks
 * the model request that matches the mode. The model callbacks replace the stored period or
 * ticket, which becomes the new baseline for hasChanges.
 */
package com.valtevel.woworker.ui.profile.evaluations.period_detail.add_notes;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.LevelTicket;
import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.data.model.EvaluationTicket;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.LogUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

class AddNotesPresenterImpl implements AddNotesPresenter {

    private final AddNotesView view;
    private final AddNotesModel model;

    private UserPeriodComplete userPeriod;
    private EvaluationTicket ticket;
    private LevelTicket level;
    private int toolbarColor;
    /**
     * Kept separately so that findLevel can locate the same level again after onTicketSaved
     * replaces the ticket.
     */
    private int levelId;

    static {
        f.b.a.a_2.a(-261571163121692L);
    }

    public AddNotesPresenterImpl(AddNotesView view, Intent intent) {
        this.view = view;
        this.model = new AddNotesModelImpl(view.getContext());
        this.model.setPresenter(this);

        readIntent(intent);
        this.view.setToolbarColor(toolbarColor);

        if (userPeriod != null) {
            this.view.setupToolbar(userPeriod.getEvaluatedName());

            // A period cached by an earlier save overrides the copy from the intent, so re-opening
            // the screen shows the latest notes.
            String ticketStr = this.model.getCachedNotes(String.valueOf(userPeriod.getId()));

            if (!TextUtils.isEmpty(ticketStr)) {
                try {
                    userPeriod = ResponseParser.parsePeriodComplete(ticketStr);
                } catch (HappyException e) {
                    LogUtils.logError(f.b.a.a_2.a(-260871083452444L),
                            f.b.a.a_2.a(-260948392863772L), e);
                }
            }

            // Without a cached period, or if parsing fails, the intent copy is kept. Notes are
            // shown only for status 1; otherwise the field stays empty.
            if (userPeriod.getStatus() == 1) {
                showNotes(userPeriod.getEvaluatorNotes());
            }
        } else {
            this.view.setupToolbar(level.getName());
            this.showNotes(level.getObservations());
        }
    }

    private void showNotes(String notes) {
        view.setNotesText(notes);
    }

    /**
     * Scans every level, so the last level with a matching id wins. If none matches, it falls back
     * to the first level. For example, with ids [3, 5, 7], levelId 5 gives level 5 and levelId 9
     * gives level 3.
     */
    private LevelTicket findLevel(int levelId) {
        LevelTicket result = null;

        for (LevelTicket level : ticket.getDetail().getLevels()) {
            if (level.getId() == levelId) {
                result = level;
            }
        }

        if (result == null) {
            result = ticket.getDetail().getLevels().get(0);
        }

        return result;
    }

    /**
     * Period mode uses a fixed color. Level mode takes the color from an extra, falling back to a
     * resource color, and records the level id.
     */
    private void readIntent(Intent intent) {
        if (intent.getExtras() != null) {
            if (intent.hasExtra(f.b.a.a_2.a(-260995637504028L))) {
                userPeriod = (UserPeriodComplete) intent.getSerializableExtra(
                        f.b.a.a_2.a(-261085831817244L));
                toolbarColor = view.getContext().getResources().getColor(R.color.other_evaluations_1);
            } else {
                toolbarColor = intent.getIntExtra(f.b.a.a_2.a(-261176026130460L),
                        view.getContext().getResources().getColor(R.color.profile_incidences_1));
                ticket = (EvaluationTicket) intent.getSerializableExtra(f.b.a.a_2.a(-261201795934236L));
                level = (LevelTicket) intent.getSerializableExtra(f.b.a.a_2.a(-261291990247452L));
                levelId = level.getId();
            }
        }
    }

    /**
     * Compares the field with the last saved text for the current mode. For example, a saved "ok"
     * against a field holding "ok " counts as a change. A null saved text always counts as a
     * change.
     */
    @Override
    public boolean hasChanges() {
        if (userPeriod != null) {
            return !view.getNotesText().equals(userPeriod.getEvaluatorNotes());
        }
        return !view.getNotesText().equals(level.getObservations());
    }

    @Override
    public void onTicketSaved(EvaluationTicket ticket) {
        Toast.makeText(view.getContext(), StringResources.getString(f.b.a.a_2.a(-261429429200924L)), Toast.LENGTH_SHORT).show();
        this.ticket = ticket;
        this.level = findLevel(levelId);
        showNotes(level.getObservations());
    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    @Override
    public void applyEditPermissions() {
        // Only level mode can be locked, and only when the level reports 0 for editing. The
        // read-only hint is shown only if there is no text to display.
        if (userPeriod == null && level.getCanEditObservations() == 0) {
            // 0 means the observations are read-only
            view.disableEditing();
            if (TextUtils.isEmpty(level.getObservations())) {
                view.setHint(StringResources.getString(f.b.a.a_2.a(-261511033579548L)));
            }
        }
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void onNotesUpdated(UserPeriodComplete userPeriod) {
        // The updated period becomes the baseline for hasChanges, and its notes are written back
        // into the field.
        Toast.makeText(view.getContext(), StringResources.getString(f.b.a.a_2.a(-261347824822300L)), Toast.LENGTH_SHORT).show();
        this.userPeriod = userPeriod;
        showNotes(this.userPeriod.getEvaluatorNotes());
    }

    @Override
    public void save() {
        if (userPeriod != null) {
            // Period mode sends the period id with the field text.
            model.sendUpdateNotes(userPeriod.getId(), view.getNotesText());
        } else {
            // Level mode sends the ticket guid, the field text, the ticket's level id, the stored
            // level id and a fixed true.
            model.sendLevelNotes(
                    ticket.getDetail().getGuid(),
                    view.getNotesText(),
                    ticket.getDetail().getLevelId(),
                    levelId,
                    true
            );
        }
    }

    @Override
    public void sendResult() {
        // Only level mode hands a result back. In period mode the caller gets no result set here.
        if (userPeriod == null) {
            view.returnResult(ticket, level);
        }
    }

    @Override
    public void startLoading(String message, boolean animate) {
        // The animate flag is ignored; only the message reaches the view.
        view.showTitle(message);
    }
}
