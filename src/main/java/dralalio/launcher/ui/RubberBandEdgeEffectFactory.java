/*
 * Supplies RecyclerView edge effects that pass top and bottom flings to a shared RubberBandLayout
 * instead of drawing a glow.
 */
package dralalio.launcher.ui;

import android.widget.EdgeEffect;

import androidx.recyclerview.widget.RecyclerView;

public final class RubberBandEdgeEffectFactory extends RecyclerView.EdgeEffectFactory {
    public final RubberBandLayout layout;

    public RubberBandEdgeEffectFactory(final RubberBandLayout layout) {
        this.layout = layout;
    }

    @Override
    public EdgeEffect createEdgeEffect(RecyclerView view, int direction) {
        // The sign of distance flips the absorbed velocity, so top and bottom flings push the
        // layout in opposite directions; left and right keep the default effect.
        return switch (direction) {
            case RecyclerView.EdgeEffectFactory.DIRECTION_TOP -> new OverscrollEdgeEffect(layout, layout.getContext(), 1);
            case RecyclerView.EdgeEffectFactory.DIRECTION_BOTTOM -> new OverscrollEdgeEffect(layout, layout.getContext(), -1);
            default -> super.createEdgeEffect(view, direction);
        };
    }
}
