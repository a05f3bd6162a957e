/*
 * Shows the list of wiki groups and opens a chosen group's wiki. loadGroups prepares the view,
 * then takes the groups the data source returns at once and shows them. When the source later
 * reports different groups through onGroupsLoaded, the same adapter is refilled. The adapter is
 * created for the first non-empty list and reused after that. Tapping a row opens the wiki screen
 * with that group's id and name.
 */
package com.valtevel.woworker.ui.wall.wiki.grouper_ywiki;

import android.os.Bundle;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.data.model.CategoryList;
import com.valtevel.woworker.ui.wall.category.adapter.CategoryAdapter;
import com.valtevel.woworker.utils.exceptions.HappyException;

import decoder.StringDecoder;

import java.util.ArrayList;

public class GrouperWikiPresenter implements GrouperWikiCallback {

  private final GrouperWikiView view;
  private final GrouperWikiDataSource dataSource;
  private CategoryAdapter adapter;
  /**
   * Most recent group list, first from the cache and later from the server; null before loadGroups
   * runs.
   */
  private CategoryList groups;

  public GrouperWikiPresenter(GrouperWikiView view) {
    this.view = view;
    dataSource = new GrouperWikiLoader(view.getContext());
    dataSource.setCallback(this);
  }

  /**
   * Packs the tapped group's id and name as strings for the wiki screen; the group is cast from
   * the tapped row's tag.
   */
  private void openWiki(Category item) {
    Bundle arguments = new Bundle();
    arguments.putString(StringDecoder.decode(-379841677551644L), item.getId());
    arguments.putString(StringDecoder.decode(-379888922191900L), item.getName());
    view.openWikiActivity(arguments);
  }

  /**
   * Empty lists are skipped, so the view keeps what it showed. The first non-empty list creates
   * and installs the adapter, and later ones replace its content, passing an empty list as the
   * second argument.
   */
  private void updateAdapter() {
    if(!groups.getWikis().isEmpty()) {
      if (adapter == null) {
        adapter = new CategoryAdapter(view.getContext(), groups.getWikis(), v ->
            openWiki((Category) v.getTag())
        );
        view.showAdapter(adapter);
      } else {
        adapter.showContent(groups.getWikis(), new ArrayList<>());
      }
    }
  }

  @Override
  public void loadGroups() {
    view.showLoading();
    view.hideEmptyView();
    groups = dataSource.fetchGroups();
    updateAdapter();
  }

  @Override
  public void showMessage(String message) {
    view.showTitle(message);
  }

  @Override
  public void onGroupsLoaded(CategoryList result) {
    groups = result;
    updateAdapter();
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
