package app.core;

import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

/**
 * Makes an app's accent colour readable on a background: the colour is darkened (or lightened)
 * in steps until its contrast against the background reaches the minimum ratio.
 */
public final class AccentColorHelper {
    private AccentColorHelper() {
    }

    /**
     * @param color the colour asked for; 0 (no colour) gives the plain text colour for the background
     * @param background the background colour, opaque
     * @param darken true moves towards black, false towards white
     * @param minContrast the contrast ratio to reach, e.g. 3.0
     */
    public static int resolve(int color, int background, boolean darken, double minContrast) {
        int bg = background | 0xFF000000;
        if (color == 0) {
            return ColorUtils.calculateLuminance(bg) > 0.5 ? Color.BLACK : Color.WHITE;
        }
        int opaque = color | 0xFF000000;
        if (ColorUtils.calculateContrast(opaque, bg) >= minContrast) {
            return opaque;
        }
        float[] hsl = new float[3];
        ColorUtils.colorToHSL(opaque, hsl);
        int candidate = opaque;
        for (int step = 0; step < 20 && ColorUtils.calculateContrast(candidate, bg) < minContrast; step++) {
            hsl[2] = darken ? Math.max(0f, hsl[2] - 0.05f) : Math.min(1f, hsl[2] + 0.05f);
            candidate = ColorUtils.HSLToColor(hsl);
        }
        return candidate;
    }
}
