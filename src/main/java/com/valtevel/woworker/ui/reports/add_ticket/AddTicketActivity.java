/*
 * Screen for filling in and sending a ticket form, with an AddTicketPresenter doing the work and
 * this activity acting as its view. The presenter reads the intent and calls back into setColor,
 * setTitle, the progress methods and addFormView. The send button forwards to presenter.onSubmit.
 * Picker results from onActivityResult are passed back to the presenter by request code.
 * closeWithResult ends the screen with RESULT_OK.
 */
package com.valtevel.woworker.ui.reports.add_ticket;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.binding.AddReportBinding;
import com.valtevel.woworker.customviews.forms.core.GenericFormView;
import com.valtevel.woworker.ui.forms.GenericListProductsActivity;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.exceptions.HappyException;

import obfuscation.strings.decoder.StringDecoder;

import java.util.ArrayList;

/**
 * Opens a ticket (a request, an incident, a vacation request) or answers an action on a ticket:
 * a form of the ticket category, sent with the send button. The opener gets RESULT_OK once the
 * ticket is sent.
 */
public class AddTicketActivity extends BaseActivity implements AddTicketView {

    private AddReportBinding binding;
    private AddTicketPresenter presenter;
    /**
     * This holds the colour set by the presenter through setColor, which the send button reads in
     * onCreate. It stays 0 if setColor is never called.
     */
    private int color;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AddReportBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupToolbar(binding.toolbar);

        // The presenter reads the intent and sets the colour and the title first.
        presenter = new AddTicketPresenter(this, getIntent());
        binding.send.setText(StringResources.getString("ACCEPT"));
        // This must come after the presenter is constructed, because the field is filled during
        // that constructor.
        binding.send.setColorButton(color);
        binding.send.setButtonClickListener(v -> presenter.onSubmit());
        // start runs last, once the send button and its listener are in place.
        presenter.start();
    }

    @Override
    public void setColor(int color) {
        this.color = color;
        setStatusBarColor(color);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(color));
            Drawable back = getResources().getDrawable(R.drawable.ic_action_back);
            back.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(back);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setElevation(0);
        }
    }

    @Override
    public void setTitle(String title) {
        ActionBar actionBar = getSupportActionBar();
        // A null title leaves the toolbar title unchanged and hides both the type label and its
        // caption.
        if (actionBar != null && title != null) {
            actionBar.setTitle(title);
        }
        binding.types.setText(title);
        binding.types.setVisibility(title != null ? View.VISIBLE : View.GONE);
        binding.titleTypes.setVisibility(title != null ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showTitle(String message) {
        // The message becomes the text of the blocking progress dialog, which stays open until
        // finishLoading.
        setProgressMessage(message);
        showProgressDialog();
    }

    @Override
    public void finishLoading() {
        dismissProgress();
    }

    @Override
    public void showMessage(String title, String message) {
        // A dialog shown on a finishing or destroyed activity has no valid window, so the message
        // is dropped in that case.
        if (!isFinishing() && !isDestroyed()) {
            DialogUtils.showMessageDialog(this, title, message);
        }
    }

    @Override
    public void errorService(HappyException e) {
        handleError(e);
    }

    @Override
    public void showEmptyView(boolean show) {
        binding.emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
        // The send button is hidden while the empty view shows, so a form that has no content
        // cannot be submitted.
        binding.send.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    @Override
    public void addFormView(GenericFormView formView) {
        // Any earlier form is removed, so the container holds only the latest form.
        binding.formContainer.removeAllViews();
        binding.formContainer.addView(formView);
    }

    @Override
    public void closeWithResult() {
        // The opener receives RESULT_OK only on this path. Leaving with back gives the default
        // cancelled result.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent is ignored for every request code, including 150 and 125.
        if (data == null) {
            return;
        }
        // Products picked in GenericListProductsActivity (one, or a list with counts), under the
        // keys the filter form reads them with.
        if (requestCode == 430 && resultCode == GenericListProductsActivity.RESULT_PRODUCT) {
            // A single product is handed to the presenter as one field, and a product list as a
            // list of fields.
            presenter.onFieldSelected((GenericField) data.getSerializableExtra(StringDecoder.decode(-338846214711324L)));
        } else if (requestCode == 430 && resultCode == GenericListProductsActivity.RESULT_PRODUCTS) {
            presenter.onFieldsLoaded((ArrayList<GenericField>) data.getSerializableExtra(StringDecoder.decode(-338893459351580L)));
        } else if (resultCode == RESULT_OK && requestCode == 150) {
            // A private file picked by the form.
            presenter.onPhotoTaken(data.getData());
        } else if (resultCode == RESULT_OK && requestCode == 125) {
            // Request 125 passes the picked content Uri to the presenter as a selected file.
            presenter.onFileSelected(data.getData());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
