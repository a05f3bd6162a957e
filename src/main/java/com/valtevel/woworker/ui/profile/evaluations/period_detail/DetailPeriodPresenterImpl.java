/*
 * Coordinates the period detail screen between DetailPeriodView and DetailPeriodRepositoryImpl.
 * Construction reads the launch extras, binds a cached copy of the period if one parses with
 * status 1, and then always asks the repository to load the period. Each loaded or returned period
 * goes through bindPeriod, which refreshes the help, cancel and notes buttons and creates the list
 * adapter once, afterwards only updating it. User actions from the adapter, dialogs and menu
 * arrive through the DetailPeriodActions methods and become repository requests keyed by
 * evaluationId.
 */
package com.valtevel.woworker.ui.profile.evaluations.period_detail;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.ui.image_viewer.FullScreenImageGalleryActivity;
import com.valtevel.woworker.ui.profile.evaluations.block_detail.DetailBlockActivity;
import com.valtevel.woworker.ui.profile.evaluations.evaluations_list.EvaluationsListActivity;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.LogUtils;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

class DetailPeriodPresenterImpl implements DetailPeriodPresenter, DetailPeriodActions {

    private DetailPeriodView view;
    private DetailPeriodRepository repository;
    private UserPeriodComplete period;
    /**
     * Starts from the launch extra and is replaced by the loaded period's id in onPeriodLoaded;
     * later submits, note updates and refreshes use that value.
     */
    private int evaluationId;
    /**
     * extraId and extraKind are read only when evaluationId is -1 and stay 0 otherwise; both are
     * passed on to the load request.
     */
    private int extraId;
    private int extraKind;
    private int evaluationType;
    /**
     * Null until the first bind; afterwards the same adapter is kept and updated.
     */
    private DetailPeriodAdapter adapter;
    private boolean readOnly;

    static {
        f.b.a.a_2.a(-263327804745756L);
    }

    public DetailPeriodPresenterImpl(DetailPeriodView view, Intent intent) {
        this.view = view;
        this.repository = new DetailPeriodRepositoryImpl(view.getContext());
        repository.setPresenter(this);
        readIntentExtras(intent);

        // With an id of -1 the cache is not consulted, and the screen waits for the load.
        if (evaluationId != -1) {
            String jsonResponse = repository.getCachedValue(String.valueOf(evaluationId));

            if (!TextUtils.isEmpty(jsonResponse)) {
                try {
                    period = ResponseParser.parseUserPeriodComplete(jsonResponse);
                } catch (HappyException e) {
                    // A parse failure is only logged; period stays null until the network load
                    // arrives.
                    LogUtils.error(f.b.a.a_2.a(-261884695734300L), f.b.a.a_2.a(-261979185014812L), e);
                }
                // A period parsed with a status other than 1 stays in the field without being
                // bound, so getPeriod returns it while the list is still empty.
                if (period != null && period.getStatus() == 1) {
                    bindPeriod(period);
                }
            }
        }

        // Always requested, even after a cached bind.
        repository.loadPeriodDetail(evaluationId, extraId, extraKind);
    }

    /** Reads the parameters passed to the activity */
    private void readIntentExtras(Intent intent) {
        // With no extras at all, the fields keep their defaults (0 and false) and no theme is
        // applied.
        Bundle extras = intent.getExtras();
        if (extras != null) {
            evaluationId = intent.getIntExtra(f.b.a.a_2.a(-262026429655068L), 0);
            readOnly = intent.getBooleanExtra(f.b.a.a_2.a(-262090854164508L), false);
            // Only an id of -1 reads the extra id and kind, which then go to the load request
            // alongside it.
            if (evaluationId == -1) {
                extraId = intent.getIntExtra(f.b.a.a_2.a(-262181048477724L), 0);
                extraKind = intent.getIntExtra(f.b.a.a_2.a(-262223998150684L), 0);
            }
            evaluationType = intent.getIntExtra(f.b.a.a_2.a(-262279832725532L), 0);
            view.applyEvaluationTheme(evaluationType);
        }
    }

