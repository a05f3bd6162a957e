/*
 * Stand-in for android-youtube-player 10.x (com.pierfrancescosoffritti.androidyoutubeplayer:core),
 * which no registry serves in that version: the player handed to onReady.
 */
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player;

public interface YouTubePlayer {

    void loadVideo(String videoId, float startSeconds);

    void cueVideo(String videoId, float startSeconds);

    void pause();
}
