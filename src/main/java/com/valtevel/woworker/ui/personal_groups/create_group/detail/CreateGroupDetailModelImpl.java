/*
 * Carries out the network side of group creation for the detail presenter. uploadImage starts a
 * file upload, and onImageUploaded hands the stored image's URL and name to presenter.createGroup.
 * createGroup builds a URL from the session, name, description, image, member ids and visibility,
 * then sends it as a notification request; onAreaReceived or failureCall ends loading. removeFiles
 * fires a delete request with no callback. Each network call needs a stored session and does
 * nothing without one, and each callback does nothing while no presenter is attached.
 */
package com.valtevel.woworker.ui.personal_groups.create_group.detail;

import android.app.Activity;
import android.net.Uri;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.DataRemoveFiles;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.ServiceBadResponseException;
import com.valtevel.woworker.utils.upload.ImageResult;
import com.valtevel.woworker.utils.network.api.files.FileUploadRunner;
import com.valtevel.woworker.utils.network.api.requests.NotificationRequest;
import com.valtevel.woworker.utils.storage.FileUploadTask;
import obfuscation.strings.decoder.StringDecoder;

import java.util.ArrayList;

public class CreateGroupDetailModelImpl
    implements CreateGroupDetailModel,
    NotificationRequest.NotificationCallback,
    FileUploadTask.UploadListener {

  private final Activity activity;

  private final LocalStorage sessionManager;

  private CreateGroupDetailPresenter presenter;

  public CreateGroupDetailModelImpl(Activity activity) {
    this.activity = activity;
    sessionManager = LocalStorage.getInstance(activity);
  }

  @Override
  public void uploadImage(Uri uri) {
    SessionResponse sessionResponse = getUserData();

    if (sessionResponse != null) {
      new FileUploadTask(
          activity, this,
          sessionResponse.getSessionId(),
          DimenUtils.getScreenWidth(activity)
      )
          .execute(uri, StringDecoder.decode(-236097712089116L), StringDecoder.decode(-236123481892892L));
    }
  }

  @Override
  public void createGroup(String name, String imageUrl, ArrayList<String> members, boolean isVisible, String description) {
    SessionResponse sessionResponse = getUserData();

    if (sessionResponse != null) {
      String url = UrlBuilder.createGroupUrl(
          sessionResponse.getSessionId(),
          isVisible,
          0,
          name,
          description,
          imageUrl,
          members,
          DimenUtils.getScreenWidth(activity),
          DimenUtils.getScreenHeight(activity)
      );

      // The progress message is shown before the request, so finishLoading in either callback can
      // dismiss it.
      if (presenter != null) {
        presenter.showMessage(StringResources.getString(StringDecoder.decode(-236059057383452L)));
      }
      NotificationRequest.execute(url, this);
    }
  }

  @Override
  public void attachPresenter(CreateGroupDetailPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public SessionResponse getUserData() {
    return SessionResponse.loadSession(sessionManager, activity);
  }

  @Override
  public void removeFiles(DataRemoveFiles data) {
    // Nothing is sent when there is nothing to delete, and no result is reported, so the presenter
    // never learns the outcome.
    if (data.hasData()) {
      SessionResponse sessionResponse = getUserData();
      if (sessionResponse != null) {
        final String url = UrlBuilder.removeFilesUrl(
            data,
            sessionResponse.getSessionId(),
            StringDecoder.decode(-236162136598556L),
            DimenUtils.getScreenWidth(activity),
            DimenUtils.getScreenHeight(activity)
        );

        FileUploadRunner.execute(url, null);
      }
    }
  }

  @Override
  public void onAreaReceived(CompanyArea companyArea) {
    if (presenter != null) {
      if (companyArea != null) {
        // A null area skips onAreaLoaded but still ends loading; a non-null area is delivered
        // before loading ends.
        presenter.onAreaLoaded(companyArea);
      }
      presenter.finishLoading();
    }
  }

  @Override
  public void failureCall(HappyException th) {
    if (presenter != null) {
      presenter.finishLoading();
      presenter.errorService(th);
    }
  }

  @Override
  public void onImageUploaded(ImageResult imageResult) {
    if (presenter != null) {
      // An upload counts as successful only when it has an image with a non-empty name; otherwise
      // a bad-response error with code -1268 goes to errorService.
      if (imageResult.getImage() != null && imageResult.getImage().getName().length() != 0) {
        presenter.createGroup(imageResult.getImage().getUrl(), imageResult.getImage().getName());

      } else {
        HappyException e = new ServiceBadResponseException(StringResources.getString(StringDecoder.decode(-236200791304220L)));
        e.setCode(-1268);
        presenter.errorService(e);
      }
    }
  }

  @Override
  public void onUploadProgress(long id) {
  }
}
