/*
 * Adds a full-window SpotlightView to the activity's decor view, fades it in, and steps through
 * the target list, one hole and overlay per step. start() must come first, because next(),
 * previous() and finish() do nothing while no view is attached. Each move first ends the current
 * target, removing its overlay and calling its onEnded. It then shows the new target, whose anchor
 * centre is converted into the view's coordinates and whose shape animates its hole open from size
 * 0. finish() ends the current target and fades out; when the fade ends it detaches the view and
 * clears it, so start() can run again.
 */
package com.evravan.jewelflowpro.utils.jfview.widget.spotlight;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Darkens the whole window and lights up one target view at a time through a hole of the
 * target's shape, with the target's overlay on top. start() fades in and shows the first target,
 * next()/previous() move between targets (next() after the last one finishes), finish() fades
 * out. The background colour is given as a colour resource.
 */
public class Spotlight {

    private final Activity activity;
    private final List<Target> targets;
    private final int backgroundColor;
    private final long duration;
    private final TimeInterpolator interpolator;
    private final OnSpotlightListener listener;
    private SpotlightView view;
    /**
     * -1 until the first show(); endCurrent() treats any index outside the list as nothing to end.
     */
    private int currentIndex = -1;
    /**
     * Set during finish()'s fade-out so that further finish() or move calls in that time are
     * ignored.
     */
    private boolean finishing = false;

    private Spotlight(Builder b) {
        activity = b.activity;
        targets = b.targets;
        // Resolved once here, so setBackgroundColor must receive a resource id and not a colour
        // value.
        backgroundColor = ContextCompat.getColor(b.activity, b.backgroundColorRes);
        duration = b.duration;
        interpolator = b.interpolator;
        listener = b.listener;
    }

