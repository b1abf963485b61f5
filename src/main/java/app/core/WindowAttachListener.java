package app.core;

import android.view.View;

/**
 * Listener to know when a view is attached to or detached from the window.
 */
public interface WindowAttachListener {
    /**
     * This view has been attached to the screen.
     *
     * @param v attached view
     */
    void onViewAttachedToWindow(View v);

    /**
     * This view has been detached from the screen.
     *
     * @param v detached view
     */
    void onViewDetachedFromWindow(View v);
}
