/*
 * Screen that lists wiki groups and opens the wiki screen for a tapped one. onCreate inflates the
 * view binding, creates the presenter and asks it to load groups. The binding must therefore exist
 * before the presenter calls back into the view. Progress messages appear in a progress dialog
 * that finishLoading dismisses. Errors go to the base activity's handler, and the toolbar gets a
 * back arrow tinted with the primary colour.
 */
package com.valtevel.woworker.ui.wall.wiki.grouper_ywiki;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.binding.ActivityGrouperYwikiBinding;
import com.valtevel.woworker.ui.wall.category.adapter.CategoryAdapter;
import com.valtevel.woworker.ui.wall.wiki.WikiActivity;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import decoder.StringDecoder;

public class GrouperYWikiActivity extends BaseActivity implements GrouperWikiView {

  private ActivityGrouperYwikiBinding binding;
  private GrouperWikiCallback presenter;

  /**
   * Installs the toolbar as the action bar with a fixed title and a back arrow; SRC_ATOP paints
   * the primary colour over the arrow's opaque pixels only.
   */
  private void setupToolbar() {
    setSupportActionBar(binding.toolbar);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setTitle(StringDecoder.decode(-379815907747868L));
      Drawable upArrow = getResources().getDrawable(com.cristianlay.celeste.R.drawable.ic_action_back);
      upArrow.setColorFilter(CommonUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
      actionBar.setHomeAsUpIndicator(upArrow);
      actionBar.setDisplayShowHomeEnabled(true);
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
  }

  @Override
  public void showMessage(String title, String message) {

  }

  @Override
  public void hideEmptyView() {
    binding.layoutRoot.emptyView.hide();
  }

  @Override
  public void showAdapter(CategoryAdapter adapter) {
    binding.layoutRoot.recyclerView.setAdapter(adapter);
  }

  /**
   * Starts the wiki screen with the group id and name that the presenter placed in the arguments.
   */
  @Override
  public void openWikiActivity(Bundle arguments) {
    Intent intent = new Intent(this, WikiActivity.class);
    intent.putExtras(arguments);
    startActivity(intent);
  }

  /**
   * Serves progress messages: it sets the dialog text and shows the dialog, which stays up until
   * finishLoading dismisses it.
   */
  @Override
  public void showTitle(String message) {
    setProgressMessage(message);
    showProgressDialog();
  }

  @Override
  public void errorService(HappyException error) {
    handleError(error);
  }

  @Override
  public void finishLoading() {
    dismissProgress();
  }

  /**
   * Returns the application context rather than the activity; the loader uses it for storage and
   * screen-size lookups.
   */
  @Override
  public Context getContext() {
    return getApplicationContext();
  }

  /**
   * Disables pull-to-refresh and gives the list a vertical linear layout manager; loadGroups calls
   * it before any adapter is set.
   */
  @Override
  public void showLoading() {
    binding.layoutRoot.refreshLayout.setEnabled(false);
    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
    binding.layoutRoot.recyclerView.setLayoutManager(layoutManager);
  }

  /**
   * The binding is created before the presenter because loadGroups calls straight back into
   * showLoading, hideEmptyView and possibly showAdapter.
   */
  @Override
  protected void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityGrouperYwikiBinding.inflate(getLayoutInflater());
    setContentView(binding.getRootView());
    presenter = new GrouperWikiPresenter(this);
    presenter.loadGroups();
    setupToolbar();
  }

  @Override
  public Activity getActivity() {
    return this;
  }
}
