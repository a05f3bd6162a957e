/*
 * Keeps the process response and one adapter for the list screen and shows one of three lists by
 * tab: 0 pending, 1 other, 2 completed. loadData() takes the interactor's cached response and
 * picks a default tab on the first load only. Fresh network data arriving through
 * onProcessesLoaded() replaces the data and picks the default tab again. Tab clicks call
 * selectTab(), which only swaps the adapter's list.
 */
package com.valtevel.woworker.ui.wall.process;

import android.os.Bundle;

import com.valtevel.woworker.beans.Process;
import com.valtevel.woworker.data.model.ProcessesResponse;
import com.valtevel.woworker.utils.exceptions.HappyException;

import obfuscation.strings.decoder.StringDecoder;

import java.util.ArrayList;

public class ProcessListPresenter implements ProcessListView {
    private final ProcessListFragmentView view;
    private final ProcessInteractor interactor;
    /**
     * Default filter, replaced by restoreState() when the fragment has arguments.
     */
    private String statusFilter = StringDecoder.decode(-401080290830364L);
    private ProcessesResponse data;

    private ProcessAdapter adapter;
    /**
     * Makes the cached response choose a tab only once, so later resumes keep the tab the user is
     * on.
     */
    private boolean firstLoad = true;

    public ProcessListPresenter(ProcessListFragmentView view) {
        this.view = view;
        this.interactor = new ProcessInteractorImpl(this.view.getContext());
        this.interactor.attachView(this);
    }

    // First tab with processes, falling back to the pending tab when all are empty
    private int getDefaultTab() {
        int defaultTab = 0;
        if (this.data.getPending().isEmpty()) {
            if (this.data.getOther().isEmpty()) {
                if (!this.data.getCompleted().isEmpty()) {
                    defaultTab = 2;
                }
            } else {
                defaultTab = 1;
            }
        }
        return defaultTab;
    }

    public void onViewReady() {
        view.bindTabs();
        view.setupRecycler();
    }

    @Override
    public void showMessage(String message) {
        view.showTitle(message);
    }

    @Override
    public void restoreState(Bundle extras) {
        if (extras != null) {
            // The second value is the fallback used when the key is absent.
            statusFilter = extras.getString(StringDecoder.decode(-401084585797660L), StringDecoder.decode(-401136125405212L));
        }
    }

    @Override
    public void loadData() {
        // The result is null when there is no session or parsing throws; refreshTabs() is then
        // skipped, but firstLoad is still cleared.
        this.data = interactor.loadProcesses(statusFilter);
        if (firstLoad) {
            firstLoad = false;
            if (this.data != null) {
                refreshTabs();
            }
        }
    }

    private void onProcessClick(Process process) {
        this.view.openProcessDetail(process);
    }

    private void onProcessDelete(Process process) {
        this.view.confirmDelete(process);
    }

    /**
     * Any tab outside 0–2 returns a new empty list, and data must not be null for tabs 0–2.
     */
    private ArrayList<Process> getProcessesForTab(int tab) {
        ArrayList<Process> list = new ArrayList<>();
        if (tab == 0) {
            list = data.getPending();
        }
        if (tab == 1) {
            list = data.getOther();
        }
        if (tab == 2) {
            list = data.getCompleted();
        }
        return list;
    }

    private boolean isStandalone() {
        // The list counts as standalone when its host activity is ProcessListActivity.
        return this.view.getActivity() instanceof ProcessListActivity;
    }

    private void updateAdapter(int selectedTab) {
        ArrayList<Process> processes = getProcessesForTab(selectedTab);
        if (this.adapter == null) {
            this.adapter = new ProcessAdapter(
                    processes,
                    selectedTab,
                    view -> onProcessClick((Process) view.getTag()),
                    view -> onProcessDelete((Process) view.getTag()),
                    isStandalone());
            this.view.setAdapter(this.adapter);
        } else {
            adapter.updateData(processes, selectedTab);
        }
        // The empty view follows the list being shown; selecting a tab with no processes shows it.
        this.view.setEmptyVisible(processes.isEmpty());
    }

    private void refreshTabs() {
        int tabToSelect = getDefaultTab();
        this.view.onTabSelected(tabToSelect);
        updateAdapter(tabToSelect);
    }

    public void requestProcess(Process process) {
        interactor.requestProcess(process);
    }

    @Override
    public void errorService(HappyException ex) {
        view.errorService(ex);
    }

    @Override
    public void openProcessDetail(Process process) {
        view.openProcessDetail(process);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void selectTab(int tab) {
        updateAdapter(tab);
    }

    @Override
    public void onProcessesLoaded(ProcessesResponse result) {
        this.data = result;
        refreshTabs();
    }
}
