/*
 * Shows a category's wiki records as a list and answers calls from a WikiListPresenter created
 * with it. onCreateView inflates the layout and builds the presenter from the arguments that
 * newInstance packs. onResume asks for the first page each time the fragment returns. The
 * presenter drives the rest through this view: it hands over the adapter, sets up scrolling and
 * refresh, switches the progress display, reports errors, and opens a tapped record in its own
 * activity.
 */
package com.valtevel.woworker.ui.wall.wiki;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.BaseFragment;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Record;
import com.valtevel.woworker.binding.FragmentWallListBinding;
import com.valtevel.woworker.ui.wall.wiki.record.RecordDetailActivity;
import com.valtevel.woworker.utils.TextFormatUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import strings.encryption.runtime.StringDecoder;

public class WikiFragment extends BaseFragment implements WikiView {

    private FragmentWallListBinding binding;
    private WikiListPresenterContract presenter;

    // Decoded at class load; the results are not kept
    static {
        StringDecoder.decode(-380022066178076L);
        StringDecoder.decode(-380060720883740L);
    }

    /**
     * Packs the area and category as serializable arguments so they survive recreation. The area
     * may be null, which is what the wiki activity passes.
     */
    public static WikiFragment newInstance(Category category, CompanyArea area) {
        WikiFragment fragment = new WikiFragment();
        Bundle args = new Bundle();
        args.putSerializable(StringDecoder.decode(-379931871864860L), area);
        args.putSerializable(StringDecoder.decode(-379953346701340L), category);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void openRecord(Record record) {
        // The detail activity receives the record by value, as a serializable extra in the
        // intent's bundle.
        Intent intent = new Intent(getActivity(), RecordDetailActivity.class);
        Bundle args = new Bundle();
        args.putSerializable(StringDecoder.decode(-379992001407004L), record);
        intent.putExtras(args);
        startActivity(intent);
    }

    @Override
    public void showTitle(String title) {
        setProgressText(title);
        showProgress();
    }

    @Override
    public void errorService(HappyException err) {
        // A detached fragment has no activity to report to, so the error is dropped. The cast
        // requires the host to be a BaseActivity.
        if (getActivity() != null) {
            BaseActivity activity = (BaseActivity) getActivity();
            activity.handleError(err);
        }
    }

    @Override
    public void finishLoading() {
        hideProgress();
    }

    @Override
    public void showLoading() {
        // Uses binding, so it must run after onCreateView. A pull-to-refresh gesture is forwarded
        // to the presenter.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.recView.setLayoutManager(layoutManager);

        binding.swipeRefreshLayout.setColorSchemeColors(TextFormatUtils.colorPrimary);
        binding.swipeRefreshLayout.setOnRefreshListener(() -> presenter.refresh());

        binding.recView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls are reported. The presenter receives the visible child
                // count, the total item count and the first visible position, in that order.
                if (dy > 0) {
                    int firstVisibleItem = layoutManager.getChildCount();
                    int visibleItemCount = layoutManager.getItemCount();
                    int totalItemCount = layoutManager.findFirstVisibleItemPosition();
                    WikiFragment.this.presenter.onScroll(firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentWallListBinding.inflate(inflater, container, false);

        // A new presenter is created with each view, before onResume asks it to load.
        presenter = new WikiListPresenter(this);
        presenter.readArguments(getArguments());

        binding.newPost.hide();

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from a record's detail screen reloads the first page.
        presenter.loadFirstPage();
    }

    @Override
    public void showMessage(String title, String message) {

    }

    @Override
    public void setRecordAdapter(RecordsAdapter adapter) {
        binding.recView.setAdapter(adapter);
    }
}
