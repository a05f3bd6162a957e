/*
 * Screen that lists the user's legal document histories in an expandable list and opens a chosen
 * response in LegalActivity. The presenter, created in onCreate, calls showHistories first with
 * cached data and then with fresh data. Each call flattens every history into one header plus
 * child rows and installs a new adapter. Tapping any row starts LegalActivity with the version id,
 * the response, and whether it is the first response of the first version. An OK result makes the
 * presenter reload.
 */
package com.valtevel.woworker.ui.settings.legal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;

import app.strings.decoder.StringDecoder;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.LegalHistory;
import com.valtevel.woworker.beans.LegalResponse;
import com.valtevel.woworker.beans.LegalVersion;
import com.valtevel.woworker.binding.LegalSettingsBinding;
import com.valtevel.woworker.customviews.legal.LegalItem;
import com.valtevel.woworker.ui.legal.LegalActivity;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public class SettingsLegalActivity extends BaseActivity implements SettingsLegalView {

    private LegalSettingsBinding binding;
    private SettingsLegalPresenter presenter;
    private SettingsLegalAdapter adapter;
    /**
     * Child rows per history, in the same order as histories. buildAdapterData rebuilds them on
     * every showHistories.
     */
    private ArrayList<ArrayList<LegalItem>> childItems;
    private ArrayList<LegalHistory> histories;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LegalSettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupToolbar();
        presenter = new SettingsLegalPresenter(this);
    }

    private void setupToolbar() {
        setSupportToolbar(binding.toolbar);
        setToolbarTitleWithColor(StringResources.getLocalized(StringDecoder.decode(-228757612980252L)), TextFormatUtils.colorPrimary);
    }

    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showMessage(String title, String message) {
        DialogUtils.showAlert(this, title, message);
    }

    @Override
    public void showTitle(String title) {
        setProgressMessage(title);
        showProgressDialog();
    }

    @Override
    public void errorService(HappyException e) {
        handleError(e);
    }

    @Override
    public void finishLoading() {
        dismissProgress();
    }

    public void showEmpty() {
        binding.emptyView.setVisibility(View.VISIBLE);
        binding.list.setVisibility(View.GONE);
    }

    public void showContent() {
        binding.emptyView.setVisibility(View.GONE);
        binding.list.setVisibility(View.VISIBLE);
    }

    @Override
    public void showHistories(ArrayList<LegalHistory> histories) {
        // An empty list hides the list view and shows the empty view instead.
        if (histories.size() == 0) {
            showEmpty();
        } else {
            showContent();
            buildAdapterData(histories);
            // The click handler keeps the list passed to this call, so isFirstResponse checks
            // against the same data the adapter was built from.
            adapter = new SettingsLegalAdapter(this, this.histories, childItems, view ->
                    onItemClick(view, histories));
            binding.list.setAdapter(adapter);
        }
    }

    protected void onItemClick(View view, ArrayList<LegalHistory> histories) {
        LegalItem item;
        // Child rows carry their holder as tag, and the holder holds the LegalItem. Header rows
        // carry the LegalItem directly.
        if (view.getTag() instanceof SettingsLegalAdapter.ChildViewHolder) {
            item = (LegalItem) ((SettingsLegalAdapter.ChildViewHolder) view.getTag()).getTag();
        } else {
            item = (LegalItem) view.getTag();
        }
        Intent i = new Intent(this, LegalActivity.class);
        i.putExtra(StringDecoder.decode(-228809152587804L), item.getVersion().getId());
        i.putExtra(StringDecoder.decode(-228852102260764L), item.getResponse());
        i.putExtra(StringDecoder.decode(-228916526770204L), isFirstResponse(histories, item.getVersion(), item.getResponse()));
        activityLauncher.launch(i, this::onLegalResult);
    }

    private void onLegalResult(ActivityResult result) {
        // Any other result, such as backing out, leaves the list as it is.
        if (result.getResultCode() == RESULT_OK) {
            presenter.reload();
        }
    }

    /**
     * True only when version is the first version of its history and response is that version's
     * first response, which is the item shown in a group header. Matching goes through equals via
     * contains and indexOf. If the version appears in several histories, the last one wins. If it
     * is not found, both positions stay -1 and the result is false. Example: for v0 with (r0, r1)
     * and v1 with (r2), v0/r0 gives true, v0/r1 gives false (pos2 1), and v1/r2 gives false (pos1
     * 1).
     */
    private boolean isFirstResponse(ArrayList<LegalHistory> histories, LegalVersion version, LegalResponse response) {
        int pos1 = -1;
        int pos2 = -1;
        LegalVersion toHistoryVersion = null;
        for (LegalHistory history : histories) {
            if (history.getVersions().contains(version)) {
                pos1 = history.getVersions().indexOf(version);
                toHistoryVersion = history.getVersions().get(pos1);
            }
        }
        if (toHistoryVersion != null) {
            pos2 = toHistoryVersion.getResponses().indexOf(response);
        }
        return (pos1 == 0) && (pos2 == 0);
    }

    /**
     * Builds new lists so an earlier adapter keeps its own data. A history's children are all its
     * responses, version by version in order. The first one is dropped because the adapter shows
     * it in the group header. Example: v0 with r0 and r1 plus v1 with r2 gives children [v0/r1,
     * v1/r2] under a header for v0/r0. A history with a single response gets no children.
     */
    private void buildAdapterData(ArrayList<LegalHistory> histories) {
        this.histories = new ArrayList<>();
        this.childItems = new ArrayList<>();
        for (LegalHistory h : histories) {
            ArrayList<LegalItem> childs = new ArrayList<>();
            this.histories.add(h);
            if (h.getVersions().size() > 0) {
                for (int i = 0; i < h.getVersions().size(); i++) {
                    for (LegalResponse response : h.getVersions().get(i).getResponses()) {
                        childs.add(new LegalItem(h.getVersions().get(i), response));
                    }
                }
            }
            if (childs.size() > 0) { //Remove first child
                childs.remove(0);
            }
            this.childItems.add(childs);
        }
    }
}
