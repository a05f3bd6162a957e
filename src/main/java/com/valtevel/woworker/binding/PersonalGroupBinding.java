/*
 * Binds the personal-group fragment layout: a search field, a RecyclerView, a floating button with
 * its reveal menu, and a search container. inflate builds the layout and passes it to bind. bind
 * resolves the children by ID in order and throws on the first one missing. The root itself serves
 * as contentLayout. The post button and the search field each appear under two names.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.cristianlay.celeste.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hlab.fabrevealmenu.view.FABRevealMenu;
import com.valtevel.woworker.customviews.ClearableEditText;

public final class PersonalGroupBinding {
  private final RelativeLayout rootView;

  /**
   * Holds the root itself, not a child found by ID, so it is the same object that getRoot()
   * returns.
   */
  public final RelativeLayout contentLayout;

  public final ClearableEditText etSearch;

  public final FABRevealMenu fabMenu;

  public final FloatingActionButton newPost;

  public final RecyclerView recyclerView;

  public final LinearLayout searchLayout;

  /**
   * Same view as newPost, under the name callers use.
   */
  public final FloatingActionButton newPostButton;

  /**
   * Same view as etSearch, under the name callers use.
   */
  public final ClearableEditText searchEditText;

  private PersonalGroupBinding(RelativeLayout rootView, RelativeLayout contentLayout,
      ClearableEditText etSearch, FABRevealMenu fabMenu, FloatingActionButton newPost,
      RecyclerView recyclerView, LinearLayout searchLayout) {
    this.newPostButton = newPost;
    this.searchEditText = etSearch;
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.etSearch = etSearch;
    this.fabMenu = fabMenu;
    this.newPost = newPost;
    this.recyclerView = recyclerView;
    this.searchLayout = searchLayout;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent; callers with no container pass null and false, since
   * true with a null parent makes addView throw.
   */
  public static PersonalGroupBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false keeps the return value as the inflated root rather than parent, which bind needs.
    View root = inflater.inflate(R.layout.fragment_personal_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PersonalGroupBinding bind(View rootView) {
    final RelativeLayout contentLayout;
    final ClearableEditText etSearch;
    final FABRevealMenu fabMenu;
    final FloatingActionButton newPost;
    final RecyclerView recyclerView;
    final LinearLayout searchLayout;
    // This value is taken from the root rather than looked up, so a root that is not a
    // RelativeLayout fails with ClassCastException before any ID check runs.
    contentLayout = (RelativeLayout) rootView;
    etSearch = rootView.findViewById(R.id.et_search);
    if (etSearch == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.et_search)));
    }
    fabMenu = rootView.findViewById(R.id.fabMenu);
    if (fabMenu == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.fabMenu)));
    }
    newPost = rootView.findViewById(R.id.new_post);
    if (newPost == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.new_post)));
    }
    recyclerView = rootView.findViewById(R.id.recycler_view);
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.recycler_view)));
    }
    searchLayout = rootView.findViewById(R.id.search_layout);
    if (searchLayout == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.search_layout)));
    }
    // rootView is passed twice, once as the root and once as contentLayout.
    return new PersonalGroupBinding((RelativeLayout) rootView, contentLayout, etSearch, fabMenu,
        newPost, recyclerView, searchLayout);
  }
}
