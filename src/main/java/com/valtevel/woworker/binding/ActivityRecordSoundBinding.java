/*
 * Holds the five views of the activity_record_sound layout, found by ID under a RelativeLayout
 * root, as final fields. inflate creates the tree and bind checks and collects the views. bind
 * throws a NullPointerException with the resource name of the first ID it cannot resolve, so no
 * field is ever null once an instance exists.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.TextViewCF;

public final class ActivityRecordSoundBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout backgroundButton;

  @NonNull
  public final TextViewCF cancel;

  @NonNull
  public final TextViewCF maximum;

  @NonNull
  public final TextViewCF send;

  @NonNull
  public final Chronometer time;

  private ActivityRecordSoundBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backgroundButton, @NonNull TextViewCF cancel,
      @NonNull TextViewCF maximum, @NonNull TextViewCF send, @NonNull Chronometer time) {
    this.rootView = rootView;
    this.backgroundButton = backgroundButton;
    this.cancel = cancel;
    this.maximum = maximum;
    this.send = send;
    this.time = time;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordSoundBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere; the caller must add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_record_sound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordSoundBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block stands in for nested null checks. Any failed lookup breaks straight to the
    // throw below and skips construction, while success returns from inside the block.
    missingId: {
      id = R.id.background_button;
      RelativeLayout backgroundButton = rootView.findViewById(id);
      if (backgroundButton == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextViewCF cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.maximum;
      TextViewCF maximum = rootView.findViewById(id);
      if (maximum == null) {
        break missingId;
      }

      id = R.id.send;
      TextViewCF send = rootView.findViewById(id);
      if (send == null) {
        break missingId;
      }

      id = R.id.time;
      Chronometer time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      return new ActivityRecordSoundBinding((RelativeLayout) rootView, backgroundButton, cancel,
          maximum, send, time);
    }
    // This point is reached only by a break, so id holds the last ID tried, which is the missing
    // one. getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