    /** Assigns the period to the adapter, creates a new one if needed*/
    private void bindPeriod(UserPeriodComplete period) {
        if (period != null) {
            // Button visibility depends on the period, so it is recomputed on every bind.
            updateHelpButton();
            updateCancelButton();
            updateNotesButton();
            if (adapter == null) {
                // The adapter receives this presenter as its DetailPeriodActions and a listener
                // for block taps.
                adapter = new DetailPeriodAdapter(view.getActivity(), period,
                        evaluationType,
                        readOnly, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each tappable block view must carry its id as an Integer tag for this
                        // cast.
                        int blockId = (int) v.getTag();
                        openBlockDetail(blockId);
                    }
                }, this);
                view.setAdapter(adapter);
            } else {
                adapter.updatePeriod(period);
            }
        }
    }

    private void updateNotesButton() {
        boolean value = false;
        // Notes show only for evaluation type 207 on a screen not opened read-only.
        if (evaluationType == 207 && !readOnly) {
            value = true;
        }
        view.setNotesButtonVisible(value);
    }

    /** Opens the block that was tapped */
    private void openBlockDetail(int blockId) {
        // The block screen gets the type, tapped block id and current period; request code 423 is
        // the one the activity's onActivityResult checks.
        Intent intent = new Intent(view.getActivity(), DetailBlockActivity.class);
        intent.putExtra(f.b.a.a_2.a(-262331372333084L), evaluationType);
        intent.putExtra(f.b.a.a_2.a(-262382911940636L), blockId);
        intent.putExtra(f.b.a.a_2.a(-262477401221148L), period);
        view.getActivity().startActivityForResult(intent, 423);
    }

    /**
     * Values of adminStatus outside 0 to 3 do nothing; only the note case uses the passed
     * evaluationId, as the note's item id.
     */
    @Override
    public void onItemAction(int adminStatus, String comment, int evaluationId) {
        // 0: comment, 1: decision, 2: review, 3: note update
        switch (adminStatus) {
            case 2:
                submitReviewText(comment);
                break;
            case 1:
                submitDecisionText(comment);
                break;
            case 0:
                submitCommentText(comment);
                break;
            case 3:
                updateNoteText(comment, evaluationId);
                break;
        }
    }

    @Override
    public UserPeriodComplete getPeriod() {
        return period;
    }

    @Override
    public void setPeriod(UserPeriodComplete period) {
        // Unlike onPeriodLoaded, evaluationId is left unchanged here.
        this.period = period;
        bindPeriod(this.period);
    }

    public void updateCancelButton() {
        boolean value = false;
        // Cancel shows only for type 207 while the state is 0, 1 or 3; e.g. state 2, any other
        // type or a null period hides it.
        if (this.period != null && (evaluationType == 207 &&
                (period.getState() == 0
                        || period.getState() == 1
                        || period.getState() == 3))) {
            value = true;
        }
        view.setCancelVisible(value);
    }

    public void updateHelpButton() {
        boolean value = false;
        if (period != null && !TextUtils.isEmpty(period.getHelpDocumentUrl())) {
            value = true;
        }
        view.setInfoVisible(value);
    }

    @Override
    public void startLoading(String message, boolean cancel) {
        // The cancel flag is unused; every loading message goes to showTitle.
        view.showTitle(message);
    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void navigateBack() {
        // Going through the activity's onBackPressed closes the screen with its back result code.
        view.getActivity().onBackPressed();
    }

    /** Shows the dialog to cancel the evaluation*/
    @Override
    public void onCancelClicked() {
        BaseActivity activity = (BaseActivity) view.getActivity();
        int evalType = evaluationType;
        String comment = period.getEvaluatorComment();
        // The dialog gets status 2, approved true, the evaluator comment and this presenter as its
        // DetailPeriodActions.
        int statusId = 2;
        boolean approved = true;
        String title = StringResources.getString(f.b.a.a_2.a(-262567595534364L));
        String message = StringResources.getString(f.b.a.a_2.a(-262662084814876L));
        DialogUtils.showCommentDialog(activity, evalType, comment, statusId, approved, title, message,
                this);
    }

    /** Opens a uri received from the repository */
    @Override
    public void openLinkFromView(String url) {
        openUri(url);
    }

    /** Opens a new list of evaluations*/
    @Override
    public void openEvaluationsList(String title, String year, String type) {
        Intent intent = new Intent(view.getActivity(), EvaluationsListActivity.class);
        intent.putExtra(f.b.a.a_2.a(-262773753964572L), evaluationType);
        intent.putExtra(f.b.a.a_2.a(-262825293572124L), title);
        intent.putExtra(f.b.a.a_2.a(-262885423114268L), year);
        intent.putExtra(f.b.a.a_2.a(-262941257689116L), type);
        view.getActivity().startActivity(intent);
    }

    /** Opens an image in the full screen gallery*/
    @Override
    public void openImage(ImageView v, String imageUrl) {
        ArrayList<MultimediaFile> files = new ArrayList<>();
        // A one-file gallery is built from the URL, naming the file from the URL itself.
        files.add(new MultimediaFile(imageUrl, CommonUtils.getNameFromUrl(imageUrl), true));
        FullScreenImageGalleryActivity.openGallery(
                view.getActivity(), files, v,
                false, 0, 0);
    }

    /** Shows an alert dialog according to the message that is provided */
    @Override
    public void showErrorMessage(String message) {
        String title = StringResources.getString(f.b.a.a_2.a(-262739394226204L));
        view.showMessage(title, message);
    }

    /** Opens a url, showing an error dialog when it can't be opened*/
    @Override
    public void openWebUrl(String url) {
        try {
            Intent intent = new Intent(f.b.a.a_2.a(-263005682198556L), Uri.parse(url));
            view.getActivity().startActivity(intent);
        } catch (Exception e) {
            BaseActivity activity = (BaseActivity) view.getActivity();
            String title = StringResources.getString(f.b.a.a_2.a(-263121646315548L));
            String message = StringResources.getString(f.b.a.a_2.a(-263147416119324L));
            DialogUtils.showDialog(activity, title, message);
        }
    }

    public void updateNoteText(String text, int itemId) {
        repository.updateNote(evaluationId, text, itemId);
    }

    public void submitReviewText(String comment) {
        repository.submitReview(evaluationId, comment);
    }

    public void submitCommentText(String comment) {
        repository.submitComment(evaluationId, comment);
    }

    public void submitDecisionText(String comment) {
        boolean approved = false;

        // A decision is sent as approved only for evaluation type 210; every other type sends
        // false.
        if (evaluationType == 210) {
            approved = true;
        }
        repository.submitDecision(evaluationId, comment, approved);
    }

    public void refresh() {
        repository.refreshDetail(evaluationId);
    }

    /** Requests to open a uri */
    @Override
    public void openUri(String url) {
        final String action = f.b.a.a_2.a(-263211840628764L);
        Intent intent = new Intent(action, Uri.parse(url));
        view.getActivity().startActivity(intent);
    }

    @Override
    public void onPeriodLoaded(UserPeriodComplete period) {
        this.period = period;
        // Adopting the loaded id matters after a -1 launch: later submits, notes and refreshes
        // then target the real evaluation.
        this.evaluationId = period.getId();
        bindPeriod(period);
    }
}
