/*
 * Binds the audio_chat_view layout to typed references for a waveform view, a duration label and a
 * play image. inflate creates the tree and passes it to bind, which resolves the three children or
 * throws, naming the first missing id.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.TextViewCF;

import rm.com.audiowave.AudioWaveView;

public final class AudioChatViewBinding {
  @NonNull
  public final AudioWaveView audioWave;

  @NonNull
  public final TextViewCF duration;

  @NonNull
  public final ImageView playButton;

  /**
   * The root must be a RelativeLayout for bind's cast to succeed, yet the binding stores only the
   * three child views and offers no root accessor.
   */
  private AudioChatViewBinding(@NonNull RelativeLayout rootView,
      @NonNull AudioWaveView audioWave, @NonNull TextViewCF duration,
      @NonNull ImageView playButton) {
    this.audioWave = audioWave;
    this.duration = duration;
    this.playButton = playButton;
  }

  @NonNull
  public static AudioChatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only an overload with an explicit parent exists here; false defers attaching to the addView
    // call, made only when attachToParent is true.
    View root = inflater.inflate(R.layout.audio_chat_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioChatViewBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the id just searched, so the throw reports the first of audio_wave,
    // duration and play_button that is not found.
    missingId: {
      id = R.id.audio_wave;
      AudioWaveView audioWave = rootView.findViewById(R.id.audio_wave);
      if (audioWave == null) {
        break missingId;
      }

      id = R.id.duration;
      TextViewCF duration = rootView.findViewById(R.id.duration);
      if (duration == null) {
        break missingId;
      }

      id = R.id.play_button;
      ImageView playButton = rootView.findViewById(R.id.play_button);
      if (playButton == null) {
        break missingId;
      }

      return new AudioChatViewBinding((RelativeLayout) rootView, audioWave, duration, playButton);
    }
    // Reached only after a break; the message ends with the failing id's entry name, for example
    // ":id/play_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
