/*
 * Stand-in for AudioWave (com.github.alxrm:audiowave-progressbar), which no registry serves.
 * The app only holds it as a view of a layout, so it is a plain View here.
 */
package rm.com.audiowave;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AudioWaveView extends View {

    public AudioWaveView(Context context) {
        super(context);
    }

    public AudioWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
