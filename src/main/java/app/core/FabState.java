/*
 * Immutable value that pairs a FAB drawable with a flag for whether it blends into the background,
 * and compares and prints both fields.
 */
package app.core;

import android.graphics.drawable.Drawable;
import kotlin.jvm.internal.Intrinsics;

public final class FabState {

    public final Drawable image;
    public final boolean blendInWithBackground;

    public FabState(Drawable image, boolean blendInWithBackground) {
        this.image = image;
        this.blendInWithBackground = blendInWithBackground;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FabState)) return false;

        FabState that = (FabState) other;
        // Intrinsics.areEqual compares the drawables with equals and treats two nulls as equal.
        if (!Intrinsics.areEqual(this.image, that.image)) return false;
        if (this.blendInWithBackground != that.blendInWithBackground) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Example: an image hash of 10 gives 31*10+1 = 311 with blending on and 310 with it off.
        return 31 * this.image.hashCode() + (this.blendInWithBackground ? 1 : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("FabState(image=")
                .append(this.image)
                .append(", blendInWithBackground=").append(this.blendInWithBackground)
                .append(')')
                .toString();
    }
}
