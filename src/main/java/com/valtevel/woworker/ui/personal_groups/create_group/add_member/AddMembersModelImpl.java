/*
 * Sends the selected coworker ids for an existing group as a GET request and passes the outcome to
 * the presenter. sendMembers loads the stored session and builds the URL from the session id,
 * group id, ids and screen size. It then shows a progress message and fires the request with
 * itself as the callback. onResponse or failureCall ends loading and then either closes the screen
 * or reports the error. attachPresenter must be called before results arrive, because each
 * callback does nothing while presenter is null.
 */
package com.valtevel.woworker.ui.personal_groups.create_group.add_member;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.api.requests.GetRequest;
import obfuscation.strings.decoder.StringDecoder;

import java.util.ArrayList;

public class AddMembersModelImpl implements AddMembersModel, GetRequest.GetRequestCallback {

  private final Context context;

  private final LocalStorage sessionManager;

  private AddMembersPresenter presenter;

  public AddMembersModelImpl(Context context) {
    this.context = context;
    sessionManager = LocalStorage.getInstance(context);
  }

  @Override
  public void onResponse(Bundle bundle) {
    // The response bundle is ignored, so any success closes the screen with the current selection.
    if (presenter != null) {
      presenter.finishLoading();
      presenter.finishWithResult();
    }
  }

  @Override
  public void sendMembers(String groupId, ArrayList<String> ids) {
    SessionResponse sessionResponse = getUserData();

    // With no stored session nothing is sent and no progress message appears, so the screen never
    // gets a callback.
    if (sessionResponse != null) {

      String url = UrlBuilder.addGroupMembersUrl(
          sessionResponse.getSessionId(),
          groupId,
          ids,
          DimenUtils.getScreenWidth(context),
          DimenUtils.getScreenHeight(context)
      );

      if (presenter != null) {
        presenter.showMessage(StringResources.getString(StringDecoder.decode(-237794224171036L)));
      }

      GetRequest.execute(url, null, this);
    }
  }

  @Override
  public SessionResponse getUserData() {
    return SessionResponse.loadSession(sessionManager, context);
  }

  @Override
  public void failureCall(HappyException th) {
    if (presenter != null) {
      presenter.finishLoading();
      presenter.errorService(th);
    }
  }

  @Override
  public void attachPresenter(AddMembersPresenter presenter) {
    this.presenter = presenter;
  }
}
