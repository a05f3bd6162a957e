/*
 * Plays one audio source inside a chat row, with a button that starts, pauses and resumes it and a
 * label that shows the track length once it is known. The MediaPlayer is created only on the first
 * tap and prepared asynchronously. stop() releases it, and setSource, playback completion, a
 * failed setup and detaching from the window all call stop(), so at most one player is held at a
 * time.
 */
package com.valtevel.woworker.customviews;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valtevel.woworker.binding.AudioChatViewBinding;

import java.io.IOException;

/**
 * Audio player row (audio_chat_view): a play/pause button and the track length over one audio
 * source (file path or URL). stop() ends the playback and frees the player, e.g. when the row
 * leaves the screen.
 */
public class MediaPlayerView extends LinearLayout {

    private final AudioChatViewBinding binding;
    private final ImageView playButton;
    /**
     * Null until the first tap and again after stop(); prepared is true only between the prepared
     * callback and the next stop().
     */
    private MediaPlayer player;
    private String source;
    private boolean prepared;

    public MediaPlayerView(Context context) {
        this(context, null);
    }

    public MediaPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        binding = AudioChatViewBinding.inflate(LayoutInflater.from(context), this, true);
        playButton = binding.playButton;
        playButton.setImageResource(android.R.drawable.ic_media_play);
        playButton.setOnClickListener(v -> toggle());
    }

    public void setSource(String source) {
        // Releases any player still bound to the previous source before the new one is stored, so
        // the next tap prepares the new source.
        stop();
        this.source = source;
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    private void toggle() {
        if (player == null) {
            start();
        } else if (!prepared) {
            // Taps while prepareAsync is still running are ignored, because the prepared listener
            // starts playback itself.
            return;
        } else if (player.isPlaying()) {
            player.pause();
            playButton.setImageResource(android.R.drawable.ic_media_play);
        } else {
            player.start();
            playButton.setImageResource(android.R.drawable.ic_media_pause);
        }
    }

    private void start() {
        if (source == null) {
            return;
        }
        player = new MediaPlayer();
        try {
            // If setDataSource fails, the catch's stop() releases the half-built player and resets
            // the button.
            player.setDataSource(source);
            player.setOnPreparedListener(mp -> {
                prepared = true;
                showDuration(mp.getDuration());
                mp.start();
                playButton.setImageResource(android.R.drawable.ic_media_pause);
            });
            player.setOnCompletionListener(mp -> stop());
            player.prepareAsync();
        } catch (IOException | IllegalStateException e) {
            stop();
        }
    }

    /** Shows the track length as minutes:seconds, e.g. 83000 ms as 1:23. */
    private void showDuration(int millis) {
        // Negative durations are clamped to 0, so an unknown length shows 0:00; e.g. 605000 ms
        // gives 605 s, shown as 10:05.
        int seconds = Math.max(0, millis) / 1000;
        binding.duration.setText(String.format(java.util.Locale.US, "%d:%02d", seconds / 60, seconds % 60));
    }

    /** Stops the playback and releases the player. */
    public void stop() {
        if (player != null) {
            player.release();
            player = null;
            prepared = false;
        }
        playButton.setImageResource(android.R.drawable.ic_media_play);
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
