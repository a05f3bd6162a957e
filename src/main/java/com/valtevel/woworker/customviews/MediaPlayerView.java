package com.valtevel.woworker.customviews;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.IOException;

/**
 * Audio player row: a play/pause button over one audio source (file path or URL). stop() ends the
 * playback and frees the player, e.g. when the row leaves the screen.
 */
public class MediaPlayerView extends LinearLayout {

    private final ImageView playButton;
    private MediaPlayer player;
    private String source;

    public MediaPlayerView(Context context) {
        this(context, null);
    }

    public MediaPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        playButton = new ImageView(context);
        playButton.setImageResource(android.R.drawable.ic_media_play);
        playButton.setOnClickListener(v -> toggle());
        addView(playButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setSource(String source) {
        stop();
        this.source = source;
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    private void toggle() {
        if (player == null) {
            start();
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
            player.setDataSource(source);
            player.setOnPreparedListener(mp -> {
                mp.start();
                playButton.setImageResource(android.R.drawable.ic_media_pause);
            });
            player.setOnCompletionListener(mp -> stop());
            player.prepareAsync();
        } catch (IOException | IllegalStateException e) {
            stop();
        }
    }

    /** Stops the playback and releases the player. */
    public void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
        playButton.setImageResource(android.R.drawable.ic_media_play);
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
