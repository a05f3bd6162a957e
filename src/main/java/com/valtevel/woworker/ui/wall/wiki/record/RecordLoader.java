/*
 * Loads one record's text section cache first, then from the network, keyed by record id and
 * member id. fetchRecord returns the parsed cached section straight away. When nothing is cached
 * it returns an empty section and shows a progress message. It then starts a RecordRequest whose
 * arguments carry the member id, the cached text and the record id. onRecordResponse compares the
 * fresh response with that text, stores it and passes the section on only when the two differ, and
 * then ends loading. Failures report the error and end loading, and while no callback is set,
 * notifications are skipped.
 */
package com.valtevel.woworker.ui.wall.wiki.record;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.data.model.TextSection;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.requests.wiki.RecordRequest;

import decoder.StringDecoder;

public class RecordLoader implements  RecordDataSource,
    RecordRequest.RecordRequestListener {

  private final LocalStorage cache;
  private final Context context;
  /**
   * Null until setCallback runs; while it is null, notifications are dropped.
   */
  private RecordCallback callback;

  public RecordLoader(Context context) {
    this.context = context;
    cache = LocalStorage.getInstance(context);
  }

  @Override
  public void setCallback(RecordCallback callback) {
    this.callback = callback;
  }

  /** Returns the cached record at once and requests a fresh one from the server. */
  @Override
  public TextSection fetchRecord(String recordId) {
    // Without a saved session the token and the member id keep their defaults, and the cache key
    // uses the default member id.
    SessionResponse sessionResponse = getUserData();
    String sessionToken = StringDecoder.decode(-380704965978140L);
    String memberId = StringDecoder.decode(-380709260945436L);
    if(sessionResponse != null) {
      sessionToken = sessionResponse.getSessionId();
      memberId = sessionResponse.getId();
    }

    // Stays the default result when nothing is cached or the cached text fails to parse.
    TextSection section = new TextSection();
    // Cache entries are kept per record and per member, so each member keeps a separate copy of
    // the same record.
    String cacheAux = cache.getString(CacheKeys.getRecordDetailKey(recordId, memberId));
    if(!TextUtils.isEmpty(cacheAux)) {
      try {
        section = ResponseParser.parseTextSection(cacheAux);
      } catch (HappyException exception) {
      }
    } else {
      if(callback != null) {
        callback.showMessage(StringResources.getString(StringDecoder.decode(-380713555912732L)));
      }
    }

    String serviceUrl = UrlBuilder.getRecordDetailUrl(sessionToken, recordId,
        DimenUtils.getScreenWidth(context), DimenUtils.getScreenHeight(context));

    // The member id and record id travel with the request so the response handler can rebuild the
    // same cache key without reading the session again.
    Bundle arguments = new Bundle();
    arguments.putString(StringDecoder.decode(-380747915651100L), memberId);
    arguments.putString(StringDecoder.decode(-380782275389468L), cacheAux);
    arguments.putString(StringDecoder.decode(-380808045193244L), recordId);
    RecordRequest.execute(serviceUrl, arguments, this);

    // A fresh section that differs from this one arrives later through onRecordLoaded.
    return section;
  }

  @Override
  public void failureCall(HappyException error) {
    if(callback != null) {
      callback.errorService(error);
      callback.finishLoading();
    }
  }

  @Override
  public SessionResponse getUserData() {
    return SessionResponse.loadSession(cache, context);
  }

  @Override
  public void onRecordResponse(TextSection section, Bundle arguments,
      String response) {
    if(callback != null) {
      String cacheAux = arguments.getString(StringDecoder.decode(-380859584800796L));
      // A response identical to the cached text means nothing new, so the cache and the view stay
      // as they are. Example: when nothing was cached the stored value is null, so any response
      // counts as new.
      if(!response.equals(cacheAux)) {
        String recordId = arguments.getString(StringDecoder.decode(-380885354604572L));
        String memberId = arguments.getString(StringDecoder.decode(-380936894212124L));
        cache.putString(CacheKeys.getRecordDetailKey(recordId, memberId), response);
        callback.onRecordLoaded(section);
      }

      callback.finishLoading();
    }
  }
}
