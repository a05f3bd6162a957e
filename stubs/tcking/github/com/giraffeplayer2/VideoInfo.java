/*
 * Stand-in for GiraffePlayer2 (com.github.tcking:giraffeplayer2), which no registry serves:
 * the settings of one video view.
 */
package tcking.github.com.giraffeplayer2;

import android.graphics.Color;

import java.util.LinkedHashSet;
import java.util.Set;

public class VideoInfo {

    private final Set<Option> options = new LinkedHashSet<>();
    private int bgColor = Color.BLACK;
    private boolean currentVideoAsCover;
    private boolean fullScreenAnimation;
    private boolean showTopBar;

    VideoInfo() {
    }

    /** A copy of another info, as a new view takes the defaults. */
    VideoInfo(VideoInfo defaults) {
        options.addAll(defaults.options);
        bgColor = defaults.bgColor;
        currentVideoAsCover = defaults.currentVideoAsCover;
        fullScreenAnimation = defaults.fullScreenAnimation;
        showTopBar = defaults.showTopBar;
    }

    public VideoInfo addOption(Option option) {
        options.add(option);
        return this;
    }

    public VideoInfo setBgColor(int bgColor) {
        this.bgColor = bgColor;
        return this;
    }

    public VideoInfo setCurrentVideoAsCover(boolean currentVideoAsCover) {
        this.currentVideoAsCover = currentVideoAsCover;
        return this;
    }

    public VideoInfo setFullScreenAnimation(boolean fullScreenAnimation) {
        this.fullScreenAnimation = fullScreenAnimation;
        return this;
    }

    public VideoInfo setShowTopBar(boolean showTopBar) {
        this.showTopBar = showTopBar;
        return this;
    }

    public int getBgColor() {
        return bgColor;
    }
}
