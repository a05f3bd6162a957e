package com.valtevel.woworker.ui.wall;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.YouTubePlayerUtils;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.valtevel.woworker.BaseActivity;

import decoder.StringDecoder;

/**
 * A YouTube video of a post on the whole screen (MediaPost's full-screen button): it goes on
 * from the second the post's player had reached. The full-screen button comes back.
 */
public class FullScreenActivity extends BaseActivity {

    /** Key of the second reached, kept across a rotation. */
    private static final String KEY_SECONDS = "seconds";

    private YouTubePlayerView playerView;
    private float seconds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        // Keys of MediaPost's full-screen button.
        final String videoId = getIntent().getStringExtra(StringDecoder.decode(-219068166760476L));
        seconds = savedInstanceState != null ? savedInstanceState.getFloat(KEY_SECONDS)
                : getIntent().getFloatExtra(StringDecoder.decode(-219106821466140L), 0f);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        playerView = new YouTubePlayerView(this);
        root.addView(playerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);

        getLifecycle().addObserver(playerView);
        playerView.setEnableAutomaticInitialization(false);
        playerView.initialize(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(YouTubePlayer youTubePlayer) {
                super.onReady(youTubePlayer);
                if (videoId != null) {
                    YouTubePlayerUtils.loadOrCueVideo(youTubePlayer, getLifecycle(), videoId, seconds);
                }
            }

            @Override
            public void onCurrentSecond(YouTubePlayer youTubePlayer, float second) {
                super.onCurrentSecond(youTubePlayer, second);
                seconds = second;
            }
        }, true);
        playerView.getPlayerUiController().showFullscreenButton(true);
        playerView.getPlayerUiController().setFullScreenButtonClickListener(v -> finish());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putFloat(KEY_SECONDS, seconds);
    }

    @Override
    protected void onDestroy() {
        if (playerView != null) {
            playerView.release();
        }
        super.onDestroy();
    }
}
