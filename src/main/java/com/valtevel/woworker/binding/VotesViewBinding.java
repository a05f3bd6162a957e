/*
 * Binds votes_view, whose root LinearLayout is itself the votes view, so bind does no lookup and
 * needs no ids. inflate inflates without attaching, optionally adds the root to the parent and
 * calls bind.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cristianlay.celeste.R;

public final class VotesViewBinding {
  @NonNull
  public final LinearLayout votesView;

  public final LinearLayout rootView;

  private VotesViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout votesView) {
    this.rootView = rootView;
    this.votesView = votesView;
  }

  @NonNull
  public static VotesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False defers the attach to the step below; parent only supplies layout params.
    View root = inflater.inflate(R.layout.votes_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VotesViewBinding bind(@NonNull View rootView) {
    // A null root throws here, with the message rootView, instead of producing a holder whose
    // fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast once for votesView and again for rootView, so both fields hold the same
    // object; a root that isn't a LinearLayout throws ClassCastException.
    LinearLayout votesView = (LinearLayout) rootView;

    return new VotesViewBinding((LinearLayout) rootView, votesView);
  }
}
