/*
 * Shows a single record. It reads which record to show from the launch bundle, fetches the
 * record's section through the loader and pushes the title and HTML to the view. loadRecord shows
 * the cached section at once, and onRecordLoaded repeats the update when the server returns
 * different content. A tapped link becomes a UniversalLink redirection, but only while a session
 * is saved.
 */
package com.valtevel.woworker.ui.wall.wiki.record;

import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.Record;
import com.valtevel.woworker.beans.UniversalLink;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.data.model.TextSection;
import com.valtevel.woworker.utils.exceptions.HappyException;

import decoder.StringDecoder;

public class RecordPresenter implements RecordCallback {

  private final RecordDetailView view;
  private final RecordDataSource loader;
  /**
   * Record chosen by readArguments; while it is null, loadRecord does nothing.
   */
  private Record record;
  /**
   * Section currently shown; loadRecord sets it before the first updateView call.
   */
  private TextSection detail;

  public RecordPresenter(RecordDetailView view) {
    this.view = view;
    loader = new RecordLoader(view.getContext());
    loader.setCallback(this);
  }

  /**
   * Prefers the section's own title and falls back to the record's title when that is null or
   * empty.
   */
  private String getTitleText() {
    String text = detail.getTitle();
    return !TextUtils.isEmpty(text) ? text : record.getTitle();
  }

  /**
   * The title is always set, but HTML is loaded only when the section has content, so an empty
   * section leaves the WebView's previous page in place.
   */
  private void updateView() {
    view.setTitleText(getTitleText());
    if(!TextUtils.isEmpty(detail.getContent())) {
      view.loadHtml(detail.getContent());
    }
  }

  @Override
  public void showMessage(String message) {
    view.showTitle(message);
  }

  /**
   * A plain record id in the bundle overrides a serialized record: when that key is present, a new
   * Record built from the id alone replaces the one just read.
   */
  @Override
  public void readArguments(Bundle bundle) {
    if(bundle != null) {
      record = (Record) bundle.getSerializable(StringDecoder.decode(-380971253950492L));
      if(bundle.containsKey(StringDecoder.decode(-381001318721564L))) {
        String recordId = bundle.getString(StringDecoder.decode(-381048563361820L));
        record = new Record(recordId);
      }
    }
  }

  @Override
  public void loadRecord() {
    if(record != null) {
      // The WebView is configured before content is loaded so that link handling is already in
      // place; because the activity calls this on every resume, it runs each time.
      view.setupWebView();
      detail = loader.fetchRecord(record.getId());
      updateView();
    }
  }

  @Override
  public void onRecordLoaded(TextSection section) {
    detail = section;
    updateView();
  }

  @Override
  public void openLink(String link) {
    // Links are followed only when a session is saved, and the redirection receives it; without
    // one the tap does nothing.
    SessionResponse sessionResponse = loader.getUserData();
    if(sessionResponse != null) {
      new UniversalLink(StringDecoder.decode(-381095808002076L), link)
          .redirection(view.getActivity(), sessionResponse);
    }
  }

  @Override
  public void errorService(HappyException error) {
    view.errorService(error);
  }

  @Override
  public void finishLoading() {
    view.finishLoading();
  }

}
