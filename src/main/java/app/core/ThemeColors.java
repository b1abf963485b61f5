package app.core;

import androidx.core.graphics.ColorUtils;

/**
 * The home screen's colours drawn from the wallpaper theme: the background tint, an accent for
 * the scrollbar handle and the search field, a secondary colour for hints and the handle's
 * letter, and the text colour. swatch is the palette they come from (the FAB is tinted from it).
 */
public final class ThemeColors {
    public final ColorSwatch swatch;
    public final int backgroundColor;
    public final int accentColor;
    public final int secondaryColor;
    public final int textColor;

    public ThemeColors(ColorSwatch swatch) {
        this.swatch = swatch;
        this.backgroundColor = swatch.backgroundColor;
        this.accentColor = swatch.secondary;
        // Hints and secondary text: the text colour at 70 % opacity.
        this.secondaryColor = ColorUtils.setAlphaComponent(swatch.iconColor, 0xB3);
        this.textColor = swatch.iconColor;
    }

    public static ThemeColors of(WallpaperPaletteLoader.WallpaperTheme theme) {
        return new ThemeColors(theme.getPalette());
    }
}
