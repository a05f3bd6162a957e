/*
 * Binds the audio_animation_view layout, which has no required children. Its RelativeLayout root
 * is the only view kept, in rootLayout, and with no getRoot callers reach the root through that
 * field.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cristianlay.celeste.R;

public final class AudioAnimationViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  private AudioAnimationViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static AudioAnimationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.audio_animation_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioAnimationViewBinding bind(@NonNull View rootView) {
    // No child ids are checked, so the only tests are this null check and the cast below. The cast
    // throws ClassCastException for a root that is not a RelativeLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RelativeLayout rootLayout = (RelativeLayout) rootView;
    return new AudioAnimationViewBinding(rootLayout, rootLayout);
  }
}
