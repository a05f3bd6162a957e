/*
 * Events between the wiki group screen and its data source: progress messages, loaded groups,
 * errors and the end of loading, with loadGroups starting a load.
 */
package com.valtevel.woworker.ui.wall.wiki.grouper_ywiki;

import com.valtevel.woworker.data.model.CategoryList;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface GrouperWikiCallback {

  void showMessage(String message);
  void loadGroups();
  void onGroupsLoaded(CategoryList result);
  void errorService(HappyException error);
  void finishLoading();
}
