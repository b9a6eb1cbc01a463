package animation;

import android.animation.ValueAnimator;

/**
 * The platform's duration-scale listener (API 33).
 */
public interface DurationScaleListener extends ValueAnimator.DurationScaleChangeListener {
}
