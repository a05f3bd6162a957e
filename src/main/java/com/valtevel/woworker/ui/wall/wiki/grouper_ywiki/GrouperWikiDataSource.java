/*
 * Supplies wiki group lists to a presenter, reporting later results through a callback set
 * beforehand.
 */
package com.valtevel.woworker.ui.wall.wiki.grouper_ywiki;

import com.valtevel.woworker.data.model.CategoryList;

public interface GrouperWikiDataSource {

  void setCallback(GrouperWikiCallback callback);
  CategoryList fetchGroups();

}
