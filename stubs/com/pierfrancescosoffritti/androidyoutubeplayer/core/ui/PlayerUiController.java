/*
 * Stand-in for android-youtube-player 10.x (com.pierfrancescosoffritti.androidyoutubeplayer:core),
 * which no registry serves in that version: the player's on-screen controls.
 */
package com.pierfrancescosoffritti.androidyoutubeplayer.core.ui;

import android.view.View;

public interface PlayerUiController {

    PlayerUiController showFullscreenButton(boolean show);

    PlayerUiController setFullScreenButtonClickListener(View.OnClickListener listener);
}
