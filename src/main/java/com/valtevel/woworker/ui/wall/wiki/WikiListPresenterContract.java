/*
 * Declares what a wiki record list presenter offers its view and data service: loading and
 * refreshing pages, scroll handling, progress messages, errors and the end of loading.
 */
package com.valtevel.woworker.ui.wall.wiki;

import android.os.Bundle;

import com.valtevel.woworker.data.model.RecordsResponse;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface WikiListPresenterContract {

  void loadFirstPage();

  void showMessage(String message);

  void readArguments(Bundle bundle);

  void refresh();

  void onPageLoaded(RecordsResponse response, int page);

  void errorService(HappyException error);

  void onScroll(int visibleItemCount, int totalItemCount, int pastVisibleItems);

  void finishLoading();
}
