/*
 * Screen where the user types a client code and gets back a LoginConfig. A tap on the check button
 * hands the text to a ClientCodePresenterImpl, which validates it and asks ClientCodeRemoteSource
 * to query the server. The presenter calls back through the ClientCodeView methods here to show or
 * hide a progress dialog, show a message dialog or pass errors to the base activity's handler. On
 * success the LoginConfig goes back to the caller as the activity result with RESULT_OK, and the
 * screen closes. onCreate must inflate the binding before setupToolbar and the click listener run,
 * because both read it.
 */
package com.valtevel.woworker.ui.login.client_code;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.view.MenuItem;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.binding.ActivityClientCodeBinding;
import com.valtevel.woworker.data.model.LoginConfig;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.exceptions.HappyException;

import strings.codec.core.StringDecoder;

public class ClientCodeActivity extends BaseActivity implements ClientCodeView {

    private ActivityClientCodeBinding binding;
    private ClientCodePresenter presenter;

    @Override
    public void reauthenticate(String msg) {
        super.reauthenticate(msg);
    }

    @Override
    public void openStore() {
        super.openStore();
    }

    @Override
    public void showMessage(String title, String msg) {
        // No dialog is shown when the activity is finishing or destroyed, so nothing is opened on
        // a window that is going away. The progress dialog is dismissed first so the two dialogs
        // do not stack.
        if (!isFinishing() && !isDestroyed()) {
            dismissProgress();
            DialogUtils.showDialog(this, title, msg);
        }
    }

    @Override
    public void showTitle(String msg) {
        setProgressMessage(msg);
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
        // Hands out the application context, not the activity. The presenter passes it to
        // ClientCodeRemoteSource, which uses it for screen size lookups.
        return getApplicationContext();
    }

    /**
     * Configuracion del action bar
     */
    public void setupToolbar() {

        setSupportActionBar(binding.toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setTitle(StringResources.getString(StringDecoder.decode(-441676321712156L)));
            Drawable whiteArrow = getResources().getDrawable(R.drawable.ic_action_back);
            // SRC_ATOP keeps the arrow's shape and replaces its colour with the accent colour.
            whiteArrow.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(whiteArrow);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityClientCodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootLayout());

        setStatusBarColor(getResources().getColor(R.color.colorAccent));
        setupToolbar();

        // The presenter is built only after the binding exists. Its constructor calls getContext
        // and wires the remote source back to itself.
        presenter = new ClientCodePresenterImpl(this);

        binding.checkButton.setOnClickListener(v -> {
            Editable editable = binding.codeEditText.getText();
            // getText may return null, and then the tap is ignored. An empty string still reaches
            // the presenter, whose validation rejects it.
            if (editable != null) {
                presenter.submitCode(editable.toString());
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item is the up arrow enabled in setupToolbar. It closes the screen without
        // setting a result, so the caller sees RESULT_CANCELED.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void finishWithResult(LoginConfig loginConfig) {
        Intent data = new Intent();
        // The LoginConfig travels as an intent extra under this key. The receiving screen must
        // read it back with the same key.
        data.putExtra(StringDecoder.decode(-441727861319708L), loginConfig);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
