/*
 * Runs one of many unrelated deferred actions, chosen by type, against target, which each branch
 * casts to the class it needs. Most branches make a single call. Three carry real logic: loading
 * emoji font metadata and reporting success or failure under the loader's lock, stepping every
 * running spring animation by one frame and posting the next frame while any remain, and finishing
 * a side sheet's settle. The type given to the constructor must match target's class, or the cast
 * in run throws ClassCastException.
 */
package app.dispatch;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.SystemClock;
import android.os.Trace;
import android.view.Choreographer;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import java.nio.MappedByteBuffer;
import java.util.ArrayList;

import animation.FrameHandler;
import animation.Spring;
import animation.SpringMotion;
import androidx.collection.SimpleArrayMap;
import kotlinx.coroutines.Job;
import emojiinit.EmojiMetadataReader;
import drag.DragHelper;
import eventstore.EventStore;
import fonts.FontResult;
import frames.FrameCallbackAdapter;
import graphics.TypefaceFactory;
import holders.ValueHolder;
import listeners.DeleteConfirmListener;
import motion.MotionState;
import navigation.NavigationCallback;
import sheets.StateSettler;
import textinput.DropdownDelegate;
import textinput.EndIconDelegate;
import worker.WorkRunnable;

/**
 * 通用 Runnable 包装器
 */
public final class TaskRunnable implements Runnable {

    /**
     * Selects the branch in run, and with it the class that target must have.
     */
    public final int type;
    public final Object target;

