/*
 * Screen operations the record presenter calls: configuring the WebView, setting the title,
 * loading HTML content and reporting service errors, on top of the loading-view basics.
 */
package com.valtevel.woworker.ui.wall.wiki.record;

import android.app.Activity;

import com.valtevel.woworker.mvp.base.LoadingView;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface RecordDetailView extends LoadingView {

  Activity getActivity();

  void setupWebView();

  void setTitleText(String text);

  void errorService(HappyException error);

  void loadHtml(String body);

}
