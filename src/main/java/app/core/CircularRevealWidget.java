/*
 * Declares what a view exposes for a circular reveal: a cache it can build and destroy, an overlay
 * drawable, and the scrim color and RevealInfo that the property classes read and write while
 * animating.
 */
package app.core;

import android.graphics.drawable.Drawable;

/** A helper for widgets that support reveal animations. */
public interface CircularRevealWidget {

    void buildCircularRevealCache();

    void destroyCircularRevealCache();

    void setCircularRevealOverlayDrawable(Drawable drawable);

    int getCircularRevealScrimColor();

    void setCircularRevealScrimColor(int color);

    RevealInfo getRevealInfo();

    void setRevealInfo(RevealInfo revealInfo);
}
