/*
 * Screen that lists content groups as checkable cells and sends each toggle to the presenter.
 * onCreate inflates the binding and reads a boolean extra that picks the toolbar style. It then
 * creates ContentHomePresenter, whose constructor calls back into clearGroups and addGroup
 * straight away, so the binding must exist before that. After that the presenter drives the
 * progress dialog, error handling and redraws through the view methods below.
 */
package com.valtevel.woworker.ui.settings.content_home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.strings.decoder.StringDecoder;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.GroupContentHome;
import com.valtevel.woworker.binding.ActivityContentHomeBinding;
import com.valtevel.woworker.customviews.group_picker.GroupPickerCell;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

public class ContentHomeActivity extends BaseActivity implements ContentHomeView {

    private ActivityContentHomeBinding binding;
    private ContentHomePresenter presenter;
    /**
     * Set from the launching intent. It is false when the extra is absent, which selects the
     * title-with-back toolbar.
     */
    private boolean fromSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityContentHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        fromSettings = intent.getBooleanExtra(StringDecoder.decode(-226970906585116L), false);
        setupToolbar();
        // Must come last, because the presenter constructor already draws the cached groups into
        // binding.layoutContent.
        presenter = new ContentHomePresenter(this);
    }

    private void setupToolbar() {
        setSupportToolbar(binding.toolbar);
        // Titles are set only when the base class actually installed a toolbar.
        if (this.getSupportToolbar() != null) {
            if (fromSettings) {
                String contentHome = StringResources.getLocalized(StringDecoder.decode(-227039626061852L));
                setToolbarTitleWithColor(contentHome, TextFormatUtils.colorPrimary);
            } else {
                setToolbarTitleWithBack(StringResources.getLocalized(StringDecoder.decode(-227095460636700L)));
            }
        }
    }

    @Override
    public void clearGroups() {
        // Called before each full redraw so cells are never duplicated.
        binding.layoutContent.removeAllViews();
    }

    @Override
    public void addGroup(GroupContentHome group) {
        // The click callback gets the cell itself. It passes the cell's group and its checked
        // state at that moment to the presenter, which sends the update.
        GroupPickerCell cell = new GroupPickerCell(getContext(), group, view -> {
            GroupPickerCell groupCell = (GroupPickerCell) view;
            presenter.onGroupToggled(groupCell.getGroup(), groupCell.isChecked());
        });
        binding.layoutContent.addView(cell);
    }

    @Override
    public void showMessage(String title, String message) {
        // Network callbacks can arrive after the user has left, so this skips the dialog rather
        // than attach it to a window that is going away. The progress dialog is closed first so it
        // does not cover the alert.
        if (!isFinishing() && !isDestroyed()) {
            dismissProgress();
            DialogUtils.showAlert(this, title, message);
        }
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

    @Override
    public Context getContext() {
        // The model and the group cells are built with the application context, not the activity.
        return getApplicationContext();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
