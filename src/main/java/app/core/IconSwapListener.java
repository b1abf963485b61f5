/*
 * An animator update callback that mirrors an image view and swaps in an alternate drawable, then
 * swaps back, during one animation run. A shared counter makes sure each swap happens only once.
 */
package app.core;

import android.animation.ValueAnimator;
import android.widget.ImageView;
import kotlin.jvm.internal.Ref;

public final class IconSwapListener implements ValueAnimator.AnimatorUpdateListener {
    public final SpinningIconItem drawables;
    public final Ref.IntRef swapState;
    public final ImageView imageView;

    public IconSwapListener(SpinningIconItem drawables, Ref.IntRef swapState, ImageView imageView) {
        this.drawables = drawables;
        this.swapState = swapState;
        this.imageView = imageView;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator it) {
        SpinningIconItem item = this.drawables;
        Ref.IntRef swapState = this.swapState;
        ImageView imageView = this.imageView;
        float progress = it.getAnimatedFraction();
        // Nothing happens when no alternate drawable is set.
        if (item.drawable != null) {
            // Mirror and swap to the alternate drawable a quarter of the way in, swap back at three quarters
            if (swapState.element == 0 && progress >= 0.25f) {
                imageView.setScaleX(-1.0f);
                imageView.setImageDrawable(item.drawable);
                swapState.element++;
            }
            // The counter goes 0, 1, 2. Both checks can fire in one update: if the first fraction
            // seen is 0.8, the first block raises the counter to 1 and this block then restores
            // the default at once.
            if (swapState.element == 1 && progress >= 0.75f) {
                imageView.setScaleX(1.0f);
                // Restores the default drawable at normal scale, and the counter stops at 2.
                imageView.setImageDrawable(item.defaultDrawable);
                swapState.element++;
            }
        }
    }
}
