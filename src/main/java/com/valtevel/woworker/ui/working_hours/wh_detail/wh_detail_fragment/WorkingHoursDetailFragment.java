/*
 * Fragment that lists the intervals of one working-hours item, using views bound by ButterKnife
 * and a WorkingHoursDetailPresenterImpl built from the fragment arguments. newInstance stores the
 * title, position, paging flag and parent item in the arguments, while the two listeners go into
 * fields. onCreateView then hands both to the presenter. Tapping an interval opens
 * WorkingHoursDetailActivity. When that activity returns an edited item, it is passed to
 * presenter.refreshItem. Paging on scroll works the same way as in the activity, guarded by the
 * canLoadMore flag.
 */
package com.valtevel.woworker.ui.working_hours.wh_detail.wh_detail_fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.BaseFragment;
import com.valtevel.woworker.beans.Interval;
import com.valtevel.woworker.data.model.WorkingHours;
import com.valtevel.woworker.ui.incidence.WorkingHoursListener;
import com.valtevel.woworker.ui.working_hours.wh_detail.WorkingHoursDetailListener;
import com.valtevel.woworker.ui.working_hours.wh_detail.wh_detail_fragment.adapters.IntervalsAdapter;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import secure.strings.decoder.StringDecoder;

public class WorkingHoursDetailFragment extends BaseFragment
        implements WorkingHoursDetailView {

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.empty_view)
    LinearLayout emptyView;

    @BindView(R.id.empty_image)
    ImageView emptyImage;

    /**
     * Null until onCreateView runs; every presenter call made before that must check for null.
     */
    private WorkingHoursDetailPresenterImpl presenter;
    private WorkingHoursListener adapterListener;
    private WorkingHoursDetailListener detailListener;

    /*
    This boolean allows to start only one LoadMore request.

    Set to false when we have not more data to download
     */
    private boolean canLoadMore = true;

    /**
     * Only a RESULT_OK result with an Intent and a non-null WorkingHours extra refreshes the
     * presenter; cancelled or empty results are ignored.
     */
    private void onEditResult(ActivityResult result) {

        if (result.getResultCode() == BaseActivity.RESULT_OK) {

            Intent data = result.getData();
            if (data != null) {

                WorkingHours updated = (WorkingHours) data.getSerializableExtra(StringDecoder.decode(-303000417658908L));
                if (updated != null) {
                    presenter.refreshItem(updated);
                }
            }
        }
    }

    /**
     * Only the title, position, paging flag and parent item go into the Bundle, so only these are
     * kept with the fragment's arguments.
     */
    public static WorkingHoursDetailFragment newInstance(String title, int pos, boolean canLoad, WorkingHours parent,
                                                         WorkingHoursListener genListener, WorkingHoursDetailListener listener) {

        WorkingHoursDetailFragment fragment = new WorkingHoursDetailFragment();

        Bundle args = new Bundle();
        args.putString(StringDecoder.decode(-302639640406044L), title);
        args.putInt(StringDecoder.decode(-302682590079004L), pos);
        args.putBoolean(StringDecoder.decode(-302721244784668L), canLoad);
        args.putSerializable(StringDecoder.decode(-302781374326812L), parent);

        // The listeners are kept in plain fields and must be set before onCreateView, because that
        // is when they are copied into the presenter.
        fragment.setAdapterListener(genListener);
        fragment.setDetailListener(listener);

        fragment.setArguments(args);
        return fragment;
    }

    public void updateItem(WorkingHours currentHour) {

        // Calls made before the view is created are silently ignored.
        if (presenter != null) {
            presenter.updateItem(currentHour);
        }
    }

    @Override
    public void hideRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showMessage(String title, String message) {
        // A fragment that is not attached has no activity to show the dialog in.
        if (isAdded()) {
            DialogUtils.showMessageDialog((BaseActivity) getActivity(), title, message);
        }
    }

    @Override
    public void setTitle(String itemTitle) {
    }

    @Override
    public void showTitle(String message) {

        // Shows the progress indicator with the message; the text is not used as a title.
        setProgressText(message);
        showProgress();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void errorService(HappyException e) {

        // Errors are handled by the host, so the host activity must be a BaseActivity or the cast
        // fails.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).handleError(e);
        }
    }

    @Override
    public void showEmptyView(boolean show) {

        if (show) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void finishLoading() {
        dismissProgressDialog();
    }

    @Override
    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    @Override
    public void openIntervalDetail(Interval interval) {
        // The interval to edit and the presenter's current item as its parent are both sent to the
        // detail activity.
        Intent intent = new Intent(getActivity(), WorkingHoursDetailActivity.class);
        // Que se modifica
        intent.putExtra(StringDecoder.decode(-302871568640028L), interval);
        // El padre
        WorkingHours parent = presenter.getItem();
        intent.putExtra(StringDecoder.decode(-302910223345692L), parent);

        // The activity's result is delivered to onEditResult.
        activityLauncher.launch(intent, this::onEditResult);
    }

    public void setAdapterListener(WorkingHoursListener adapterListener) {
        this.adapterListener = adapterListener;
    }

    public void setDetailListener(WorkingHoursDetailListener detailListener) {
        this.detailListener = detailListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.working_hours_detail_fragment, null);
        // ButterKnife must fill the bound fields before the recycler view and refresh layout are
        // used below.
        ButterKnife.bind(this, root);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The presenter receives the fragment's arguments and no Intent, which is the reverse of
        // how the activity builds it.
        presenter = new WorkingHoursDetailPresenterImpl(this, adapterListener, detailListener, getArguments(), null);

        swipeRefreshLayout.setColorSchemeColors(CommonUtils.colorPrimary);

        // A pull-to-refresh reloads the presenter's current item.
        swipeRefreshLayout.setOnRefreshListener(() -> presenter.updateItem(presenter.getItem()));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (dy > 0) {
                    int visibleItemCount = recyclerView.getLayoutManager().getChildCount();
                    int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                    int pastVisibleItems = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                    // As in the activity, 5 visible rows starting at position 15 out of 20 items
                    // gives 20 >= 20, which starts one load.
                    if ((canLoadMore) && (visibleItemCount + pastVisibleItems >= totalItemCount)) {
                        // The flag is cleared before the request so that repeated scroll events
                        // start only one load; setCanLoadMore re-enables it.
                        canLoadMore = false;

                        if (presenter.canLoadMore()) {
                            presenter.loadMore();

                            IntervalsAdapter adapter = (IntervalsAdapter) recyclerView.getAdapter();
                            adapter.setLoading(true);
                        }
                    }
                }
            }
        });

        return root;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
