package app.core;

import android.view.View;

/**
 * Asks for window insets once the view it is added to gets attached (insets reach only attached
 * views), then removes itself.
 */
public final class DetachListener implements View.OnAttachStateChangeListener {
    @Override
    public void onViewAttachedToWindow(View view) {
        view.removeOnAttachStateChangeListener(this);
        view.requestApplyInsets();
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
    }
}
