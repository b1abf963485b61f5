package dralalio.launcher.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.EdgeEffect;

/**
 * An edge effect that moves the rubber band layout instead of drawing a glow.
 */
public final class OverscrollEdgeEffect extends EdgeEffect {
    public final RubberBandLayout layout;
    /**
     * The sign, +1 or -1, applied to absorbed fling velocity.
     */
    public final float distance;

    public OverscrollEdgeEffect(final RubberBandLayout layout, final Context context, final float distance) {
        super(context);

        this.layout = layout;
        this.distance = distance;
    }

    // pulls are ignored; only absorbed flings move the layout
    @Override
    public void onPull(final float deltaDistance, final float displacement) { }

    @Override
    public void onAbsorb(final int velocity) {
        // The velocity is signed per edge and starts the spring from the current overscroll.
        layout.springBack(velocity * distance);
    }

    // the layout is translated instead of drawing a glow
    @Override
    public boolean draw(Canvas canvas) {
        return false;
    }
}
