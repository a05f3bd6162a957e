/*
 * Drives the legal settings screen. It registers with the model, shows the cached histories at
 * once if there are any, and replaces them whenever the network result arrives. loaded becomes
 * true only when that first cached list was non-empty. Later reloads pass it on, so in that case
 * the model skips the progress dialog.
 */
package com.valtevel.woworker.ui.settings.legal;

import com.valtevel.woworker.beans.LegalHistory;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public class SettingsLegalPresenter implements SettingsLegalPresenterCallback {
    private final SettingsLegalView view;
    private final SettingsLegalModel model;
    private boolean loaded = false;
    ArrayList<LegalHistory> histories = new ArrayList<>();

    public SettingsLegalPresenter(SettingsLegalView view) {
        this.view = view;
        this.model = new SettingsLegalModel(view.getContext());

        model.setListener(this);
        histories = model.fetchHistories(loaded);
        if (histories.size() > 0) {
            view.showHistories(histories);
            loaded = true;
        }
    }

    @Override
    public void onHistoriesLoaded(ArrayList<LegalHistory> result) {
        // Progress is closed before the redraw, and the model calls finishLoading again
        // afterwards.
        view.finishLoading();
        this.histories = result;
        view.showHistories(histories);
    }

    public void reload() {
        model.fetchHistories(loaded);
    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void startLoading(String title, boolean needUpdate) {
        view.showTitle(title);
    }
}
