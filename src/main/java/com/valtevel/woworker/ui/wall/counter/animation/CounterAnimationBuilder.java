/*
 * Collects animation settings in a Builder and turns them into a ValueAnimator that counts from 0
 * to the chosen count, writing each frame's value into a TextView. build() reads the settings
 * once, so later changes to the builder leave an animator that is already built untouched. The
 * caller must call start() on the result.
 */
package com.valtevel.woworker.ui.wall.counter.animation;

import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.PathInterpolator;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Animates a number shown in a TextView from 0 up to a count (the day counters of the wall).
 * <p>
 * Styles: 1 plain digits, 2 at least two digits (zero padded), 3 digits grouped by the locale's
 * thousands separator. Interpolators by code: 0 linear, 1 accelerate, 2 decelerate,
 * 3 accelerate-decelerate, 4 anticipate, 5 overshoot, 6 anticipate-overshoot, 7 bounce,
 * 8 strong decelerate, 9 fast out / slow in; other codes are linear.
 */
public class CounterAnimationBuilder {

    public static final int STYLE_PLAIN = 1;
    public static final int STYLE_PADDED = 2;
    public static final int STYLE_GROUPED = 3;

    /**
     * Each call returns a new Builder with the defaults, so settings are never shared between
     * counters.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Maps an interpolator code to a new instance on every call. Code 8 uses a factor of 2, which
     * slows the end more sharply than code 2's default factor of 1. Code 9 is a cubic curve with
     * control points (0.4, 0) and (0.2, 1).
     */
    static Interpolator interpolatorFor(int code) {
        switch (code) {
            case 1:
                return new AccelerateInterpolator();
            case 2:
                return new DecelerateInterpolator();
            case 3:
                return new AccelerateDecelerateInterpolator();
            case 4:
                return new AnticipateInterpolator();
            case 5:
                return new OvershootInterpolator();
            case 6:
                return new AnticipateOvershootInterpolator();
            case 7:
                return new BounceInterpolator();
            case 8:
                return new DecelerateInterpolator(2f);
            case 9:
                return new PathInterpolator(0.4f, 0f, 0.2f, 1f);
            default:
                return new LinearInterpolator();
        }
    }

    /**
     * Unknown style codes fall back to plain digits. Padding sets only a minimum width: 7 becomes
     * "07" but 123 stays "123". Grouping follows the default locale, so 12345 reads "12,345" under
     * an English locale.
     */
    static String format(int value, int style) {
        switch (style) {
            case STYLE_PADDED:
                return String.format(Locale.getDefault(), "%02d", value);
            case STYLE_GROUPED:
                return NumberFormat.getIntegerInstance().format(value);
            default:
                return String.valueOf(value);
        }
    }

    public static class Builder {
        private TextView target;
        /**
         * Defaults are plain style, one second, interpolator code 0 (linear), no delay and a count
         * of 0, which animates from 0 to 0.
         */
        private int style = STYLE_PLAIN;
        private long duration = 1000L;
        private int interpolator;
        private long delay;
        private int count;

        public Builder target(TextView target) {
            this.target = target;
            return this;
        }

        public Builder style(int style) {
            this.style = style;
            return this;
        }

        public Builder duration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder interpolator(int interpolator) {
            this.interpolator = interpolator;
            return this;
        }

        public Builder delay(long delay) {
            this.delay = delay;
            return this;
        }

        public Builder count(int count) {
            this.count = count;
            return this;
        }

        /**
         * The animator writes each intermediate value into the target; start() runs it. The text
         * ends on the count.
         */
        public ValueAnimator build() {
            // Target and style are copied into finals so the update listener captures the values
            // at build time and ignores later setter calls.
            final TextView view = target;
            final int finalStyle = style;
            // ofInt makes each animated value an Integer, which the cast in the listener relies
            // on; a negative count counts down from 0.
            ValueAnimator animator = ValueAnimator.ofInt(0, count);
            animator.setDuration(duration);
            animator.setStartDelay(delay);
            animator.setInterpolator(interpolatorFor(interpolator));
            animator.addUpdateListener(animation -> {
                if (view != null) {
                    // Anticipating or overshooting interpolators (codes 4 to 6) push the fraction
                    // outside 0..1, so the text can briefly show numbers below 0 or above the
                    // count before it settles on the count.
                    view.setText(format((Integer) animation.getAnimatedValue(), finalStyle));
                }
            });
            return animator;
        }
    }
}
