/*
 * Hosts the multimedia screen and serves as the view for whichever presenter it creates. onCreate
 * inflates the layout and picks the presenter from an int extra. onResume then asks that presenter
 * for the title, which comes back through setHeader. Presenters reach the grid through
 * getRecyclerView, and they report progress, errors and messages through the dialog and error
 * helpers inherited from BaseActivity.
 */
package com.valtevel.woworker.ui.multimedia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.binding.ActivityMultimediaBinding;
import com.valtevel.woworker.ui.multimedia.documents.DocumentListPresenter;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.TextFormatUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import strings.obfuscated.decoder.StringDecoder;

public class MultimediaActivity extends BaseActivity implements MultimediaView {
    private MultimediaListener presenter;
    private ActivityMultimediaBinding binding;

    @Override
    public void setHeader(int sourceType, String title) {
        setupToolbar(binding.toolbar);
        if (sourceType == 0) {
            setToolbarTitleWithColor(title, TextFormatUtils.colorPrimary);
        } else {
            setToolbarTitleWithBack(title);
        }
    }

    @Override
    public void openIntent(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void showMessage(String title, String message) {
        DialogUtils.showDialog(this, title, message);
    }

    @Override
    public void showTitle(String title) {
        setProgressMessage(title);
        showProgressDialog();
    }

    @Override
    public void errorService(HappyException he) {
        handleError(he);
    }

    @Override
    public void finishLoading() {
        dismissProgress();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMultimediaBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A missing intent and a missing extra both fall back to 1, which selects the media grid
        // presenter; any other value opens the document list presenter.
        int typeMessage = getIntent() != null ? getIntent().getIntExtra(StringDecoder.decode(-313042051196956L), 1) : 1;
        if (typeMessage == 1) {
            presenter = new MultimediaPresenter(this, getIntent());
        } else {
            presenter = new DocumentListPresenter(this, getIntent());
        }
    }

    @Override
    public void onResume() {
        // The presenter is always created in onCreate, so it is non-null here. The title is
        // rebuilt on every resume.
        super.onResume();
        presenter.updateTitle();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return binding.recyclerView;
    }
}
