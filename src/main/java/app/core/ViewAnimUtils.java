/*
 * Helpers for views written as Kotlin extension functions. They give a view's on-screen rectangle,
 * its margins and its padding as Rects, and cache one spring animator per view and property in the
 * view's tags. They also install window-inset listeners that are handed the padding and margins
 * the view had before the listener existed, and they inflate layouts with a default-argument mask.
 */
package app.core;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import dralalio.launcher.R;

import java.util.WeakHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

public final class ViewAnimUtils {
    /**
     * Despite the name, this gives the view's bounds in screen coordinates, with right and bottom
     * found by adding width and height to the top-left corner.
     */
    public static final Rect getMargins(View $this$margins) {
        int[] location = new int[2];
        $this$margins.getLocationOnScreen(location);
        return new Rect(location[0], location[1], location[0] + $this$margins.getWidth(), location[1] + $this$margins.getHeight());
    }

    /**
     * Despite the name, this returns the layout margins; it falls back to an empty Rect when the
     * layout params are missing or are not MarginLayoutParams.
     */
    public static final Rect getPadding(View $this$padding) {
        ViewGroup.LayoutParams layout = $this$padding.getLayoutParams();
        ViewGroup.MarginLayoutParams margins = layout instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layout : null;
        return margins == null ? new Rect(0, 0, 0, 0) : new Rect(margins.leftMargin, margins.topMargin, margins.rightMargin, margins.bottomMargin);
    }

    /**
     * Returns the view's own padding, one side per Rect field.
     */
    public static final Rect getPaddingOffset(View $this$paddingOffset) {
        return new Rect($this$paddingOffset.getPaddingLeft(), $this$paddingOffset.getPaddingTop(), $this$paddingOffset.getPaddingRight(), $this$paddingOffset.getPaddingBottom());
    }

    // returns the animator cached in the view's tag for this property, creating it on first use
    public static PropertyAnimator getOrCreateAnimator$default(View view, DynamicAnimation.ViewProperty viewProperty, float stiffness, float dampingRatio, Float initialValue, int mask) {
        try {
            // Mask bit 2 means the caller left stiffness out, so it becomes 200; bit 4 does the
            // same for the damping ratio, setting 0.75.
            if ((mask & 2) != 0) {
                stiffness = 200.0f;
            }
            if ((mask & 4) != 0) {
                dampingRatio = 0.75f;
            }
            int tagId;
            // Each supported property maps to its own tag id, so a view can hold one cached
            // animator per property at the same time.
            if (Intrinsics.areEqual(viewProperty, SpringConfig.TRANSLATION_X)) {
                tagId = R.id.translation_x;
            } else if (Intrinsics.areEqual(viewProperty, SpringConfig.TRANSLATION_Y)) {
                tagId = R.id.translation_y;
            } else if (Intrinsics.areEqual(viewProperty, SpringConfig.TRANSLATION_Z)) {
                tagId = R.id.translation_z;
            } else if (Intrinsics.areEqual(viewProperty, SpringConfig.SCALE_X)) {
                tagId = R.id.scale_x;
            } else if (Intrinsics.areEqual(viewProperty, SpringConfig.SCALE_Y)) {
                tagId = R.id.scale_y;
            } else if (Intrinsics.areEqual(viewProperty, SpringConfig.ROTATION)) {
                tagId = R.id.rotation;
            } else if (Intrinsics.areEqual(viewProperty, SpringConfig.ROTATION_X)) {
                tagId = R.id.rotation_x;
            } else if (Intrinsics.areEqual(viewProperty, SpringConfig.ROTATION_Y)) {
                tagId = R.id.rotation_y;
            } else if (Intrinsics.areEqual(viewProperty, SpringConfig.X)) {
                tagId = R.id.x;
            } else if (Intrinsics.areEqual(viewProperty, SpringConfig.Y)) {
                tagId = R.id.y;
            } else if (Intrinsics.areEqual(viewProperty, SpringConfig.Z)) {
                tagId = R.id.z;
            } else if (Intrinsics.areEqual(viewProperty, SpringConfig.ALPHA)) {
                tagId = R.id.alpha;
            } else if (Intrinsics.areEqual(viewProperty, SpringConfig.SCROLL_X)) {
                tagId = R.id.scroll_x;
            } else if (Intrinsics.areEqual(viewProperty, SpringConfig.SCROLL_Y)) {
                tagId = R.id.scroll_y;
            } else {
                // An unsupported property raises a checked IllegalAccessException; the catch below
                // passes it on through rethrow, since this method declares no checked exceptions.
                throw new IllegalAccessException(Intrinsics.stringPlus("Unknown ViewProperty: ", viewProperty));
            }
            Object animations = view.getTag(tagId);
            PropertyAnimator animator = animations instanceof PropertyAnimator ? (PropertyAnimator) animations : null;
            // The stiffness and damping arguments only apply when an animator is first created; a
            // cached one is returned as is, even if later calls pass different values.
            if (animator != null) {
                return animator;
            }
            PropertyAnimator animator2 = new PropertyAnimator(view, viewProperty);
            SpringForce spring = new SpringForce();
            spring.setDampingRatio(dampingRatio);
            spring.setStiffness(stiffness);
            animator2.spring = spring;
            // The view's tag stores the new animator, so the next call for this property finds it.
            view.setTag(tagId, animator2);
            return animator2;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static final void watchInsets(View view, Function4<? super View, ? super WindowInsetsCompat, ? super Rect, ? super Rect, Unit> housePadding) {
        // Padding and margins are captured before the listener is set, so the callback always
        // receives the view's starting values rather than values it has already changed.
        Rect padding = getPaddingOffset(view);
        Rect margin = getPadding(view);
        InsetsListener listener = new InsetsListener(housePadding, padding, margin, 0);
        ViewCompat.setOnApplyWindowInsetsListener(view, listener);
        // An attached view asks for insets straight away; otherwise a DetachListener is registered
        // for attach-state changes.
        if (view.isAttachedToWindow()) {
            view.requestApplyInsets();
            return;
        }
        DetachListener detachListener = new DetachListener();
        view.addOnAttachStateChangeListener(detachListener);
    }

    public static final void watchInsetsFlagged(View view, Function4<? super View, ? super InsetsType, ? super Rect, ? super Rect, Unit> housePadding) {
        Rect padding = getPaddingOffset(view);
        Rect margin = getPadding(view);
        // This matches watchInsets except that it gives the listener mode 1 and a callback typed
        // with InsetsType.
        InsetsListener listener = new InsetsListener(housePadding, padding, margin, 1);
        ViewCompat.setOnApplyWindowInsetsListener(view, listener);
        if (view.isAttachedToWindow()) {
            view.requestApplyInsets();
            return;
        }
        DetachListener detachListener = new DetachListener();
        view.addOnAttachStateChangeListener(detachListener);
    }

    /** The view's rectangle on the screen, e.g. the source bounds of an activity it starts. */
    public static Rect getBounds(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }

    /**
     * Mask bit 2 makes attachToRoot false, so by default the inflated view is not added to the
     * parent; the parent is still passed, and LayoutInflater uses it to build the view's layout
     * params.
     */
    public static View inflateView$default(ViewGroup viewGroup, int layout, boolean attachToRoot, int mask) {
        if ((mask & 2) != 0) {
            attachToRoot = false;
        }
        return LayoutInflater.from(viewGroup.getContext()).inflate(layout, viewGroup, attachToRoot);
    }

    // throws a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
