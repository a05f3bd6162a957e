/*
 * Screen operations a wiki record list presenter drives: showing loading, installing the record
 * adapter, opening a chosen record and reporting service errors, on top of the inherited
 * loading-view basics.
 */
package com.valtevel.woworker.ui.wall.wiki;

import android.app.Activity;

import com.valtevel.woworker.beans.Record;
import com.valtevel.woworker.mvp.base.LoadingView;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface WikiView extends LoadingView{

  Activity getActivity();

  void showLoading();

  void setRecordAdapter(RecordsAdapter adapter);

  void openRecord(Record record);

  void errorService(HappyException error);

}
