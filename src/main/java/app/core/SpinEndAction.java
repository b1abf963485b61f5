package app.core;

import android.widget.ImageView;

import kotlin.jvm.internal.Ref;

/**
 * The end of a SpinningIconItem's spin: an icon left on the mirrored alternate drawable (the
 * spin ended between the two swaps) gets its default drawable back, unmirrored.
 */
public final class SpinEndAction implements Runnable {
    public final SpinningIconItem item;
    public final Ref.IntRef swapState;
    public final ImageView imageView;

    public SpinEndAction(SpinningIconItem item, Ref.IntRef swapState, ImageView imageView) {
        this.item = item;
        this.swapState = swapState;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        if (swapState.element == 1) {
            imageView.setScaleX(1.0f);
            imageView.setImageDrawable(item.defaultDrawable);
            swapState.element++;
        }
        item.animator = null;
    }
}
