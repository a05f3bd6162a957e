/*
 * Stand-in for android-youtube-player 10.x (com.pierfrancescosoffritti.androidyoutubeplayer:core),
 * which no registry serves in that version: told when the player enters or leaves full screen.
 */
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners;

public interface YouTubePlayerFullScreenListener {

    void onYouTubePlayerEnterFullScreen();

    void onYouTubePlayerExitFullScreen();
}
