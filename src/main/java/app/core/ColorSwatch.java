package app.core;

import android.app.WallpaperColors;
import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

/**
 * Colours derived from one main colour (the wallpaper's or a media artwork's): the main colour
 * itself as background, a second shade of it, and an icon colour readable on the background
 * (dark on a background that supports dark text, white otherwise). tint and color are the icon
 * and background colours under the names the FAB tinting reads.
 */
public final class ColorSwatch {
    public final int primary;
    public final int secondary;
    public final int backgroundColor;
    public final int iconColor;
    public final int color;
    public final int tint;

    public ColorSwatch(int primary, int secondary, int iconColor) {
        this.primary = primary;
        this.secondary = secondary;
        this.backgroundColor = primary;
        this.iconColor = iconColor;
        this.color = primary;
        this.tint = iconColor;
    }

    /**
     * The swatch of primaryColor; colorHints are WallpaperColors hints (0 when unknown, then the
     * colour's own luminance decides the icon colour). Null for a colour that is not opaque.
     */
    public static ColorSwatch create(Context context, int primaryColor, int colorHints) {
        if (Color.alpha(primaryColor) != 255) {
            return null;
        }
        boolean darkText = colorHints != 0
                ? (colorHints & WallpaperColors.HINT_SUPPORTS_DARK_TEXT) != 0
                : ColorUtils.calculateLuminance(primaryColor) > 0.5;
        // The second shade moves towards the icon colour, so it stays apart from the background.
        int secondary = ColorUtils.blendARGB(primaryColor, darkText ? Color.BLACK : Color.WHITE, 0.3f);
        int iconColor = darkText ? 0xFF202020 : Color.WHITE;
        return new ColorSwatch(primaryColor, secondary, iconColor);
    }
}
