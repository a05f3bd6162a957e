/*
 * Collects the five child views of the fragment_coworkers layout, plus its RelativeLayout root,
 * into final fields. inflate builds the layout and calls bind. bind finds each child by ID and
 * throws a NullPointerException naming the first ID that is not found, so a constructed binding
 * never has a null field.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.ClearableEditText;
import com.valtevel.woworker.customviews.TextViewCF;

public final class FragmentCoworkersBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout add;

  @NonNull
  public final TextViewCF empty;

  @NonNull
  public final RecyclerView recView;

  @NonNull
  public final ClearableEditText searchCoworker;

  @NonNull
  public final ImageView showComparative;

  /**
   * The root parameter is the same object as rootView, produced by a second cast in bind. Only
   * rootView is kept, and getRoot returns it.
   */
  private FragmentCoworkersBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout add,
      @NonNull TextViewCF empty, @NonNull RecyclerView recView,
      @NonNull ClearableEditText searchCoworker, @NonNull ImageView showComparative,
      @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.add = add;
    this.empty = empty;
    this.recView = recView;
    this.searchCoworker = searchCoworker;
    this.showComparative = showComparative;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoworkersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Creating the view without attaching it and then calling addView means bind receives the
    // inflated root even when attachToParent is true. A null parent with attachToParent true fails
    // at addView.
    View root = inflater.inflate(R.layout.fragment_coworkers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoworkersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add;
      RelativeLayout add = rootView.findViewById(id);
      if (add == null) {
        break missingId;
      }

      id = R.id.empty;
      TextViewCF empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }

      // The IDs recView and searchCoworker use camel case while the others use underscores. Each
      // name here must match the layout's ID exactly.
      id = R.id.recView;
      RecyclerView recView = rootView.findViewById(id);
      if (recView == null) {
        break missingId;
      }

      id = R.id.searchCoworker;
      ClearableEditText searchCoworker = rootView.findViewById(id);
      if (searchCoworker == null) {
        break missingId;
      }

      id = R.id.show_comparative;
      ImageView showComparative = rootView.findViewById(id);
      if (showComparative == null) {
        break missingId;
      }

      // This cast is reached only after all five lookups succeed, so a missing view is reported
      // before a wrong root type.
      RelativeLayout root = (RelativeLayout) rootView;

      return new FragmentCoworkersBinding((RelativeLayout) rootView, add, empty, recView,
          searchCoworker, showComparative, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
