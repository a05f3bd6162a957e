/*
 * Data-layer contract for creating a group: it reads the session, uploads an image, deletes
 * uploaded files and sends the creation request, answering through an attached presenter.
 */
package com.valtevel.woworker.ui.personal_groups.create_group.detail;

import android.net.Uri;

import com.valtevel.woworker.beans.DataRemoveFiles;
import com.valtevel.woworker.data.model.SessionResponse;

import java.util.ArrayList;

public interface CreateGroupDetailModel {

  void attachPresenter(CreateGroupDetailPresenter presenter);

  SessionResponse getUserData();

  void uploadImage(Uri imageUri);

  void removeFiles(DataRemoveFiles data);

  void createGroup(String name, String imageUrl, ArrayList<String> members, boolean isVisible, String description);
}
