/*
 * Loads the wiki group list cache first, then from the network. fetchGroups builds a cache key
 * from the session token and returns the parsed cached list straight away. When nothing is cached
 * it shows a progress message instead. It then starts a GrouperRequest that carries the cached
 * text in its arguments. onRequestSuccess compares the fresh response with that text, stores it
 * and passes the groups on only when the two differ, and then ends loading; failureCall reports
 * the error and ends loading. While no callback is set, these notifications are skipped.
 */
package com.valtevel.woworker.ui.wall.wiki.grouper_ywiki;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.data.model.CategoryList;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.requests.wiki.GrouperRequest;

import decoder.StringDecoder;

public class GrouperWikiLoader implements GrouperWikiDataSource,
    GrouperRequest.GrouperRequestListener {

  /**
   * Local store that holds the raw group response text, keyed by session token.
   */
  private final LocalStorage cache;
  private final Context context;
  /**
   * Receiver for messages, results and errors; it is null until setCallback runs, and while it is
   * null every notification is dropped.
   */
  private GrouperWikiCallback callback;

  public GrouperWikiLoader(Context context) {
    this.context = context;
    cache = LocalStorage.getInstance(context);
  }

  @Override
  public void setCallback(GrouperWikiCallback callback) {
    this.callback = callback;
  }

  /** Returns the cached groups at once and requests fresh ones from the server. */
  @Override
  public CategoryList fetchGroups() {
    // With no saved session the token keeps its default value, so the cache key and the URL are
    // both built from that default.
    SessionResponse sessionResponse = getUserData();
    String sessionToken = StringDecoder.decode(-379721418467356L);
    if(sessionResponse != null) {
      sessionToken = sessionResponse.getSessionId();
    }

    // Stays an empty, non-null list when nothing is cached or when the cached text fails to parse.
    CategoryList groups = new CategoryList();
    String cacheAux = cache.getString(CacheKeys.getGrouperWikisKey(sessionToken));
    // TextUtils.isEmpty is true for null as well as an empty string, so a missing key counts as no
    // cache and the user sees a progress message instead.
    if(!TextUtils.isEmpty(cacheAux)) {
      try {
        groups = ResponseParser.parseCategoryList(cacheAux);
      } catch (HappyException exception) {
      }
    } else {
      if(callback != null) {
        callback.showMessage(StringResources.getString(StringDecoder.decode(-379725713434652L)));
      }
    }

    // The request URL carries the session token and the screen's width and height in pixels.
    String serviceUrl = UrlBuilder.getGrouperWikisUrl(sessionToken,
        DimenUtils.getScreenWidth(context), DimenUtils.getScreenHeight(context));

    // The cached text travels with the request so the success handler can tell whether the server
    // sent anything new; it is null when nothing was cached.
    Bundle arguments = new Bundle();
    arguments.putString(StringDecoder.decode(-379760073173020L), cacheAux);
    GrouperRequest.execute(serviceUrl, arguments, this);

    // A fresh list that differs from this one reaches the presenter later through onGroupsLoaded.
    return groups;
  }

  /**
   * Reads the saved session from the cache; callers treat a null result as having no session.
   */
  public SessionResponse getUserData() {
    return SessionResponse.loadSession(cache, context);
  }

  /**
   * Passes the error on first and then ends loading.
   */
  @Override
  public void failureCall(HappyException error) {
    if(callback != null) {
      callback.errorService(error);
      callback.finishLoading();
    }
  }

  @Override
  public void onRequestSuccess(CategoryList result, Bundle arguments,
      String response) {
    if(callback != null) {
      // The cached text sent with the request; if the response equals it, nothing changed and only
      // finishLoading runs. Example: with no cache this is null, so any response counts as new.
      String cacheAux = arguments.getString(StringDecoder.decode(-379785842976796L));
      if(!response.equals(cacheAux)) {
        SessionResponse sessionResponse = getUserData();
        String defaultToken = StringDecoder.decode(-379811612780572L);
        // The token is read again at response time, so the cache key follows the session saved at
        // that moment.
        String token = (sessionResponse != null) ? sessionResponse.getSessionId() : defaultToken;
        // Stores the raw response so the next fetchGroups can show it at once.
        cache.putString(CacheKeys.getGrouperWikisKey(token), response);
        callback.onGroupsLoaded(result);
      }

      callback.finishLoading();
    }
  }
}
