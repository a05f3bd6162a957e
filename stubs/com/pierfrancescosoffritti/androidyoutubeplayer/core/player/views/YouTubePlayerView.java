/*
 * Stand-in for android-youtube-player 10.x (com.pierfrancescosoffritti.androidyoutubeplayer:core),
 * which no registry serves in that version. The real view plays videos in a web player that
 * can't run here: this is a plain black view that keeps the listeners it is given and never
 * becomes ready, so onReady is never called.
 */
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.PlayerUiController;

import java.util.ArrayList;
import java.util.List;

public class YouTubePlayerView extends FrameLayout implements DefaultLifecycleObserver {

    private final List<YouTubePlayerListener> listeners = new ArrayList<>();
    private final List<YouTubePlayerFullScreenListener> fullScreenListeners = new ArrayList<>();
    private final UiController uiController = new UiController();
    private boolean enableAutomaticInitialization = true;
    private boolean released;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setEnableAutomaticInitialization(boolean enable) {
        this.enableAutomaticInitialization = enable;
    }

    /** Keeps the listener; without a web player the view never becomes ready. */
    public void initialize(YouTubePlayerListener listener, boolean handleNetworkEvents) {
        if (!released) {
            listeners.add(listener);
        }
    }

    public boolean addFullScreenListener(YouTubePlayerFullScreenListener listener) {
        return fullScreenListeners.add(listener);
    }

    public PlayerUiController getPlayerUiController() {
        return uiController;
    }

    public void release() {
        released = true;
        listeners.clear();
        fullScreenListeners.clear();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        release();
    }

    private static final class UiController implements PlayerUiController {

        private boolean fullscreenButtonShown = true;
        private View.OnClickListener fullScreenButtonClickListener;

        @Override
        public PlayerUiController showFullscreenButton(boolean show) {
            fullscreenButtonShown = show;
            return this;
        }

        @Override
        public PlayerUiController setFullScreenButtonClickListener(View.OnClickListener listener) {
            fullScreenButtonClickListener = listener;
            return this;
        }
    }
}
