package app.core;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * The quick-purchase step of a home promotion tile: opens the purchase screen from the tile's
 * view, when the view is still on screen.
 */
public final class PromoTask implements Runnable {
    public final HomePromotion promotion;
    public final WeakReference<View> viewRef;
    public final int position;

    public PromoTask(HomePromotion promotion, WeakReference<View> viewRef, int position) {
        this.promotion = promotion;
        this.viewRef = viewRef;
        this.position = position;
    }

    @Override
    public void run() {
        View view = viewRef.get();
        if (view != null && view.isAttachedToWindow()) {
            promotion.showUpgrade(view, position);
        }
    }
}
