/*
 * Stand-in for android-youtube-player 10.x (com.pierfrancescosoffritti.androidyoutubeplayer:core),
 * which no registry serves in that version: a listener whose callbacks do nothing until overridden.
 */
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

public abstract class AbstractYouTubePlayerListener implements YouTubePlayerListener {

    @Override
    public void onReady(YouTubePlayer youTubePlayer) {
    }

    @Override
    public void onCurrentSecond(YouTubePlayer youTubePlayer, float second) {
    }
}
