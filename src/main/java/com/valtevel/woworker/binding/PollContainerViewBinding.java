/*
 * Binds the poll_container_view layout to its inner container and end-poll text. bind looks up
 * both ids in order and throws a NullPointerException that names the first one missing. inflate
 * builds the layout and passes its root to bind.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cristianlay.celeste.R;

public final class PollContainerViewBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView endPoll;

  private PollContainerViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView endPoll) {
    this.container = container;
    this.endPoll = endPoll;
  }

  @NonNull
  public static PollContainerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.poll_container_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PollContainerViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the root itself carries the container id, findViewById returns the root, since the
      // search includes the view it starts from.
      id = R.id.container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.end_poll;
      TextView endPoll = rootView.findViewById(id);
      if (endPoll == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other type throws ClassCastException.
      return new PollContainerViewBinding((LinearLayout) rootView, container, endPoll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
