/*
 * Drives the evaluations list screen. It reads launch options from the Intent, asks the repository
 * to fetch evaluations, and turns each response into header rows with their periods for an
 * expandable list adapter. A refresh first shows any cached response and then always fetches
 * again. The repository calls back into onResponse, errorService, startLoading and finishLoading,
 * and each of these forwards to the view. The headers list and the periodsByHeader map are rebuilt
 * on every response and shared with the adapter, which is created once and afterwards only
 * receives new data.
 */
package com.valtevel.woworker.ui.profile.evaluations.evaluations_list;

import android.content.Intent;
import android.text.TextUtils;

import com.valtevel.woworker.beans.Evaluation;
import com.valtevel.woworker.beans.EvaluationHeader;
import com.valtevel.woworker.beans.Period;
import com.valtevel.woworker.data.model.EvaluationsResponse;
import com.valtevel.woworker.utils.LogUtils;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.HashMap;

class EvaluationsListPresenterImpl implements EvaluationsListPresenter {

    private final EvaluationsListView view;
    private final EvaluationsListRepository repository;
    /**
     * Set to 206 in the constructor. It is replaced only when the Intent has extras, lacks both of
     * the first two keys that readIntent checks, and so takes the branch that reads the int extra.
     */
    private int evaluationType;
    private String sourceType = f.b.a.a_2.a(-248823700187164L);
    private String evaluationId = f.b.a.a_2.a(-248827995154460L);
    private String subtitle = f.b.a.a_2.a(-248832290121756L);
    private EvaluationsListAdapter adapter;
    /**
     * Keyed by the objects in headers. Both collections are replaced together in buildHeaders and
     * passed to the adapter together.
     */
    private HashMap<EvaluationHeader, ArrayList<Period>> periodsByHeader;
    private ArrayList<EvaluationHeader> headers;

    static {
        f.b.a.a_2.a(-249382045935644L);
    }

    /**
     * The repository gets its back reference before readIntent runs. evaluationType is set before
     * readIntent so that the tab title and any openPeriod call use 206 unless the Intent overrides
     * it.
     */
    public EvaluationsListPresenterImpl(EvaluationsListView view, Intent intent) {
        this.view = view;
        this.repository = new EvaluationsListRepositoryImpl(view.getContext());
        this.repository.setPresenter(this);
        this.evaluationType = 206;
        this.readIntent(intent);
    }

    /**
     * Headers are rebuilt even when the list is empty. With at least one evaluation, the first
     * call creates the adapter and later calls reuse it through setData. All groups are then
     * expanded so every header shows its periods.
     */
    private void showEvaluations(ArrayList<Evaluation> evaluations) {

        buildHeaders(evaluations);

        if (evaluations.size() > 0) {
            view.showList();
            if(adapter == null){
                this.adapter = new EvaluationsListAdapter(
                        view.getActivity(),
                        headers,
                        periodsByHeader,
                        evaluationType);

                view.setAdapter(adapter);
            }else{

                this.adapter.setData(
                        this.headers,
                        this.periodsByHeader
                );
            }
            view.expandGroups(adapter.getGroupCount());
        } else {
            this.view.showEmptyView();
        }
    }

    /**
     * Creates one header per evaluation, in input order, from its title and help document URL; an
     * empty input leaves both collections empty. New collections are created instead of clearing
     * the old ones, so an existing adapter keeps its previous references until setData hands it
     * the new ones.
     */
    private void buildHeaders(ArrayList<Evaluation> evaluations) {
        headers = new ArrayList<>();
        periodsByHeader = new HashMap<>();
        for (Evaluation evaluation: evaluations) {
            EvaluationHeader header =
                    new EvaluationHeader(
                            evaluation.getTitle(),
                            evaluation.getHelpDocumentUrl()
                    );
            headers.add(header);
            periodsByHeader.put(header, evaluation.getPeriods());
        }
    }

    /**
     * When extras exist there are three cases. If the first key is present, the period opens
     * directly. Otherwise, if the second key is absent, the type, source type, evaluation id and
     * subtitle come from the extras. If the second key is present, nothing is read. In every case
     * the tab title is set, and refresh is enabled only when an evaluation id is known.
     */
    private void readIntent(Intent intent) {
        if (intent.getExtras() != null) {
            if (intent.hasExtra(f.b.a.a_2.a(-248836585089052L))){
                String evaluationIdStr =
                        intent.getStringExtra(f.b.a.a_2.a(-248883829729308L));

                // A null or empty id skips openPeriod; any other value must parse as an int, so
                // for example "42" opens period 42 with the current evaluationType.
                if (!TextUtils.isEmpty(evaluationIdStr)) {
                    this.view.openPeriod(
                            Integer.parseInt(evaluationIdStr),
                            this.evaluationType,
                            false
                    );
                }
            }else if (!intent.hasExtra(f.b.a.a_2.a(-248931074369564L))) {
                // A missing int extra yields 0 here, not the constructor's 206.
                this.evaluationType = intent.getIntExtra(
                        f.b.a.a_2.a(-248995498879004L),
                        0
                );

                // getStringExtra returns null for a missing key, which replaces the initial value;
                // the later TextUtils.isEmpty checks treat null as empty.
                this.sourceType = intent.getStringExtra(
                        f.b.a.a_2.a(-249047038486556L)
                );

                this.evaluationId = intent.getStringExtra(
                        f.b.a.a_2.a(-249107168028700L)
                );

                this.subtitle = intent.getStringExtra(
                        f.b.a.a_2.a(-249163002603548L)
                );
            }
        }

        this.view.setTabTitle(this.evaluationType, this.subtitle);

        if (!TextUtils.isEmpty(evaluationId)) {
            this.view.enableRefresh();
        }
    }

    @Override
    public int getEvaluationType() {
        return evaluationType;
    }

    @Override
    public void loadEvaluations() {
        // The fetch is asynchronous, and its outcome arrives through the repository's callbacks to
        // onResponse, errorService and finishLoading.
        repository.fetchEvaluations(
                this.evaluationId,
                this.sourceType);
    }

    @Override
    public void onResponse(EvaluationsResponse response) {
        this.showEvaluations(response.getEvaluations());
    }

    @Override
    public boolean hasEvaluationId() {
        return !TextUtils.isEmpty(this.evaluationId);
    }

    @Override
    public void refresh() {
        // Cached data is shown at once, and the network fetch at the end always runs, whether or
        // not the cache is empty or parsing fails.
        String evaluationsStr = repository.getCachedEvaluations(this.evaluationId);
        if (!TextUtils.isEmpty(evaluationsStr)) {

            EvaluationsResponse response = new EvaluationsResponse();
            try {
                // If parsing throws, the failure is logged and the freshly constructed response is
                // kept in its place.
                response = ResponseParser.parseEvaluations(evaluationsStr);
            } catch (HappyException e) {
                LogUtils.error(
                        f.b.a.a_2.a(-249227427112988L),
                        f.b.a.a_2.a(-249334801295388L),
                        e);
            }

            // Only a status of 1 puts the cached evaluations on screen; any other status leaves
            // the current list untouched until the fetch answers.
            if (response.getStatus() == 1) {
                this.showEvaluations(response.getEvaluations());
            }
        }
        loadEvaluations();
    }

    @Override
    public void errorService(HappyException exception) {
        this.view.errorService(exception);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void startLoading(String name, boolean isCounter) {
        // The loading text reaches the view's showTitle, which shows it as a progress message.
        view.showTitle(name);
    }
}
