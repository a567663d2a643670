/*
 * Builds alpha animations that fade a view in from 0 to 1 or out from 1 to 0.
 */
package tech.lantetix.kakachong.animation;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * Fade animations for views that are shown or hidden.
 */
public class AnimationFactory {

    /**
     * Both times are in milliseconds: offset 300 with duration 200 fades the view in from 300 to
     * 500 ms after start.
     */
    public static Animation createShowAnimation(long duration, long startOffset) {
        Animation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(duration);
        animation.setStartOffset(startOffset);
        return animation;
    }

    public static Animation createHideAnimation(long duration, long startOffset) {
        Animation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(duration);
        animation.setStartOffset(startOffset);
        return animation;
    }
}
