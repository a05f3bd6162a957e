/*
 * Stand-in for GiraffePlayer2 (com.github.tcking:giraffeplayer2), which no registry serves:
 * holds the default video settings. No player here ever goes full screen, so back is never
 * consumed.
 */
package tcking.github.com.giraffeplayer2;

import android.content.res.Configuration;

public class PlayerManager {

    private static final PlayerManager INSTANCE = new PlayerManager();

    private final VideoInfo defaultVideoInfo = new VideoInfo();

    private PlayerManager() {
    }

    public static PlayerManager getInstance() {
        return INSTANCE;
    }

    public VideoInfo getDefaultVideoInfo() {
        return defaultVideoInfo;
    }

    /** @return true when a player consumed the back press (leaving full screen) */
    public boolean onBackPressed() {
        return false;
    }

    public void onConfigurationChanged(Configuration configuration) {
    }
}
