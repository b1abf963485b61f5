/*
 * Stores a mode and the anchor view's overlay, then removes drawables from that overlay. Both
 * branches in the constructor and in removeDrawable do the same work, so mode does not change the
 * outcome.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewOverlay;

/**
 * A wrapper around {@link ViewOverlay} that implements {@link DrawableOverlay}
 * interface
 */
public class ViewOverlayWrapper implements DrawableOverlay {

    public final ViewOverlay overlay;
    public final int mode;

    public ViewOverlayWrapper(View anchorView, int mode) {
        this.mode = mode;
        if (mode != 1) {
            overlay = anchorView.getOverlay();
        } else {
            overlay = anchorView.getOverlay();
        }
    }

    public void removeDrawable(Drawable drawable) {
        switch (mode) {
            // Any mode other than 0 or 1 falls through to case 0.
            default:
            case 0:
                overlay.remove(drawable);
                break;
            case 1:
                overlay.remove(drawable);
                break;
        }
    }
}
