/*
 * Turns the fragment_wall_list layout into typed references to its list, refresh layout, reveal
 * menu and post button. inflate builds the tree and passes the root to bind. bind checks four
 * child ids and takes the root itself as root, then returns the binding or throws naming the first
 * id it cannot find. The constructor stores each view under two field names, so callers can use
 * either name for the same object.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cristianlay.celeste.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hlab.fabrevealmenu.view.FABRevealMenu;

public final class FragmentWallListBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recView;

  /**
   * Same object as rootView and container, because bind casts the root instead of looking up a
   * child.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final FABRevealMenu fabMenu;

  @NonNull
  public final FloatingActionButton newPost;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Same view as rootView, under the name callers use.
   */
  public final RelativeLayout container;

  /**
   * Same view as newPost, under the name callers use.
   */
  public final FloatingActionButton emptyView;

  /**
   * Same view as recView, under the name callers use.
   */
  public final RecyclerView recyclerView;

  /**
   * Same view as swipeRefreshLayout, under the name callers use.
   */
  public final SwipeRefreshLayout refreshLayout;

  private FragmentWallListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recView, @NonNull RelativeLayout root,
      @NonNull FABRevealMenu fabMenu, @NonNull FloatingActionButton newPost,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    // Each alias is set from the same argument as its partner field below, so changing one
    // constructor argument changes both names together.
    this.container = rootView;
    this.emptyView = newPost;
    this.recyclerView = recView;
    this.refreshLayout = swipeRefreshLayout;
    this.rootView = rootView;
    this.recView = recView;
    this.root = root;
    this.fabMenu = fabMenu;
    this.newPost = newPost;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWallListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToParent false makes inflate return the new root, which bind must receive, while
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_wall_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWallListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // A null lookup breaks out of this labeled block, skipping the return and leaving id set to
    // the missing view.
    missingId: {
      // The id name begins with a capital R, so the layout must declare exactly RecView.
      id = R.id.RecView;
      RecyclerView recView = rootView.findViewById(id);
      if (recView == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so it has no id step and cannot be the reported
      // missing view.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.fabMenu;
      FABRevealMenu fabMenu = rootView.findViewById(id);
      if (fabMenu == null) {
        break missingId;
      }

      id = R.id.new_post;
      FloatingActionButton newPost = rootView.findViewById(id);
      if (newPost == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new FragmentWallListBinding((RelativeLayout) rootView, recView, root, fabMenu, newPost,
          swipeRefreshLayout);
    }
    // For example, with RecView and fabMenu present but new_post absent, the message ends with the
    // resource name of R.id.new_post.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
