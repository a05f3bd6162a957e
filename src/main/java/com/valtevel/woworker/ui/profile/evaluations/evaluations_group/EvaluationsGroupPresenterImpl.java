/*
 * Links the evaluations screen to its loader and turns each Evaluation into a header with its
 * period list for the adapter. The constructor first checks the intent for a period id that
 * redirects to the detail screen. It then draws any cached response whose status is 1 and requests
 * fresh data. Each load replaces the headers and the map, but one adapter is kept and updated.
 * Progress, error and finish callbacks from the loader go straight to the view.
 */
package com.valtevel.woworker.ui.profile.evaluations.evaluations_group;

import android.content.Intent;
import android.text.TextUtils;

import com.valtevel.woworker.beans.Evaluation;
import com.valtevel.woworker.beans.EvaluationHeader;
import com.valtevel.woworker.beans.Period;
import com.valtevel.woworker.data.model.EvaluationsResponse;
import com.valtevel.woworker.ui.profile.evaluations.period_detail.DetailPeriodActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.LogUtils;

import protection.strings.decoder.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;

class EvaluationsGroupPresenterImpl implements EvaluationsGroupPresenter {

    private final EvaluationsGroupModel model;
    private final EvaluationsGroupView view;
    private ArrayList<EvaluationHeader> headers;
    private HashMap<EvaluationHeader, ArrayList<Period>> periodsByHeader;
    /**
     * Created on the first non-empty result and only updated after that.
     */
    private EvaluationsGroupAdapter adapter;
    /**
     * Fixed at 207 and passed as an extra to both the detail and search-period screens.
     */
    private final int requestCode;

    static {
        StringDecoder.decode(-257555368699932L);
    }

    public EvaluationsGroupPresenterImpl(EvaluationsGroupView view, Intent intent) {
        this.view = view;
        this.model = new EvaluationsGroupLoader(view.getContext());
        // Registered before any loading so the loader's callbacks reach this presenter.
        this.model.setPresenter(this);
        this.requestCode = 207;
        handleIntent(intent);
        String lastCacheResponse = model.getSavedValue();
        if (!TextUtils.isEmpty(lastCacheResponse)) {
            // If parsing throws, this empty response is the one tested below.
            EvaluationsResponse data = new EvaluationsResponse();
            try {
                data = ResponseParser.parseEvaluations(lastCacheResponse);
            } catch (HappyException ex) {
                LogUtils.logError(StringDecoder.decode(-257186001512476L), StringDecoder.decode(-257297670662172L), ex);
            }
            if (data.getStatus() == 1) {
                showEvaluations(data.getEvaluations());
            }
        }
        // Fresh data is always requested, even when the cache was drawn; in that case the loader
        // skips the progress dialog.
        loadData();
    }

    private void buildHeaders(ArrayList<Evaluation> evaluations) {
        // New list and map on each call, keyed by the header objects made here, which the adapter
        // then looks up.
        headers = new ArrayList<>();
        periodsByHeader = new HashMap<>();

        for (Evaluation evaluation : evaluations) {
            EvaluationHeader header = new EvaluationHeader(evaluation.getTitle(), evaluation.getHelpDocumentUrl());
            headers.add(header);
            periodsByHeader.put(header, evaluation.getPeriods());
        }
    }

    @Override
    public int getRequestCode() {
        return requestCode;
    }

    @Override
    public void loadData() {
        model.loadEvaluations();
    }

    @Override
    public void onEvaluationsLoaded(EvaluationsResponse data) {
        showEvaluations(data.getEvaluations());
    }

    @Override
    public String getHeaderTitle(int groupPosition) {
        // Indexes the same headers list the adapter uses, so a group position from the list view
        // matches.
        return headers.get(groupPosition).getTitle();
    }

    private void showEvaluations(ArrayList<Evaluation> evaluations) {
        buildHeaders(evaluations);
        // An empty result shows the empty state and leaves any existing adapter untouched.
        if (evaluations.size() > 0) {
            view.showList();
            if (adapter == null) {
                adapter = new EvaluationsGroupAdapter(view.getActivity(), headers, periodsByHeader);
                view.setAdapter(adapter);
            } else {
                adapter.updateData(headers, periodsByHeader);
            }
            // Expands every group after each load so all periods stay visible.
            view.expandGroups(adapter.getGroupCount());
        } else {
            view.showEmptyState();
        }
    }

    private void handleIntent(Intent intent) {
        // Redirects only when the extra is present, not empty and numeric. For example, "12" opens
        // the detail screen for period 12 with request code 424 and then finishes this activity.
        if (intent.getExtras() != null && intent.hasExtra(StringDecoder.decode(-257344915302428L))) {
            String periodId = intent.getStringExtra(StringDecoder.decode(-257392159942684L));
            if (!TextUtils.isEmpty(periodId)) {
                Intent intentNew = new Intent(view.getActivity(), DetailPeriodActivity.class);
                try {
                    intentNew.putExtra(StringDecoder.decode(-257439404582940L), Integer.parseInt(periodId));
                    intentNew.putExtra(StringDecoder.decode(-257503829092380L), requestCode);
                    view.getActivity().startActivityForResult(intentNew, 424);
                    view.getActivity().finish();
                } catch (NumberFormatException e) {
                    // A non-numeric period id keeps the user on this screen
                }
            }
        }
    }

    @Override
    public void errorService(HappyException ex) {
        view.errorService(ex);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void startLoading(String message, boolean rawText) {
        view.showTitle(message);
    }
}
