/*
 * Stand-in for android-youtube-player 10.x (com.pierfrancescosoffritti.androidyoutubeplayer:core),
 * which no registry serves in that version: the player callbacks the app uses.
 */
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

public interface YouTubePlayerListener {

    void onReady(YouTubePlayer youTubePlayer);

    void onCurrentSecond(YouTubePlayer youTubePlayer, float second);
}
