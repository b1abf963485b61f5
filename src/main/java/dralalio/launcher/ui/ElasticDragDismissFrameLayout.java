/*
 * Frame layout whose content can be dragged vertically against logarithmic resistance, reporting
 * progress to DragListeners and calling onDismiss when the raw drag reaches a threshold. Drags
 * come from direct touch in onInterceptTouchEvent or from a nested scrolling child through the
 * nested scroll callbacks. Both paths update dragOffset and the latched draggingUp/draggingDown
 * direction, then call applyDragTransform. When the gesture ends, finishDrag either notifies
 * onDismiss or settles the view back and dispatches zero progress.
 */
package dralalio.launcher.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;

import app.core.AnimationPresets;
import dralalio.launcher.R;

import java.util.ArrayList;
import java.util.List;

public final class ElasticDragDismissFrameLayout extends FrameLayout {
    public final float touchSlop;
    /**
     * With Float.MAX_VALUE, no drag can reach the threshold unless an attribute or a height ratio
     * sets one.
     */
    public float dismissThreshold = Float.MAX_VALUE;
    /**
     * A negative value means unset; a positive ratio makes onSizeChanged derive the threshold from
     * the height.
     */
    public float thresholdRatio = -1f;
    public boolean scaleOnDrag = false;
    public float minScale = 1f;
    public float dragDamping = 0.8f;

    public float dragOffset = 0f;
    public float touchStartY = 0f;
    public boolean isDragging = false;
    public boolean draggingDown = false;
    public boolean draggingUp = false;
    public int touchAction = 0;
    public boolean nestedScrolling = false;

    public List<DragListener> dragListeners = new ArrayList<>();

