package app.core;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

/**
 * Dismisses the view by shifting it out by its width, in the direction
 * given by the behavior's swipe direction and the layout direction.
 */
public class SwipeDismissDelegate implements Dismisser {

    public final SwipeDismissBehavior behavior;

    public SwipeDismissDelegate(SwipeDismissBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public boolean dismiss(View target, Listener listener) {

        // When this check fails, the view is left untouched and false is returned.
        if (behavior.l3zPD4AX9bNNGuLhHbxR2dHx(target)) {
            boolean rtl = ViewDirectionSupport.getLayoutDirection(target) == View.LAYOUT_DIRECTION_RTL;
            // Direction 0 under RTL or 1 under LTR shifts left; every other combination, including
            // other values, shifts right.
            boolean dismiss = behavior.B7OTo4S3u5W9fSpseYZ0Gek == 0 && rtl
                    || behavior.B7OTo4S3u5W9fSpseYZ0Gek == 1 && !rtl;
            int width = target.getWidth();

            ViewSupport.offsetLeftAndRight(target, dismiss ? -width : width);
            // Alpha 0 hides the view at once, with no animation.
            target.setAlpha(0);
            if (listener != null) {
                listener.onDismiss(target);
            }

            return true;

        } else {
            return false;
        }
    }
}
