/*
 * Coordinates the day-counter screen between DayCounterView and DayCounterInteractorImpl.
 * restoreState takes the category and area from the fragment arguments, and start shows cached
 * counters at once. onDataLoaded later replaces them with fresh ones from the network, and refresh
 * only triggers a new load whose result arrives the same way. The adapter is created with the
 * first data and reused after that.
 */
package com.valtevel.woworker.ui.wall.counter;

import android.os.Bundle;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.data.model.DaysCounterResponse;
import com.valtevel.woworker.utils.exceptions.HappyException;

import obfuscation.strings.decoder.StringDecoder;

public class DayCounterPresenter implements DayCounterListener {
    private final DayCounterView view;
    private final DayCounterInteractor interactor;
    private DayCounterAdapter adapter;
    private DaysCounterResponse data;
    private CompanyArea companyArea;
    private Category category;

    public DayCounterPresenter(DayCounterView view) {
        this.view = view;
        this.interactor = new DayCounterInteractorImpl(view.getContext());
        // Registers the presenter as the listener so network results and errors reach it.
        this.interactor.setListener(this);
    }

    /**
     * Callers set data first, so data must be non-null here.
     */
    private void updateAdapter() {
        if (adapter == null) {
            adapter = new DayCounterAdapter(view.getActivity(), data.getCounters(), interactor.getCurrentUser());
            view.showAdapter(adapter);
        } else {
            adapter.setData(data.getCounters());
        }
        updateEmptyState();
    }

    private void updateEmptyState() {
        // A missing response and an empty counter list both count as empty.
        boolean isEmpty = data == null || data.getCounters().isEmpty();
        view.setEmptyState(isEmpty);
    }

    @Override
    public void start() {
        view.setupList();
        view.clearData();
        if (companyArea != null && category != null) {
            DaysCounterResponse response = interactor.loadDayCounter(companyArea.getId(), category.getId());
            if (response != null) {
                data = response;
                updateAdapter();
            } else {
                // On a cache miss the empty state shows at once; any network result replaces it
                // through onDataLoaded.
                updateEmptyState();
            }
        }
    }

    @Override
    public void showMessage(String message) {
        view.showTitle(message);
    }

    @Override
    public void restoreState(Bundle extras) {
        if (extras != null) {
            category = (Category) extras.getSerializable(StringDecoder.decode(-416280180090908L));
            companyArea = (CompanyArea) extras.getSerializable(StringDecoder.decode(-416318834796572L));
        }
    }

    @Override
    public void onDataLoaded(DaysCounterResponse response) {
        data = response;
        updateAdapter();
    }

    @Override
    public void refresh() {
        if (companyArea != null && category != null) {
            // The cached value returned here is ignored; only a changed network result updates the
            // list.
            interactor.loadDayCounter(companyArea.getId(), category.getId());
        }
    }

    @Override
    public void errorService(HappyException exc) {
        view.errorService(exc);
    }

    @Override
    public String getHelpMessage() {
        // Needs a restored category; the fragment calls this when it shows the empty view.
        return category.getHelpMsg();
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }
}
