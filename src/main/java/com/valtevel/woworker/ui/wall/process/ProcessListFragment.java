/*
 * Shows processes in three tabs (0, 1 and 2) with a RecyclerView, an empty-state view and a
 * progress indicator, and forwards user actions to ProcessListPresenter. onCreateView() builds the
 * presenter, gives it the fragment arguments and lets it bind the tabs and the recycler, and every
 * onResume() asks it to load data again. The presenter calls back to set the adapter, highlight a
 * tab, show or hide the empty view, open a process detail or ask for delete confirmation.
 */
package com.valtevel.woworker.ui.wall.process;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.BaseFragment;
import com.valtevel.woworker.beans.Process;
import com.valtevel.woworker.binding.ProcessLisFragmentBinding;
import com.valtevel.woworker.ui.wall.process.detail.ProcessDetailActivity;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import obfuscation.strings.decoder.StringDecoder;

public class ProcessListFragment extends BaseFragment implements ProcessListFragmentView {

    private ProcessLisFragmentBinding binding;

    private ProcessListView presenter;

    /**
     * The filter is stored as a fragment argument so it survives recreation; the presenter reads
     * it in restoreState().
     */
    public static ProcessListFragment newInstance(String statusFilter) {
        ProcessListFragment fragment = new ProcessListFragment();
        Bundle args = new Bundle();
        args.putString(StringDecoder.decode(-401140420372508L), statusFilter);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = ProcessLisFragmentBinding.inflate(inflater, container, false);
        // A new presenter is built with each view, so its adapter and first-load flag start over
        // as well.
        presenter = new ProcessListPresenter(this);
        presenter.restoreState(getArguments());
        presenter.onViewReady();
        return this.binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, the first included; the presenter picks the default tab only on
        // its first load or when fresh network data arrives.
        presenter.loadData();
    }

    @Override
    public void setupRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void setAdapter(ProcessAdapter adapter) {
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void showMessage(String title, String message) {

    }

    @Override
    public void showTitle(String message) {
        // The text is set before the indicator is shown, so the indicator appears with its
        // message.
        this.setProgressText(message);
        this.showProgress();
    }

    @Override
    public void bindTabs() {
        binding.pendingProcess.setText(StringUtils.translate(StringDecoder.decode(-401191959980060L)));
        binding.availabledProcess.setText(StringUtils.translate(StringDecoder.decode(-401226319718428L)));
        binding.completedProcess.setText(StringUtils.translate(StringDecoder.decode(-401269269391388L)));
        // Indices 0, 1 and 2 match the presenter's pending, other and completed lists.
        binding.pendingProcess.setOnClickListener(view -> onTabClicked(0));
        binding.availabledProcess.setOnClickListener(view -> onTabClicked(1));
        binding.completedProcess.setOnClickListener(view -> onTabClicked(2));
    }

    @Override
    public void onTabSelected(int tab) {
        selectTab(tab);
    }

    private void selectTab(int tab) {
        // Styles tabs by child position, so the child order in layoutTabs must match the tab
        // indices and every child must be a TextView.
        for (int i = 0; i < binding.layoutTabs.getChildCount(); i++) {
            if (i == tab) {
                styleSelectedTab((TextView) binding.layoutTabs.getChildAt(i));
            } else {
                styleUnselectedTab((TextView) binding.layoutTabs.getChildAt(i));
            }
        }
    }

    private void onTabClicked(int tab) {
        // The presenter swaps the list first, and the tab styling follows.
        presenter.selectTab(tab);
        selectTab(tab);
    }

    private void styleUnselectedTab(TextView textView) {
        textView.setTextColor(CommonUtils.colorPrimary);
        textView.setBackground(null);
    }

    private void styleSelectedTab(TextView textView) {
        // Without a context the text view keeps its previous style.
        if (getContext() != null) {
            textView.setTextColor(getContext().getResources()
                    .getColor(R.color.text_white));
            Drawable drawable = getContext().getResources().getDrawable(R.drawable.background_button);
            drawable.setColorFilter(
                    CommonUtils.colorPrimary,
                    PorterDuff.Mode.SRC_ATOP);
            textView.setBackground(drawable);
        }
    }

    @Override
    public void finishLoading() {
        hideProgress();
    }

    @Override
    public void errorService(HappyException ex) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).handleError(ex);
        }
    }

    @Override
    public void setEmptyVisible(boolean isEmpty) {
        if (isEmpty) {
            String line1 = StringUtils.translate(StringDecoder.decode(-401552737232924L));
            String line2 = StringUtils.translate(StringDecoder.decode(-401655816448028L));
            // First line bold and the rest at 80% size; the spans cover 0 to line1.length() and
            // from there to the end. For example, a 10-character first line is bold over 0–10, and
            // the rest is shrunk from 10 on.
            String content = line1 + StringDecoder.decode(-401746010761244L) + line2;
            SpannableString styledText = new SpannableString(content);
            styledText.setSpan(new StyleSpan(Typeface.BOLD), 0, line1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            styledText.setSpan(new RelativeSizeSpan(0.8f), line1.length(), styledText.length(), 0);
            binding.emptyView.setVisibility(View.VISIBLE);
            binding.emptyView.setMessage(styledText, 0);
        } else {
            binding.emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void openProcessDetail(Process process) {
        Intent intent = new Intent(getContext(), ProcessDetailActivity.class);
        Bundle bundle = new Bundle();
        // The process is passed as a Serializable extra to the detail screen.
        bundle.putSerializable(StringDecoder.decode(-401346578802716L), process);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void confirmDelete(Process process) {
        // Confirming asks the presenter to request the process; the negative button does nothing.
        DialogUtils.showConfirmDialog((BaseActivity) getActivity(),
                process.getName(),
                StringUtils.translate(StringDecoder.decode(-401380938541084L)),
                StringUtils.translate(StringDecoder.decode(-401492607690780L)),
                StringUtils.translate(StringDecoder.decode(-401522672461852L)),
                (dialog, which) -> presenter.requestProcess(process),
                (dialog, which) -> {
                });
    }
}
