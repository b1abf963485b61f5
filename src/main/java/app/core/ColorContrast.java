package app.core;

import androidx.core.graphics.ColorUtils;

/** Adjusts colours until they stand out enough against a background (WCAG contrast ratio). */
public final class ColorContrast {
    public static final ColorContrast INSTANCE = new ColorContrast();

    private ColorContrast() {
    }

    /**
     * Returns color, moved step by step towards black (on light backgrounds) or white (on dark ones)
     * until its contrast ratio against background reaches minRatio. With opaque set, the colour is
     * compared and returned fully opaque; otherwise its alpha is kept.
     */
    public int ensureContrast(int color, int background, boolean opaque, double minRatio) {
        int base = opaque ? ColorUtils.setAlphaComponent(color, 255) : color;
        int bg = ColorUtils.setAlphaComponent(background, 255);
        int target = ColorUtils.calculateLuminance(bg) > 0.5 ? 0xFF000000 : 0xFFFFFFFF;
        int result = base;
        for (int step = 1; step <= 20
                && ColorUtils.calculateContrast(ColorUtils.setAlphaComponent(result, 255), bg) < minRatio; step++) {
            result = ColorUtils.blendARGB(base, target, step / 20f);
            if (!opaque) {
                result = ColorUtils.setAlphaComponent(result, android.graphics.Color.alpha(color));
            }
        }
        return result;
    }
}
