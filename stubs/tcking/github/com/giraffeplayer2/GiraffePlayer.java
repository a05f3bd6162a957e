/*
 * Stand-in for GiraffePlayer2 (com.github.tcking:giraffeplayer2), which no registry serves.
 * The player is a decoder and renderer that can't run here: this one only keeps the state the
 * app sets (started, stopped, released, volume, aspect ratio) and reports it back.
 */
package tcking.github.com.giraffeplayer2;

public class GiraffePlayer {

    private boolean playing;
    private boolean released;
    private float leftVolume = 1f;
    private float rightVolume = 1f;
    private int aspectRatio;

    GiraffePlayer() {
    }

    public void start() {
        if (!released) {
            playing = true;
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public GiraffePlayer stop() {
        playing = false;
        return this;
    }

    public void release() {
        playing = false;
        released = true;
    }

    public GiraffePlayer setVolume(float left, float right) {
        leftVolume = left;
        rightVolume = right;
        return this;
    }

    public GiraffePlayer aspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
        return this;
    }
}
