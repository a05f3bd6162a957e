/*
 * Screen that lists the change log entries handed over in its launching intent. onCreate inflates
 * the binding and sets up the toolbar before creating the presenter, because the presenter's load
 * calls back setupList and setAdapter, which use the binding's list. The presenter reads the
 * entries from the intent extras and only then is asked to load.
 */
package com.valtevel.woworker.ui.profile.detail_option.detail_information.detail_information_log;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.binding.ActivityLogBinding;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.StringUtils;

public class LogActivity extends BaseActivity implements LogView {

    private ActivityLogBinding binding;
    private LogPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityLogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);
        setupToolbar(StringUtils.translate("CHANGELOG"));

        presenter = new LogPresenterImpl(this);

        // Null extras leave the presenter with no entries, and load then shows nothing.
        if (getIntent() != null) {
            presenter.restoreState(getIntent().getExtras());
        }

        presenter.load();

    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void setAdapter(LogAdapter adapter) {
        binding.list.setAdapter(adapter);
    }

    @Override
    public void showMessage(String title, String message) {
        // Skips the dialog once the activity is finishing or destroyed.
        if (!isFinishing() && !isDestroyed()) {
            DialogUtils.showMessageDialog(this, title, message);
        }
    }

    @Override
    public void showTitle(String message) {
        setProgressMessage(message);
        showProgressDialog();
    }

    @Override
    public void finishLoading() {
        dismissProgress();
    }

    @Override
    public Context getContext() {
        // Returns the application context, not this activity.
        return getApplicationContext();
    }

    private void setupToolbar(String title) {
        // The back icon is tinted white; the styling below runs only when setSupportActionBar
        // produced an action bar.
        Drawable icon = getResources().getDrawable(R.drawable.ic_action_back);
        icon.setColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC_ATOP);
        ActionBar ab = getSupportActionBar();

        if (ab != null) {
            ab.setHomeAsUpIndicator(icon);
            ab.setDisplayShowHomeEnabled(true);
            ab.setDisplayHomeAsUpEnabled(true);
            binding.toolbar.setTitle(title);
            binding.toolbar.setTitleTextColor(0xFFFFFFFF);
            binding.toolbar.setBackgroundColor(getResources().getColor(R.color.profile_personal_data_1));
            resetStatusBarColor();
        }
    }

    @Override
    public void setupList() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        binding.list.setLayoutManager(manager);
    }

}
