/*
 * Animation listener for an AnimatedViewHolder. At start it shows the holder's enabled view and
 * requests insets on its parent; at end it restores full opacity and detaches itself from the
 * visible animator.
 */
package app.core;

import android.view.View;

import java.util.WeakHashMap;

public class VisibilityListener extends AnimationListenerBase {
    public final AnimatedViewHolder holder;
    public VisibilityListener(AnimatedViewHolder holder) {
        this.holder = holder;
    }
    @Override
    public void onAnimationStart(View v) {
        // 0 is View.VISIBLE, so the view is shown before the animation runs.
        this.holder.enabled.setVisibility(0);
        if (this.holder.enabled.getParent() instanceof View) {
            View view = (View) this.holder.enabled.getParent();
            WeakHashMap<View, PropertyAnimator> weakHashMap = ViewHelper.viewAnimators;
            ViewHelper.Impl.requestInsets(view);
        }
    }
    @Override
    public void onAnimationEnd(View v) {
        this.holder.enabled.setAlpha(1.0f);
        this.holder.visible.setListener(null);
        // The listener is cleared first because the field is needed to reach the animator.
        this.holder.visible = null;
    }
}
