/*
 * Hosts the day-counter list screen and acts as the passive view for DayCounterPresenter.
 * newInstance stores the area and category in the fragment arguments. onCreateView inflates the
 * layout, creates the presenter, hands it those arguments and starts it. The presenter then calls
 * back to set up the list, attach the adapter, switch the empty state and end loading. An
 * EmptyView is added to or removed from the binding's container on demand rather than kept in the
 * layout.
 */
package com.valtevel.woworker.ui.wall.counter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.BaseFragment;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.binding.FragmentWallListBinding;
import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.TextFormatUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import obfuscation.strings.decoder.StringDecoder;

public class DayCounterFragment extends BaseFragment implements DayCounterView {

    /**
     * Bundle keys under which newInstance stores the category and the area.
     */
    private static final String PARAM_CATEGORY = StringDecoder.decode(-423216552273948L);
    private static final String PARAM_AREA = StringDecoder.decode(-423195077437468L);
    private FragmentWallListBinding binding;
    private DayCounterListener presenter;

    static {
        StringDecoder.decode(-423255206979612L);
        StringDecoder.decode(-423293861685276L);
    }

    public static DayCounterFragment newInstance(CompanyArea area, Category category) {
        DayCounterFragment fragment = new DayCounterFragment();

        Bundle args = new Bundle();
        args.putSerializable(PARAM_AREA,  area);
        args.putSerializable(PARAM_CATEGORY, category);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentWallListBinding.inflate(inflater, container, false);
        // Order matters here. The binding must exist before start, because start calls setupList
        // and clearData on it. restoreState must run before start, because start loads only when
        // both an area and a category were restored.
        presenter = new DayCounterPresenter(this);
        presenter.restoreState(getArguments());
        presenter.start();
        return binding.getRoot();
    }

    @Override
    public void showAdapter(DayCounterAdapter adapter) {
        binding.recView.setAdapter(adapter);
    }

    @Override
    public void setupList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.recView.setLayoutManager(layoutManager);
        binding.swipeRefreshLayout.setColorSchemeColors(TextFormatUtils.colorPrimary);
        // Pull-to-refresh asks the presenter to reload; the spinner stops only when the presenter
        // calls finishLoading.
        binding.swipeRefreshLayout.setOnRefreshListener(() -> presenter.refresh());
    }

    /**
     * Returns the first EmptyView child of the container, or null. showEmptyView adds one only
     * when none is found.
     */
    private EmptyView findEmptyView() {
        for (int i = 0; i < binding.container.getChildCount(); i++) {
            View child = binding.container.getChildAt(i);
            if (child instanceof EmptyView) {
                return (EmptyView) child;
            }
        }
        return null;
    }

    private void showContent() {
        EmptyView emptyView = findEmptyView();
        if (emptyView != null) {
            binding.container.removeView(emptyView);
        }
        binding.recView.setVisibility(View.VISIBLE);
    }

    private void showEmptyView() {
        // The EmptyView is built from the activity, so nothing changes while the fragment is
        // detached.
        if (getActivity() == null) { return; }

        EmptyView emptyView = findEmptyView();
        if (emptyView == null) {
            emptyView = new EmptyView(getActivity());
            // Index 0 makes it the container's first child, so it is drawn beneath the later
            // children.
            binding.container.addView(emptyView, 0);
        }
        // Shows the category's help message. getHelpMessage reads the presenter's category, so
        // this path expects a category to have been restored.
        emptyView.showText(presenter.getHelpMessage(), 0);
        emptyView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        binding.recView.setVisibility(View.GONE);
    }

    @Override
    public void clearData() {
        // Only hides the newPost control; no list data is cleared here, although the presenter
        // calls this on every start.
        binding.newPost.hide();
    }

    @Override
    public void showMessage(String title, String message) {
        DialogUtils.showDialog((BaseActivity) getActivity(), title, message);
    }

    @Override
    public void showTitle(String title) {
        // Shows the progress indicator with the message as its text. It stays up until
        // finishLoading dismisses it.
        setProgressText(title);
        showProgress();
    }

    @Override
    public void errorService(HappyException exc) {
        // Errors that arrive after the fragment is detached are dropped.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).handleError(exc);
        }
    }

    @Override
    public void setEmptyState(boolean isEmpty) {
        if (isEmpty) {
            showEmptyView();
        } else {
            showContent();
        }
    }

    @Override
    public void finishLoading() {
        // Stops both the pull-to-refresh spinner and the progress dialog, whichever one is
        // showing.
        binding.swipeRefreshLayout.setRefreshing(false);
        dismissProgressDialog();
    }
}
