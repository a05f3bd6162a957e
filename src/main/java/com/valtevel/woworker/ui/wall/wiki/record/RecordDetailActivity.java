/*
 * Screen that shows one record's HTML content in a WebView. onCreate creates the presenter, hands
 * it the launch extras and sets up the toolbar. Each onResume asks the presenter to load the
 * record. The presenter configures the WebView and then sends the title and HTML back through
 * setTitleText and loadHtml. Links matching either of two patterns go to the presenter instead of
 * loading in place. The back key steps through the WebView history before it leaves the screen.
 */
package com.valtevel.woworker.ui.wall.wiki.record;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;

import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.binding.ActivityRecordDetailBinding;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import decoder.StringDecoder;

public class RecordDetailActivity extends BaseActivity implements RecordDetailView {

  private RecordCallback presenter;
  private ActivityRecordDetailBinding binding;

  private void setupToolbar() {
    setSupportActionBar(binding.toolbar);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      Drawable upArrow = getResources().getDrawable(com.cristianlay.celeste.R.drawable.ic_action_back);
      upArrow.setColorFilter(CommonUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
      actionBar.setHomeAsUpIndicator(upArrow);
      actionBar.setDisplayShowHomeEnabled(true);
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
  }

  /**
   * A link that contains either pattern is consumed here by returning true and routed through the
   * presenter. Any other link falls back to the default client, which returns false so the WebView
   * loads it itself.
   */
  @Override
  public void setupWebView() {
    binding.webView.setWebViewClient(new WebViewClient() {

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if(request.getUrl().toString().contains(StringDecoder.decode(-380507397482524L))
            || request.getUrl().toString().contains(StringDecoder.decode(-380606181730332L))) {
          presenter.openLink(request.getUrl().toString());
          return true;
        } else {
          return super.shouldOverrideUrlLoading(view, request);
        }
      }
    });
    // Lets scripts in the loaded record content run.
    binding.webView.getSettings().setJavaScriptEnabled(true);
  }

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

  @Override
  public Context getContext() {
    return getApplicationContext();
  }

  @Override
  public void setTitleText(String text) {
    ActionBar actionBar = getSupportActionBar();
    if(actionBar != null) {
      actionBar.setTitle(text);
    }
  }

  /**
   * Back returns to the previous page inside the WebView while there is history, and closes the
   * screen only when none is left.
   */
  @Override
  public void onBackPressed() {
    if(binding.webView.canGoBack()) {
      binding.webView.goBack();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  protected void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityRecordDetailBinding.inflate(getLayoutInflater());
    setContentView(binding.getRootView());

    presenter = new RecordPresenter(this);
    // The extras may be null; readArguments then leaves no record set, so loadRecord does nothing.
    if(getIntent() != null) {
      presenter.readArguments(getIntent().getExtras());
    }

    setupToolbar();
  }

  /**
   * The toolbar's up arrow finishes the screen directly.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    if (id == android.R.id.home) {
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Loading on every resume fetches the record again each time the screen returns to the
   * foreground, not only when it is first created.
   */
  @Override
  public void onResume() {
    super.onResume();
    presenter.loadRecord();
  }

  /**
   * With a null base URL the page is treated as about:blank, so relative links in the body do not
   * resolve against any site.
   */
  @Override
  public void loadHtml(String body) {
    binding.webView.loadDataWithBaseURL(null, body,
        StringDecoder.decode(-381100102969372L), StringDecoder.decode(-381143052642332L), null);
  }

  @Override
  public void showMessage(String title, String message) {

  }

  @Override
  public Activity getActivity() {
    return this;
  }
}