    public TaskRunnable(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                Job job = (Job) target;
                // A null Job is allowed and does nothing.
                if (job != null) {
                    job.cancel(null);
                }
                return;
            }
            case 1:
                ((androidx.activity.ComponentActivity) target).invalidateOptionsMenu();
                return;
            case 2: {
                androidx.activity.k_2 reporter = (androidx.activity.k_2) target;
                // reporter.j runs at most once: it is cleared after running, though it stays set
                // if run throws.
                Runnable runnable = reporter.j;
                if (runnable != null) {
                    runnable.run();
                    reporter.j = null;
                    return;
                }
                return;
            }
            case 3:
                androidx.activity.n_2.b((androidx.activity.n_2) target);
                return;
            case 4: {
                androidx.emoji2.text.q_2 loader = (androidx.emoji2.text.q_2) target;
                // Returns at once when loader.h is null, reading h under the lock on loader.d.
                synchronized (loader.d) {
                    if (loader.h == null) {
                        return;
                    }
                }
                try {
                    FontResult fetch = loader.c();
                    int resultCode = fetch.resultCode;
                    if (resultCode == 2) {
                        synchronized (loader.d) {
                        }
                    }
                    // Any nonzero result code becomes an exception. The outer catch reports it
                    // through callback.I instead of letting it escape run.
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode
                                + ")");
                    }
                    ValueHolder metadataHolder;
                    try {
                        // The nested try/finally blocks pair each Trace.beginSection with an
                        // endSection, so trace sections stay balanced even when opening the file
                        // or reading metadata throws.
                        Trace.beginSection(
                                "EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        Context context = loader.a;
                        Typeface typeface = TypefaceFactory.create(context, new FontResult[]{fetch}, 0);
                        MappedByteBuffer byteBuffer =
                                com.google.android.gms.internal.auth.p_2.G(loader.a, fetch.uri);
                        // A null buffer or typeface also fails the load and is reported through
                        // the catch below.
                        if (byteBuffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            metadataHolder = new ValueHolder(typeface, EmojiMetadataReader.loadMetadata(byteBuffer));
                        } finally {
                            Trace.endSection();
                        }
                    } finally {
                        Trace.endSection();
                    }
                    // h is read again under the lock at delivery time, so a callback cleared
                    // during the load receives nothing.
                    synchronized (loader.d) {
                        com.google.android.gms.internal.auth.p_2 callback = loader.h;
                        if (callback != null) {
                            callback.J(metadataHolder);
                        }
                    }
                    // loader.b() runs on both the success path and the failure path.
                    loader.b();
                } catch (Throwable t) {
                    synchronized (loader.d) {
                        com.google.android.gms.internal.auth.p_2 callback = loader.h;
                        if (callback != null) {
                            callback.I(t);
                        }
                    }
                    loader.b();
                }
                return;
            }
            case 5: {
                androidx.lifecycle.c0_2 owner = (androidx.lifecycle.c0_2) target;
                androidx.lifecycle.LifecycleRegistry registry = owner.n;
                // ON_PAUSE is dispatched only when owner.j is 0, which also sets k. ON_STOP needs
                // owner.i at 0 and k set. With both counters at 0, one run dispatches ON_PAUSE
                // then ON_STOP and sets l.
                if (owner.j == 0) {
                    owner.k = true;
                    registry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_PAUSE);
                }
                if (owner.i == 0 && owner.k) {
                    registry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_STOP);
                    owner.l = true;
                }
                return;
            }
            case 6: {
                EndIconDelegate delegate = (EndIconDelegate) target;
                delegate.animateIcon(true);
                return;
            }
            case 7: {
                DropdownDelegate delegate = (DropdownDelegate) target;
                // Copies the popup's current visibility into both the expanded state and
                // dropdownShown, so the two agree with the view.
                boolean isShowing = delegate.autoCompleteView.isPopupShowing();
                delegate.setExpanded(isShowing);
                delegate.dropdownShown = isShowing;
                return;
            }
            case 8:
                ((TextInputLayout) target).getEditText().requestLayout();
                return;
            case 9:
                ((MaterialButton) target).requestLayout();
                return;
            case 10: {
                CarouselLayoutManager clm = (CarouselLayoutManager) target;
                clm.refreshKeylineState();
                return;
            }
            case 11: {
                DataSource dataSource = (DataSource) target;
                // Does nothing when dataSource.context is null. Otherwise it passes store and
                // cache as NavigationView values, together with true.
                NavigationCallback callback = (NavigationCallback) dataSource.context;
                if (callback != null) {
                    callback.onChanged((NavigationView) dataSource.store, (NavigationView) dataSource.cache, true);
                }
                return;
            }
            case 12: {
                // Gets the handler from target.owner.value and advances each spring in its
                // animations list by the time since that spring's last frame.
                FrameHandler mAnimationHandler = (FrameHandler) ((FrameHandler) target).owner.value;
                long currentTime = SystemClock.uptimeMillis();
                ArrayList mAnimations = mAnimationHandler.animations;
                long frameTime = SystemClock.uptimeMillis();
                for (int i = 0; i < mAnimations.size(); i++) {
                    SpringMotion anim = (SpringMotion) mAnimations.get(i);
                    if (anim != null) {
                        SimpleArrayMap delayedStarts = mAnimationHandler.delayedStarts;
                        Long startTime = (Long) delayedStarts.get(anim);
                        // A delayed spring is skipped until its start time is earlier than this
                        // frame's time. It is then dropped from delayedStarts so later frames
                        // process it normally.
                        if (startTime != null) {
                            if (startTime >= frameTime) {
                                continue;
                            }
                            delayedStarts.remove(anim);
                        }
                        long lastFrameTime = anim.lastFrameTime;
                        // On a spring's first frame the code only records the time and applies the
                        // current value, so the first real step measures an actual interval
                        // instead of one counted from 0.
                        if (lastFrameTime == 0L) {
                            anim.lastFrameTime = currentTime;
                            anim.applyValue(anim.value);
                        } else {
                            anim.lastFrameTime = currentTime;
                            float durationScale = SpringMotion.handler().durationScale;
                            // Elapsed time is divided by the duration scale, so 16 ms at scale 0.5
                            // becomes 32 ms. A scale of 0 uses Integer.MAX_VALUE, so the spring
                            // advances as if a very long time had passed.
                            long unscaledDeltaTime = durationScale == 0.0f
                                    ? Integer.MAX_VALUE
                                    : (long) ((currentTime - lastFrameTime) / durationScale);
                            float pendingPosition = anim.pendingFinalPosition;
                            boolean isFinished;
                            // An end request snaps the value to the final position, applying any
                            // pending final position first, and zeroes the velocity instead of
                            // integrating.
                            if (anim.endRequested) {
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
                                    // Example: 33 ms elapsed gives two 16 ms steps, because
                                    // integer division drops the odd millisecond.
                                    MotionState nextPose =
                                            distanceToStopSpring.advance(
                                                    currentPosition, currentVelocity, halfTime);
                                    Spring updatedSpring = anim.spring;
                                    updatedSpring.finalPosition = anim.pendingFinalPosition;
                                    // Float.MAX_VALUE marks that no pending final position is
                                    // waiting.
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
                                // Clamps the value into the finite float range, so an infinite
                                // result from the spring step becomes plus or minus
                                // Float.MAX_VALUE.
                                anim.value = Math.max(anim.value, -Float.MAX_VALUE);
                                anim.value = Math.min(anim.value, Float.MAX_VALUE);
                                float settledValue = anim.value;
                                float settledVelocity = anim.velocity;
                                Spring spring = anim.spring;
                                // The spring counts as settled only when both its speed and its
                                // distance to the final position are below their thresholds. It is
                                // then set exactly to the final position with zero velocity.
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
                                // The slot is set to null and dirty is raised instead of removing
                                // the entry, which keeps list indexes stable while animations are
                                // being walked. The nulls are compacted after the loop.
                                int index = runningAnimations.indexOf(anim);
                                if (index >= 0) {
                                    runningAnimations.set(index, null);
                                    runningHandler.dirty = true;
                                }
                                // lastFrameTime goes back to 0, so after a restart the next frame
                                // is treated as a first frame.
                                anim.lastFrameTime = 0L;
                                for (int j = 0; j < mListeners.size(); j++) {
                                    if (mListeners.get(j) != null) {
                                        ScheduleCallback.fail();
                                        return;
                                    }
                                }
                                // Null listeners are removed walking backwards, so each removal
                                // leaves the indexes still to be visited unchanged.
                                for (int j = mListeners.size() - 1; j >= 0; j--) {
                                    if (mListeners.get(j) == null) {
                                        mListeners.remove(j);
                                    }
                                }
                            }
                        }
                    }
                }
                // Compacts the animations list at most once per frame, and only when a slot was
                // nulled. It walks backwards for the same index reason.
                if (mAnimationHandler.dirty) {
                    for (int i = mAnimations.size() - 1; i >= 0; i--) {
                        if (mAnimations.get(i) == null) {
                            mAnimations.remove(i);
                        }
                    }
                    // With no animations left, the duration scale listener is unregistered and its
                    // holder cleared. That unregister call exists only from API 33.
                    if (mAnimations.size() == 0 && Build.VERSION.SDK_INT >= 33) {
                        DeleteConfirmListener scaleListenerHolder = mAnimationHandler.scaleListener;
                        ValueAnimator.unregisterDurationScaleChangeListener((ValueAnimator.DurationScaleChangeListener) scaleListenerHolder.value);
                        scaleListenerHolder.value = null;
                    }
                    mAnimationHandler.dirty = false;
                }
                // Posts another frame only while animations remain, so the frame loop stops by
                // itself once all have finished.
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
            default: {
                StateSettler settler = (StateSettler) target;
                // pending is cleared first, marking this settle step as used before deciding
                // whether another is needed.
                settler.pending = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) settler.behavior;
                DragHelper dragHelper = sideSheetBehavior.viewDragHelper;
                // While the drag helper is still settling, settle is called again with the same
                // target state. Once it stops, the target state is applied only if the behavior's
                // state equals 2.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    settler.settle(settler.targetState);
                } else if (sideSheetBehavior.state == 2) {
                    sideSheetBehavior.setStateInternal(settler.targetState);
                }
                return;
            }
        }
    }
}
