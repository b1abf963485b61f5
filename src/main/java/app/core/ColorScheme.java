package app.core;

import androidx.core.graphics.ColorUtils;

/**
 * The colour drawn on top of a base colour (a letter on a letter icon): white, or a dark grey when
 * white does not stand out enough. With preferLight, white is kept down to a contrast ratio of 2.
 */
public final class ColorScheme {
    public final int color;
    public final boolean preferLight;
    /** The colour for marks on the base colour; set by resolve(). */
    public int background;

    public ColorScheme(int color, boolean preferLight) {
        this.color = color;
        this.preferLight = preferLight;
    }

    public void resolve() {
        int base = ColorUtils.setAlphaComponent(color, 255);
        double white = ColorUtils.calculateContrast(0xFFFFFFFF, base);
        double minWhite = preferLight ? 2.0 : 3.0;
        background = white >= minWhite ? 0xFFFFFFFF : 0xDE000000;
    }
}
