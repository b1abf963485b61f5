package app.core;

import android.content.Context;
import android.util.TypedValue;

/**
 * Resource and theme look-ups for the home screen, in the form its callers use.
 */
public final class AndroidExt {
    private AndroidExt() {
    }

    /**
     * Resolves a boolean theme attribute. The mask marks arguments left at their defaults: bit 2
     * a fresh TypedValue, bit 4 resolveRefs true.
     */
    public static boolean resolveBooleanAttr(Context context, int attr, TypedValue outValue, boolean resolveRefs, int mask) {
        if ((mask & 2) != 0) {
            outValue = new TypedValue();
        }
        if ((mask & 4) != 0) {
            resolveRefs = true;
        }
        return ContextUtilsKt.resolveBoolean(context, attr, outValue, resolveRefs);
    }

    public static float getDimension(Context context, int id) {
        return context.getResources().getDimension(id);
    }

    /** The dimension unrounded, in pixels. */
    public static float getDimensionRaw(Context context, int id) {
        return context.getResources().getDimension(id);
    }

    public static int getDimensionPixelSize(Context context, int id) {
        return context.getResources().getDimensionPixelSize(id);
    }

    public static int getDimensionPixelOffset(Context context, int id) {
        return context.getResources().getDimensionPixelOffset(id);
    }
}
