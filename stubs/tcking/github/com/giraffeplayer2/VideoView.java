/*
 * Stand-in for GiraffePlayer2 (com.github.tcking:giraffeplayer2), which no registry serves.
 * A plain view in the video's background colour that holds its path, settings, listener and
 * player; it renders no video.
 */
package tcking.github.com.giraffeplayer2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class VideoView extends FrameLayout {

    private final VideoInfo videoInfo = new VideoInfo(PlayerManager.getInstance().getDefaultVideoInfo());
    private final GiraffePlayer player = new GiraffePlayer();
    private PlayerListener playerListener;
    private String videoPath;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoView setVideoPath(String videoPath) {
        this.videoPath = videoPath;
        setBackgroundColor(videoInfo.getBgColor());
        return this;
    }

    public VideoView setPlayerListener(PlayerListener playerListener) {
        this.playerListener = playerListener;
        return this;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public GiraffePlayer getPlayer() {
        return player;
    }
}
