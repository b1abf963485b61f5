/*
 * Adds percent to value, multiplies by scale and rounds to the nearest int; for example, (2.3 +
 * 0.2) * 2 gives 5.
 */
package app.core;

public final class RoundScale {
    public static int scaleAndRound(float value, float percent, float scale) {
        return Math.round((value + percent) * scale);
    }
}