    public void start() {
        // A second start() while a view is attached is ignored, and an empty list never attaches
        // one, so show(0) below always has a target.
        if (view != null || targets.isEmpty()) {
            return;
        }
        view = new SpotlightView(activity, backgroundColor);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(view,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Starts transparent so the animation fades it up to full opacity over duration.
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(duration).setInterpolator(interpolator).setListener(null).start();
        if (listener != null) {
            listener.onStarted();
        }
        show(0);
    }

    public void next() {
        // Past the last target move() calls finish(); with 3 targets, next() at index 2 asks for 3
        // and ends the run.
        move(currentIndex + 1);
    }

    public void previous() {
        // At the first target previous() does nothing rather than wrapping round.
        if (currentIndex > 0) {
            move(currentIndex - 1);
        }
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void finish() {
        if (view == null || finishing) {
            return;
        }
        finishing = true;
        // The current target's overlay is removed and its onEnded called before the fade-out
        // starts, while the view is still attached.
        endCurrent();
        // Kept in a final local because the listener runs later and resets view inside it.
        final SpotlightView ending = view;
        ending.animate().alpha(0f).setDuration(duration).setInterpolator(interpolator).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ((ViewGroup) activity.getWindow().getDecorView()).removeView(ending);
                // Clearing view and finishing only after removal lets start() build a fresh view;
                // until then next, previous and finish stay ignored.
                view = null;
                finishing = false;
                if (listener != null) {
                    listener.onEnded();
                }
            }
        }).start();
    }

    private void move(int index) {
        if (view == null || finishing) {
            return;
        }
        // Indices below 0 never reach here, because previous() guards against them.
        if (index >= targets.size()) {
            finish();
            return;
        }
        endCurrent();
        show(index);
    }

    private void endCurrent() {
        // The bounds check covers -1 before the first target is shown.
        if (currentIndex >= 0 && currentIndex < targets.size()) {
            Target old = targets.get(currentIndex);
            if (old.overlay != null) {
                view.removeView(old.overlay);
            }
            if (old.listener != null) {
                old.listener.onEnded();
            }
        }
    }

    private void show(int index) {
        currentIndex = index;
        Target target = targets.get(index);
        int[] anchorAt = new int[2];
        int[] viewAt = new int[2];
        // Both positions are window coordinates, so subtracting the spotlight view's own offset
        // gives the anchor centre inside the view. An anchor at (100, 300) sized 200x80 with the
        // view at (0, 0) gives centre (200, 340).
        target.anchor.getLocationInWindow(anchorAt);
        view.getLocationInWindow(viewAt);
        PointF center = new PointF(anchorAt[0] - viewAt[0] + target.anchor.getWidth() / 2f,
                anchorAt[1] - viewAt[1] + target.anchor.getHeight() / 2f);
        if (target.overlay != null) {
            // A view may have only one parent, and addView throws if the overlay is still attached
            // elsewhere.
            if (target.overlay.getParent() != null) {
                ((ViewGroup) target.overlay.getParent()).removeView(target.overlay);
            }
            // Overlays fill the spotlight view and appear above the dim colour, because children
            // draw after onDraw.
            view.addView(target.overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        view.lightUp(target, center);
        if (target.listener != null) {
            target.listener.onStarted();
        }
    }

    /**
     * Full-window layer that paints the dim colour and clears a hole through it; it is only built
     * in code, with its colour.
     */
    @SuppressLint("ViewConstructor")
    private static class SpotlightView extends FrameLayout {
        private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int backgroundColor;
        private Target target;
        private PointF center;
        private float value;
        private ValueAnimator animator;

        SpotlightView(Context context, int backgroundColor) {
            super(context);
            this.backgroundColor = backgroundColor;
            // CLEAR erases pixels instead of painting them, so the shape drawn with this paint
            // cuts a transparent hole in the dim colour.
            holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            // FrameLayout skips onDraw by default; this turns it back on.
            setWillNotDraw(false);
            // A hardware layer gives the view its own buffer, so CLEAR erases only the dim colour
            // and not the window content beneath it.
            setLayerType(LAYER_TYPE_HARDWARE, null);
        }

        void lightUp(Target target, PointF center) {
            this.target = target;
            this.center = center;
            // Cancelling the previous hole animation keeps its updates from overwriting value for
            // the new target.
            if (animator != null) {
                animator.cancel();
            }
            animator = ValueAnimator.ofFloat(0f, 1f);
            // Duration and easing come from the shape, separately from the Spotlight's own fade
            // settings.
            animator.setDuration(target.shape.getDuration());
            animator.setInterpolator(target.shape.getInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator a) {
                    // value runs from 0 to 1, and each frame redraws with the hole scaled by it.
                    value = (float) a.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The dim colour covers the whole view on every frame before the hole is cleared, so
            // the view is fully dim until lightUp.
            canvas.drawColor(backgroundColor);
            if (target != null && center != null) {
                target.shape.draw(canvas, center, value, holePaint);
            }
        }

        // Touches stay on the guide; the overlay's own buttons move it on.
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return true;
        }
    }

    public static class Builder {
        private final Activity activity;
        private List<Target> targets = new ArrayList<>();
        /**
         * The defaults are black, a one-second fade and decelerating easing with factor 2.
         */
        private int backgroundColorRes = android.R.color.black;
        private long duration = 1000L;
        private TimeInterpolator interpolator = new android.view.animation.DecelerateInterpolator(2f);
        private OnSpotlightListener listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTargets(List<Target> targets) {
            // The list is kept as given, not copied, so later changes to it reach the Spotlight.
            this.targets = targets;
            return this;
        }

        /**
         * A colour resource id (R.color...), not a colour value.
         */
        public Builder setBackgroundColor(int colorRes) {
            this.backgroundColorRes = colorRes;
            return this;
        }

        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder setAnimation(TimeInterpolator interpolator) {
            this.interpolator = interpolator;
            return this;
        }

        public Builder setOnSpotlightListener(OnSpotlightListener listener) {
            this.listener = listener;
            return this;
        }

        public Spotlight build() {
            return new Spotlight(this);
        }
    }
}
