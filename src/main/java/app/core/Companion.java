/*
 * Converts between linear and sRGB-encoded values: encode applies the sRGB transfer curve and
 * decode inverts it, using a linear segment for small inputs.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Companion {
    public Companion(DefaultConstructorMarker marker) {
    }

    public static final double encode(Companion companion, double d) {
        if (d >= 0.0031308d) {
            return (Math.pow(d, 0.4166666666666667d) * 1.055d) - 0.055d;
        }
        return d * 12.92d;
    }

    public final double decode(double d) {
        if (d >= 0.04045d) {
            return Math.pow((0.055d + d) / 1.055d, 2.4d);
        }
        return d / 12.92d;
    }
}
