/*
 * Holds one shared Companion instance that exposes the sRGB conversions.
 */
package app.core;

public final class SrgbCurve {
    public static final Companion Companion = new Companion(null);
}
