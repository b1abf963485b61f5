/*
 * MotionLayout that passes the vertical nested-scroll distance its children left unconsumed to an
 * attached RubberBandLayout as overscroll. Whenever a nested scroll stops, it springs that layout
 * back to 0. The overscrollEnabled flag gates the forwarding: a touch scroll start turns it on,
 * and a non-touch (fling) scroll stop turns it off.
 */
package dralalio.launcher.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;

public final class MotionLayoutRubberBandChild extends MotionLayout {
    public boolean overscrollEnabled = true;
    public RubberBandLayout rubberBandLayout;

    public MotionLayoutRubberBandChild(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public void onNestedScroll(View view, int i10, int i11, int i12, int i13, int i14, int[] iArr) {
        super.onNestedScroll(view, i10, i11, i12, i13, i14, iArr);
        // i13 is the unconsumed vertical distance. Super runs first so MotionLayout still handles
        // the scroll, and nothing is forwarded while no RubberBandLayout is attached.
        if (overscrollEnabled && i13 != 0) {
            RubberBandLayout rubberBandLayout = this.rubberBandLayout;
            if (rubberBandLayout != null) {
                rubberBandLayout.setOverscroll(i13);
            }
        }
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int i10, int type) {
        if (type == 0) {
            overscrollEnabled = true;
        }
        return super.onStartNestedScroll(child, target, i10, type);
    }

    public final RubberBandLayout getRubberBandLayout() {
        return rubberBandLayout;
    }

    @Override
    public void onStopNestedScroll(View target, int type) {
        if (type == 1) {
            overscrollEnabled = false;
        }
        super.onStopNestedScroll(target, type);
        RubberBandLayout rubberBandLayout = this.rubberBandLayout;
        if (rubberBandLayout != null) {
            rubberBandLayout.springBack(0.0f);
        }
    }

    public final void setRubberBandLayout(RubberBandLayout rubberBandLayout) {
        this.rubberBandLayout = rubberBandLayout;
    }
}
