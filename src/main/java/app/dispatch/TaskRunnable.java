package app.dispatch;

import android.animation.ValueAnimator;
import android.os.Build;
import android.os.SystemClock;
import android.view.Choreographer;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

import animation.FrameHandler;
import animation.Spring;
import animation.SpringMotion;
import androidx.collection.SimpleArrayMap;
import eventstore.EventStore;
import holders.ValueHolder;
import kotlinx.coroutines.Job;
import frames.FrameCallbackAdapter;
import listeners.DeleteConfirmListener;
import motion.MotionState;
import textinput.DropdownDelegate;
import textinput.EndIconDelegate;
import worker.WorkRunnable;

/**
 * 通用 Runnable 包装器
 */
public final class TaskRunnable implements Runnable {

    /**
     * Selects which branch of run() executes; the cast applied to target depends on it, so each
     * value must be paired with a target of the matching type.
     */
    public final int type;
    public final Object target;

    public TaskRunnable(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        // Any type not matched below, including negative values, does nothing.
        switch (type) {
            case 0: {
                Job job = (Job) target;
                // A null Job is tolerated here, while most other branches cast and dereference
                // target without a null check.
                if (job != null) {
                    job.cancel(null);
                }
                return;
            }
            case 1:
                ((androidx.activity.ComponentActivity) target).invalidateOptionsMenu();
                return;
            case 6: {
                EndIconDelegate delegate = (EndIconDelegate) target;
                delegate.animateIcon(true);
                return;
            }
            case 7: {
                DropdownDelegate delegate = (DropdownDelegate) target;
                boolean isShowing = delegate.autoCompleteView.isPopupShowing();
                delegate.setExpanded(isShowing);
                // The expanded state and dropdownShown are both taken from the same popup reading,
                // which keeps them in agreement.
                delegate.dropdownShown = isShowing;
                return;
            }
            case 8:
                ((TextInputLayout) target).getEditText().requestLayout();
                return;
            case 12: {
                // The target's owner holds the handler whose animation list is driven on each
                // frame.
                FrameHandler mAnimationHandler = (FrameHandler) ((FrameHandler) target).owner.value;
                // currentTime is used for frame deltas, and frameTime is compared against delayed
                // start times; the two are read separately.
                long currentTime = SystemClock.uptimeMillis();
                ArrayList mAnimations = mAnimationHandler.animations;
                long frameTime = SystemClock.uptimeMillis();
                // The size is re-read on every pass and finished entries are set to null rather
                // than removed, so indexes stay valid during the loop.
                for (int i = 0; i < mAnimations.size(); i++) {
                    SpringMotion anim = (SpringMotion) mAnimations.get(i);
                    if (anim != null) {
                        SimpleArrayMap delayedStarts = mAnimationHandler.delayedStarts;
                        Long startTime = (Long) delayedStarts.get(anim);
                        if (startTime != null) {
                            // An animation whose delayed start is not yet in the past is skipped
                            // this frame; once due, its delay entry is removed.
                            if (startTime >= frameTime) {
                                continue;
                            }
                            delayedStarts.remove(anim);
                        }
                        long lastFrameTime = anim.lastFrameTime;
                        // A lastFrameTime of 0 marks the first frame: only the timestamp is
                        // recorded and the current value applied, with no spring step.
                        if (lastFrameTime == 0L) {
                            anim.lastFrameTime = currentTime;
                            anim.applyValue(anim.value);
                        } else {
                            anim.lastFrameTime = currentTime;
                            float durationScale = SpringMotion.handler().durationScale;
                            // A duration scale of zero makes the delta Integer.MAX_VALUE, so the
                            // spring settles at once. Otherwise, for example, a 16 ms gap at scale
                            // 0.5 becomes 32 ms.
                            long unscaledDeltaTime = durationScale == 0.0f
                                    ? Integer.MAX_VALUE
                                    : (long) ((currentTime - lastFrameTime) / durationScale);
                            float pendingPosition = anim.pendingFinalPosition;
                            boolean isFinished;
                            if (anim.endRequested) {
                                // Float.MAX_VALUE is the "no pending target" sentinel and is reset
                                // to it after use.
                                if (pendingPosition != Float.MAX_VALUE) {
                                    anim.spring.finalPosition = pendingPosition;
                                    anim.pendingFinalPosition = Float.MAX_VALUE;
                                }
                                anim.value = (float) anim.spring.finalPosition;
                                anim.velocity = 0.0f;
                                anim.endRequested = false;
                                isFinished = true;
                            } else {
                                Spring distanceToStopSpring = anim.spring;
                                float currentPosition = anim.value;
                                float currentVelocity = anim.velocity;
                                if (pendingPosition != Float.MAX_VALUE) {
                                    // advance half the time, switch to the pending target, then advance the other half
                                    long halfTime = unscaledDeltaTime / 2L;
                                    MotionState nextPose =
                                            distanceToStopSpring.advance(
                                                    currentPosition, currentVelocity, halfTime);
                                    Spring updatedSpring = anim.spring;
                                    updatedSpring.finalPosition = anim.pendingFinalPosition;
                                    anim.pendingFinalPosition = Float.MAX_VALUE;
                                    nextPose =
                                            updatedSpring.advance(nextPose.value, nextPose.velocity, halfTime);
                                    anim.value = nextPose.value;
                                    anim.velocity = nextPose.velocity;
                                } else {
                                    MotionState nextPose =
                                            distanceToStopSpring.advance(
                                                    currentPosition, currentVelocity, unscaledDeltaTime);
                                    anim.value = nextPose.value;
                                    anim.velocity = nextPose.velocity;
                                }
                                // The value is clamped to the finite float range, which turns
                                // infinities into ±Float.MAX_VALUE; NaN is not handled by this
                                // clamp.
                                anim.value = Math.max(anim.value, -Float.MAX_VALUE);
                                anim.value = Math.min(anim.value, Float.MAX_VALUE);
                                float settledValue = anim.value;
                                float settledVelocity = anim.velocity;
                                Spring spring = anim.spring;
                                // The animation is settled only when both the speed and the
                                // distance to the target fall under their thresholds; it then
                                // snaps exactly to the target.
                                if (Math.abs(settledVelocity) < spring.velocityThreshold
                                        && Math.abs(settledValue - (float) spring.finalPosition) < spring.valueThreshold) {
                                    anim.value = (float) anim.spring.finalPosition;
                                    anim.velocity = 0.0f;
                                    isFinished = true;
                                } else {
                                    isFinished = false;
                                }
                            }
                            anim.value = Math.min(anim.value, Float.MAX_VALUE);
                            anim.value = Math.max(anim.value, -Float.MAX_VALUE);
                            anim.applyValue(anim.value);
                            if (isFinished) {
                                // End of the animation: detach it from the handler
                                ArrayList mListeners = anim.endListeners;
                                anim.running = false;
                                FrameHandler runningHandler = SpringMotion.handler();
                                runningHandler.delayedStarts.remove(anim);
                                ArrayList runningAnimations = runningHandler.animations;
                                // The entry is set to null and the handler marked dirty instead of
                                // being removed, which keeps the outer loop's index i correct; the
                                // list is compacted after the loop.
                                int index = runningAnimations.indexOf(anim);
                                if (index >= 0) {
                                    runningAnimations.set(index, null);
                                    runningHandler.dirty = true;
                                }
                                // Resetting lastFrameTime makes the next start behave as a first
                                // frame again.
                                anim.lastFrameTime = 0L;
                                // A non-null end listener makes this branch call fail() and
                                // return, leaving the rest of this frame unprocessed.
                                for (int j = 0; j < mListeners.size(); j++) {
                                    if (mListeners.get(j) != null) {
                                        ScheduleCallback.fail();
                                        return;
                                    }
                                }
                                for (int j = mListeners.size() - 1; j >= 0; j--) {
                                    if (mListeners.get(j) == null) {
                                        mListeners.remove(j);
                                    }
                                }
                            }
                        }
                    }
                }
                if (mAnimationHandler.dirty) {
                    for (int i = mAnimations.size() - 1; i >= 0; i--) {
                        if (mAnimations.get(i) == null) {
                            mAnimations.remove(i);
                        }
                    }
                    // The duration-scale listener is removed only on API 33 and later, which is
                    // where that platform call is available, and only once no animations remain.
                    if (mAnimations.size() == 0 && Build.VERSION.SDK_INT >= 33) {
                        DeleteConfirmListener scaleListenerHolder = mAnimationHandler.scaleListener;
                        ValueAnimator.unregisterDurationScaleChangeListener((ValueAnimator.DurationScaleChangeListener) scaleListenerHolder.value);
                        scaleListenerHolder.value = null;
                    }
                    mAnimationHandler.dirty = false;
                }
                // The next frame is requested only while animations remain, so the loop stops on
                // its own when the list is empty.
                if (mAnimations.size() > 0) {
                    DeleteConfirmListener mScheduler = mAnimationHandler.frameScheduler;
                    TaskRunnable mRunnable = mAnimationHandler.frameCallback;
                    ((Choreographer) mScheduler.value).postFrameCallback(new FrameCallbackAdapter(mRunnable, 1));
                }
                return;
            }
            case 13: {
                ValueHolder holder = (ValueHolder) target;
                ((EventStore) holder.third).runExclusive(new WorkRunnable(10, holder));
                return;
            }
        }
    }
}
