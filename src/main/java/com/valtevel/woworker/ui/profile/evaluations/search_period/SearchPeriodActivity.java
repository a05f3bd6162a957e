/*
 * Lists the evaluations of one period and filters them locally by a search text. The full loaded
 * list is kept in evaluations, and filter copies the matches into the adapter, toggling the empty
 * view. load asks the service for the list, and its callbacks either replace the list or report
 * the error; both then refilter. Opening an evaluation starts the detail screen for a result; when
 * that screen returns, the list is reloaded and RESULT_CHANGED is set for the opener.
 */
package com.valtevel.woworker.ui.profile.evaluations.search_period;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.Period;
import com.valtevel.woworker.beans.ReviewerPeriod;
import com.valtevel.woworker.binding.SearchPeriodBinding;
import com.valtevel.woworker.data.model.ReviewerPeriodsResponse;
import com.valtevel.woworker.ui.profile.evaluations.evaluations_review.EvaluationsReviewAdapter;
import com.valtevel.woworker.ui.profile.evaluations.period_detail.DetailPeriodActivity;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.services.evaluations.PeriodEvaluationsRequest;

import protection.strings.decoder.StringDecoder;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The evaluations of a period (one per evaluated person), with a search by name, opened from a
 * period of the evaluation lists. An evaluation opens its detail; coming back from it, the list
 * is loaded again and the opener gets result 142 so it reloads too.
 */
public class SearchPeriodActivity extends BaseActivity implements PeriodEvaluationsRequest.Callback {

    /** Result telling the opener that evaluations may have changed. */
    public static final int RESULT_CHANGED = 142;
    /**
     * This request code is matched in onActivityResult to recognise the return from the detail
     * screen.
     */
    private static final int REQUEST_DETAIL = 424;

    private SearchPeriodBinding binding;
    private Period period;
    private int evaluationType;
    /**
     * This holds the whole list from the last successful load. The adapter only ever receives
     * filtered copies, so clearing the search can restore every entry.
     */
    private final ArrayList<ReviewerPeriod> evaluations = new ArrayList<>();
    private EvaluationsReviewAdapter adapter;

    /** Key of the period (as EvaluationsGroupActivity puts it). */
    public static String keyPeriod() {
        return StringDecoder.decode(-259178866337820L);
    }

    /** Key of the title of the period's evaluation. */
    public static String keyTitle() {
        return StringDecoder.decode(-259208931108892L);
    }

    /** Key of the evaluation type. */
    public static String keyType() {
        return StringDecoder.decode(-259281945552924L);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SearchPeriodBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The period may be missing from the intent. load then does no request and shows the empty
        // state.
        period = (Period) getIntent().getSerializableExtra(keyPeriod());
        String title = getIntent().getStringExtra(keyTitle());
        evaluationType = getIntent().getIntExtra(keyType(), 0);

        setupToolbar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            int color = getResources().getColor(R.color.other_evaluations_1);
            actionBar.setBackgroundDrawable(new ColorDrawable(color));
            setStatusBarColor(color);
            // With a period, the toolbar title is the period title and the passed title becomes
            // the subtitle. Without one, the passed title is the title and no subtitle is shown.
            actionBar.setTitle(period != null ? period.getTitle() : title);
            actionBar.setSubtitle(period != null ? title : null);
            Drawable back = getResources().getDrawable(R.drawable.ic_action_back);
            back.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(back);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Each row's view carries its ReviewerPeriod as its tag, which the listener casts back to
        // open it.
        adapter = new EvaluationsReviewAdapter(this, new ArrayList<>(), v -> openEvaluation((ReviewerPeriod) v.getTag()));
        binding.recyclerView.setAdapter(adapter);
        binding.swipeRefreshLayout.setOnRefreshListener(this::load);
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filtering runs on every edit against the list already loaded and sends no
                // request.
                filter(s.toString());
            }
        });
        load();
    }

    private void load() {
        // Without a session account or a period, no request is sent: the refresh spinner stops and
        // filter(null) shows whatever is already loaded.
        if (account == null || period == null) {
            binding.swipeRefreshLayout.setRefreshing(false);
            filter(null);
            return;
        }
        // The blocking progress dialog is shown only when nothing has loaded yet. Later reloads
        // rely on the swipe spinner and keep the old rows visible.
        if (evaluations.isEmpty()) {
            setProgressMessage(StringResources.getString("LOADING"));
            showProgressDialog();
        }
        PeriodEvaluationsRequest.load(UrlBuilder.periodEvaluationsUrl(account.getSessionId(), evaluationType,
                period.getTitle(), period.getDateStartResult(), DimenUtils.getScreenWidth(this),
                DimenUtils.getScreenHeight(this)), this);
    }

    /**
     * Shows the evaluations whose evaluated person, evaluator or title holds the text.
     */
    void filter(String text) {
        // The query is trimmed and lowercased in the default locale, the same as the values in
        // contains. For example, " Ana " becomes "ana" and matches an evaluated name of "Ana
        // Ruiz".
        String query = text == null ? "" : text.trim().toLowerCase(Locale.getDefault());
        ArrayList<ReviewerPeriod> shown = new ArrayList<>();
        for (ReviewerPeriod evaluation : evaluations) {
            // An empty or null query shows every loaded evaluation.
            if (query.isEmpty() || contains(evaluation.getEvaluatedName(), query)
                    || contains(evaluation.getEvaluatorName(), query) || contains(evaluation.getTitle(), query)) {
                shown.add(evaluation);
            }
        }
        adapter.setData(shown);
        // The empty view and the list are toggled together, so exactly one of them is visible.
        binding.emptyView.setVisibility(shown.isEmpty() ? View.VISIBLE : View.GONE);
        binding.recyclerView.setVisibility(shown.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private static boolean contains(String value, String query) {
        // Null or empty values never match, and a non-empty query is needed to reach this check.
        return !TextUtils.isEmpty(value) && value.toLowerCase(Locale.getDefault()).contains(query);
    }

    /**
     * The evaluation's detail, under the keys DetailPeriodActivity reads.
     */
    private void openEvaluation(ReviewerPeriod evaluation) {
        // A row whose tag is not set opens nothing.
        if (evaluation == null) {
            return;
        }
        Intent intent = new Intent(this, DetailPeriodActivity.class);
        intent.putExtra(f.b.a.a_2.a(-262026429655068L), evaluation.getId());
        intent.putExtra(f.b.a.a_2.a(-262279832725532L), evaluationType);
        startActivityForResult(intent, REQUEST_DETAIL);
    }

    @Override
    public void onPeriodEvaluationsLoaded(ReviewerPeriodsResponse response) {
        dismissProgress();
        binding.swipeRefreshLayout.setRefreshing(false);
        // The new response replaces the previous list entirely. A null response, or one with a
        // null list, leaves it empty.
        evaluations.clear();
        if (response != null && response.getReviewerPeriods() != null) {
            evaluations.addAll(response.getReviewerPeriods());
        }
        // The current search text is reapplied, so a reload keeps the user's filter.
        filter(binding.etSearch.getText() != null ? binding.etSearch.getText().toString() : null);
    }

    @Override
    public void failureCall(HappyException e) {
        dismissProgress();
        binding.swipeRefreshLayout.setRefreshing(false);
        handleError(e);
        // After an error, the list from the previous load is shown without the search text
        // applied.
        filter(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the detail screen counts, whatever its result code: the list reloads and
        // the opener is told evaluations may have changed.
        if (requestCode == REQUEST_DETAIL) {
            setResult(RESULT_CHANGED);
            load();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
