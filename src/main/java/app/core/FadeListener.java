/*
 * Animator listener for a fade on a single view. At start it puts a view that has overlapping
 * rendering and no layer onto a hardware layer. At end it resets the transition alpha to 1 and
 * removes the layer only if it added one.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class FadeListener extends AnimatorListenerAdapter
{
    public final View view;
    /**
     * Records whether onAnimationStart changed the layer type, so that onAnimationEnd leaves any
     * layer the view already had alone.
     */
    public boolean layerTypeChanged = false;

    public FadeListener(final View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        ViewUtilsCompat.IMPL.setTransitionAlpha(view, 1);
        if (layerTypeChanged) {
            view.setLayerType(View.LAYER_TYPE_NONE, null);
        }
    }

    @Override
    public void onAnimationStart(final Animator animation) {
        if (ViewCompat.RenderingHelper.hasOverlappingRendering(view)) {
            if (view.getLayerType() == View.LAYER_TYPE_NONE) {
                layerTypeChanged = true;
                view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
        }
    }
}
