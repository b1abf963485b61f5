/*
 * Keeps an overlay view in step with a transition's lifecycle. On end it clears targetView's
 * save_overlay_view tag, removes overlayView from sceneRoot's overlay and unregisters itself. On
 * pause it removes the overlay view, and on resume it adds the view back, or cancels the owning
 * transition if the view already has a parent.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

import dralalio.launcher.R;

import java.util.ArrayList;

public class OverlayTransition extends NoOpListener {

    public final VisibilityTransition transition;
    public final ViewGroup sceneRoot;
    public final View overlayView;
    public final View targetView;

    public OverlayTransition(
            VisibilityTransition transition,
            ViewGroup sceneRoot,
            View overlayView,
            View targetView
    ) {
        super();
        this.transition = transition;
        this.sceneRoot = sceneRoot;
        this.overlayView = overlayView;
        this.targetView = targetView;
    }

    @Override
    public void onTransitionEnd(ViewTransition transition) {
        targetView.setTag(R.id.save_overlay_view, null);
        sceneRoot.getOverlay().remove(overlayView);
        // The parameter shadows the field, so this removes the listener from the transition that
        // ended, not from the transition field.
        transition.removeListener(this);
    }

    @Override
    public void onTransitionPause(ViewTransition transition) {
        sceneRoot.getOverlay().remove(overlayView);
    }

    @Override
    public void onTransitionResume(ViewTransition transition) {
        if (overlayView.getParent() == null) {
            sceneRoot.getOverlay().add(overlayView);
        } else {
            // Cancels the owning transition: stops its running animators and notifies its listeners
            ViewTransition owner = this.transition;
            // Counts down from the last animator to index 0.
            int size = owner.currentAnimators.size();
            while (--size >= 0) {
                owner.currentAnimators.get(size).cancel();
            }
            ArrayList<ViewTransition$Listener> listeners = owner.listeners;
            if (listeners != null && listeners.size() > 0) {
                // Walks a copy, so a listener that removes itself in onTransitionCancel does not
                // change the list being iterated.
                ArrayList tmpListeners = (ArrayList) owner.listeners.clone();
                int numListeners = tmpListeners.size();
                for (int i = 0; i < numListeners; ++i) {
                    ((ViewTransition$Listener) tmpListeners.get(i)).onTransitionCancel(owner);
                }
            }

        }
    }

}
