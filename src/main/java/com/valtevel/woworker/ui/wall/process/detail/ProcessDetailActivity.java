/*
 * Hosts the process detail screen: it inflates its view binding, passes the launch intent's extras
 * to a presenter, and implements the view callbacks that the presenter and its model drive. The
 * binding must be inflated before the presenter starts, because start lays out the recycler view
 * through that binding. Each onResume re-tints the back arrow and asks the presenter to load data,
 * so returning to the screen starts a new fetch. Progress is shown through showTitle and hidden
 * through finishLoading, and both calls come from the model's loading path.
 */
package com.valtevel.woworker.ui.wall.process.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.binding.ActivityProcessDetailBinding;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;
import strings.encoded.decoder.StringDecoder;

public class ProcessDetailActivity extends BaseActivity implements ProcessDetailView {

    private ProcessDetailPresenter presenter;
    private ActivityProcessDetailBinding binding;

    /**
     * Tints the back arrow with the app's primary colour and installs it as the up indicator;
     * nothing happens when there is no action bar.
     */
    private void applyBackIcon() {
        androidx.appcompat.app.ActionBar ab = getSupportActionBar();
        if (ab != null) {
            Drawable drawable = getResources().getDrawable(R.drawable.ic_action_back);
            drawable.setColorFilter(TextFormatUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
            ab.setHomeAsUpIndicator(drawable);
        }
    }

    /**
     * The binding's toolbar has to be installed as the action bar before getSupportActionBar can
     * return it and receive a title and up navigation.
     */
    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        androidx.appcompat.app.ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setTitle(StringResources.get(StringDecoder.decode(-402347306182684L)));
            ab.setHomeButtonEnabled(true);
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityProcessDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        presenter = new ProcessDetailPresenterImpl(this);
        // restoreState ignores null extras, so with no extras the presenter has no process id and
        // loadData does nothing.
        if (getIntent() != null) {
            presenter.restoreState(getIntent().getExtras());
        }
        presenter.start();
        setupToolbar();
    }

    @Override
    public void showDialog(String title, String message, int status) {
        DialogUtils.showDialog(
                this,
                title,
                message,
                String.valueOf(status),
                StringResources.get(StringDecoder.decode(-402407435724828L)),
                TextFormatUtils.colorPrimary,
                null,
                true
        );
    }

    @Override
    public void showTitle(String msg) {
        setProgressMessage(msg);
        showProgressDialog();
    }

    @Override
    public void showMessage(String title, String msg) {

    }

    @Override
    public void startIntent(Intent intent) {
        // A null intent is ignored rather than passed to startActivity.
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void setAdapter(ProcessDetailAdapter adapter) {
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void errorService(HappyException error) {
        handleError(error);
    }

    @Override
    public void finishLoading() {
        dismissProgress();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void onResume() {
        super.onResume();
        applyBackIcon();
        presenter.loadData();
    }

}
