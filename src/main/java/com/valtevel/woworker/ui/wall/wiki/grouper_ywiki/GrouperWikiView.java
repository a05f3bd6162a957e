/*
 * Screen operations the group presenter calls: preparing the list for loading, hiding the empty
 * state, installing the category adapter, opening a wiki with given arguments and showing service
 * errors.
 */
package com.valtevel.woworker.ui.wall.wiki.grouper_ywiki;

import android.app.Activity;
import android.os.Bundle;

import com.valtevel.woworker.mvp.base.LoadingView;
import com.valtevel.woworker.ui.wall.category.adapter.CategoryAdapter;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface GrouperWikiView extends LoadingView{

  Activity getActivity();

  void showLoading();

  void showAdapter(CategoryAdapter adapter);

  void hideEmptyView();

  void openWikiActivity(Bundle arguments);

  void errorService(HappyException error);

}