    public ElasticDragDismissFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        TypedArray context_attributes = getContext().obtainStyledAttributes(attrs, R.styleable.ElasticDragDismissFrameLayout, 0, 0);
        // A pixel threshold at index 0 takes priority; the ratio at index 1 is read only when that
        // is absent.
        if (context_attributes.hasValue(0)) {
            dismissThreshold = context_attributes.getDimensionPixelSize(0, 0);
        } else if (context_attributes.hasValue(1)) {
            thresholdRatio = context_attributes.getFloat(1, thresholdRatio);
        }
        if (context_attributes.hasValue(2)) {
            minScale = context_attributes.getFloat(2, minScale);
            // Scaling turns on only for a minScale other than 1, since a scale of 1 would change
            // nothing.
            scaleOnDrag = minScale == 1f ? false : true;
        }
        if (context_attributes.hasValue(3)) {
            dragDamping = context_attributes.getFloat(3, dragDamping);
        }
        context_attributes.recycle();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (thresholdRatio > 0f) {
            // For example, a height of 1000 px with ratio 0.3 gives a 300 px threshold.
            dismissThreshold = h * thresholdRatio;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        touchAction = event.getAction();
        switch (touchAction) {
            case MotionEvent.ACTION_DOWN:
                touchStartY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!nestedScrolling) {
                    final float y = event.getY();
                    // Positive when the finger has moved up from where it went down.
                    final float deltaY = touchStartY - y;
                    // Because && binds before ||, an upward move past touchSlop sets isDragging
                    // only when not already dragging, while any downward move past touchSlop sets
                    // it.
                    if (!isDragging && deltaY > touchSlop || deltaY < -touchSlop) {
                        isDragging = true;
                    }
                    // dragBy is deltaY minus the previous offset, so after the addition dragOffset
                    // equals deltaY.
                    final float dragBy = deltaY - dragOffset;
                    dragOffset += dragBy;
                    // A negative step (finger moving down the screen) latches draggingUp with the
                    // scale pivot at the bottom. A positive step latches draggingDown with the
                    // pivot at the top. The direction holds until the offset returns past the
                    // start.
                    if (dragBy < 0 && !draggingDown && !draggingUp) {
                        draggingUp = true;
                        if (scaleOnDrag) setPivotY(getHeight());
                    } else if (dragBy > 0 && !draggingUp && !draggingDown) {
                        draggingDown = true;
                        if (scaleOnDrag) setPivotY(0f);
                    }
                    applyDragTransform();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The up or cancel is consumed only after a direct drag; returning true makes the
                // framework send the child a cancel.
                if (!nestedScrolling && isDragging) {
                    finishDrag();
                    isDragging = false;
                    return true;
                }
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        nestedScrolling = true;
        // nestedScrolling is set even for horizontal scrolls, which stops touch interception from
        // tracking moves; only vertical scrolls are accepted.
        return (nestedScrollAxes & View.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // Once a direction is latched, scrolls back toward the start are taken before the child
        // sees them, and their y is fully consumed.
        if (draggingUp && dy > 0 || draggingDown && dy < 0) {
            moveDrag(dy);
            consumed[1] = dy;
        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed,
                               int dxUnconsumed, int dyUnconsumed) {
        // Scroll the child could not use, such as overscroll past its end, becomes drag.
        moveDrag(dyUnconsumed);
    }

    @Override
    public void onStopNestedScroll(View child) {
        nestedScrolling = false;
        // Each nested scroll ending goes through finishDrag, which either dismisses or settles the
        // view.
        finishDrag();
    }

    public final void moveDrag(int dragBy) {
        // Zero steps are skipped so they neither latch a direction nor dispatch progress.
        if (dragBy == 0) return;
        dragOffset += dragBy;
        if (dragBy < 0 && !draggingDown && !draggingUp) {
            draggingUp = true;
            if (scaleOnDrag) setPivotY(getHeight());
        } else if (dragBy > 0 && !draggingUp && !draggingDown) {
            draggingDown = true;
            if (scaleOnDrag) setPivotY(0f);
        }
        applyDragTransform();
    }

    public final void applyDragTransform() {
        // Log scale gives resistance. At an offset equal to a 300 px threshold, log10(2) is about
        // 0.301, so with damping 0.8 the view moves only about 72 px.
        float normalProgress = (float) Math.log10(1.0 + (Math.abs(dragOffset) / dismissThreshold));
        float dragTranslation = normalProgress * dismissThreshold * dragDamping;
        if (draggingDown) {
            dragTranslation *= -1;
        }
        setTranslationY(dragTranslation);
        if (scaleOnDrag) {
            // For example, minScale 0.9 and progress 0.301 give a scale of about 0.97.
            float scale = 1 - ((1 - minScale) * normalProgress);
            setScaleX(scale);
            setScaleY(scale);
        }
        // re-set translation and scale if dragged beyond start position
        if ((draggingUp && dragOffset >= 0)
                || (draggingDown && dragOffset <= 0)) {
            dragOffset = 0;
            draggingDown = draggingUp = false;
            setTranslationY(0f);
            setScaleX(1f);
            setScaleY(1f);
            normalProgress = 0f;
            dragTranslation = 0f;
        }
        // Raw fraction of the threshold capped at 1; the last argument passes the unscaled
        // dragOffset in pixels.
        float fractionScrolled = kotlin.ranges.RangesKt.coerceAtMost(Math.abs(dragOffset) / dismissThreshold, 1.0f);
        dispatchDragProgress(normalProgress, dragTranslation, fractionScrolled, dragOffset);
    }

    public final void finishDrag() {
        // Compares the raw offset, not the damped translation. On dismiss, the offset and
        // direction flags are left unchanged.
        if (Math.abs(dragOffset) >= dismissThreshold) {
            if (!dragListeners.isEmpty()) {
                for (DragListener listener : dragListeners) {
                    listener.onDismiss();
                }
            }
        } else { // reset
            // touchAction holds the last action seen by onInterceptTouchEvent, so ACTION_DOWN here
            // means a new grab arrived while the view was settling.
            if (touchAction == MotionEvent.ACTION_DOWN) {
                // if re-grabbed whilst settling, snap
                setTranslationY(0f);
                setScaleX(1f);
                setScaleY(1f);
            } else {
                ViewPropertyAnimator animator = animate()
                        .translationY(0f)
                        .scaleX(1f)
                        .scaleY(1f)
                        .setDuration(200L);
                animator.setInterpolator(AnimationPresets.interpolator)
                        .setListener(null)
                        .start();
            }
            dragOffset = 0;
            draggingDown = draggingUp = false;

            // Zero progress tells listeners the view is back at rest.
            dispatchDragProgress(0, 0, 0, 0);
        }
    }

    public final void dispatchDragProgress(float elasticOffset,
                                           float elasticOffsetPixels,
                                           float rawOffset,
                                           float rawOffsetPixels) {
        if (!dragListeners.isEmpty()) {
            for (DragListener listener : dragListeners) {
                listener.onDragProgress(elasticOffset, elasticOffsetPixels,
                        rawOffset, rawOffsetPixels);
            }
        }
    }
}
