/*
 * Hosts a screen where the user fills in a form supplied by the server to filter tickets, then
 * hands the answers back to the caller as its result. onCreate builds a FilterTicketsPresenter,
 * which reads the intent, pushes the colour back through setColor, starts loading the form and
 * later adds the built form here through addFormView. The apply button calls
 * presenter.getFormView().onSubmit(). Product-picker results on request code 430 are forwarded to
 * the same callback. returnFilters packs the answers with RESULT_OK and finishes.
 */
package com.valtevel.woworker.ui.reports.list_tickets.filter_tickets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.binding.FilterTicketsBinding;
import com.valtevel.woworker.customviews.forms.core.GenericFormView;
import com.valtevel.woworker.ui.forms.GenericListProductsActivity;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import decoder.StringDecoder;

import java.util.ArrayList;

public class FilterTicketsActivity extends BaseActivity implements FilterTicketsView {

  private FilterTicketsModelListener presenter;
  /**
   * Starts as the app's primary colour; setColor replaces it while the presenter is being
   * constructed, before the toolbar and buttons read it.
   */
  private int color = TextFormatUtils.colorPrimary;
  private FilterTicketsBinding binding;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    binding = FilterTicketsBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    // The presenter must exist before setupToolbar and setupButtons run, because its constructor
    // calls setColor and those methods paint with the colour it sets.
    presenter = new FilterTicketsPresenter(this, getIntent());

    setupToolbar();
    setupButtons();

    binding.applyFiltersButton.setButtonClickListener(view -> presenter.getFormView().onSubmit());
    // Clearing returns an empty answer list as a normal RESULT_OK result instead of cancelling the
    // screen.
    binding.removeFilters.setOnClickListener(view -> returnFilters(new ArrayList<>()));
  }

  private void setupButtons() {
    binding.applyFiltersButton.setText(StringResources.getString(StringDecoder.decode(-338970768762908L)));
    binding.applyFiltersButton.setColorButton(color);
    binding.removeFilters.setTextColor(color);
  }

  public void setupToolbar() {
    setSupportActionBar(binding.toolbar);

    ActionBar actionBar = getSupportActionBar();

    if (actionBar != null) {
      Drawable iconBack = getResources().getDrawable(R.drawable.ic_action_back);
      actionBar.setTitle(Html.fromHtml(StringDecoder.decode(-339030898305052L) + StringResources.getString(StringDecoder.decode(-339129682552860L)) + StringDecoder.decode(-339185517127708L)));
      iconBack.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);

      // Masking with 0x00ffffff drops the alpha byte before formatting, e.g. 0xFF3366CC becomes
      // 0x3366CC, and the formatted text is parsed back by Color.parseColor.
      actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(String.format(StringDecoder.decode(-339219876866076L), color & 0x00ffffff))));
      setStatusBarColor(color);
      actionBar.setHomeAsUpIndicator(iconBack);
      actionBar.setDisplayShowHomeEnabled(true);
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setElevation(0);
    }
  }

  @Override
  public void addFormView(GenericFormView container) {
    binding.container.addView(container);
  }

  @Override
  public void showTitle(String title) {
    setProgressMessage(title);
    showProgressDialog();
  }

  @Override
  public void setColor(int color) {
    this.color = color;
  }

  @Override
  public void showMessage(String title, String message) {
    // The alert is skipped once the activity is finishing or destroyed, when a dialog can no
    // longer be attached to it.
    if (!isFinishing() && !isDestroyed()) {
      DialogUtils.showAlert(FilterTicketsActivity.this, title, message);
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    // Re-applying the toolbar on every resume repaints the action bar and status bar with the
    // current colour.
    setupToolbar();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Request 430 carries either one picked product or a whole list, and the result code tells
    // which; both go to the presenter's form callback, which passes them to the form view.
    if (requestCode == 430 && resultCode == GenericListProductsActivity.RESULT_PRODUCT) {
      GenericField selected = (GenericField) data.getSerializableExtra(StringDecoder.decode(-338846214711324L));
      presenter.getFormView().onFieldSelected(selected);
    }
    else if (requestCode == 430 && resultCode == GenericListProductsActivity.RESULT_PRODUCTS) {
      ArrayList<GenericField> fields = (ArrayList<GenericField>) data.getSerializableExtra(StringDecoder.decode(-338893459351580L));
      presenter.getFormView().onFieldsLoaded(fields);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  @Override
  public void returnFilters(ArrayList<GenericFieldAnswer> answers) {
    // The form is told about a null ticket before the result is built, so its removed-file
    // collection runs on every return, including the empty one from the clear button.
    presenter.getFormView().onTicketLoaded(null);

    Intent data = new Intent();
    data.putExtra(StringDecoder.decode(-339245646669852L), answers);
    setResult(RESULT_OK, data);

    finish();
  }

  @Override
  public void errorService(HappyException e) {
    handleError(e);
  }

  @Override
  public void finishLoading() {
    dismissProgress();
  }

  @Override public Activity getActivity() {
    return this;
  }

  @Override
  public Context getContext() {
    // Returns the application context rather than the activity; the presenter reads a colour
    // resource through it.
    return getApplicationContext();
  }
}
