package app.core;

import android.app.WallpaperColors;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Size;

import androidx.core.graphics.ColorUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Colours read from a wallpaper image where the system does not report them (before Android 8.1):
 * up to three main colours, most common first, and the same dark-text / dark-theme hints the
 * system gives. Pixels are grouped by colour at 4 bits per channel; mostly transparent pixels are
 * skipped. An image with a mean luminance above 0.75 supports dark text, one below 0.25 a dark
 * theme.
 */
public final class PaletteColors {
    /** Images are read at no more than this many pixels. */
    static final int MAX_AREA = 112 * 112;

    public final int[] colors;
    public final int colorHints;

    PaletteColors(int[] colors, int colorHints) {
        this.colors = colors;
        this.colorHints = colorHints;
    }

    /** The size an image of width x height is read at: scaled down to MAX_AREA, never up. */
    public static Size sizeFor(int width, int height) {
        int area = width * height;
        if (area <= MAX_AREA) {
            return new Size(width, height);
        }
        double scale = Math.sqrt((double) MAX_AREA / area);
        return new Size(Math.max(1, (int) (width * scale)), Math.max(1, (int) (height * scale)));
    }

    /** Throws IllegalArgumentException when the image has no opaque pixel to read. */
    public static PaletteColors fromBitmap(Bitmap bitmap) {
        Size size = sizeFor(bitmap.getWidth(), bitmap.getHeight());
        Bitmap scaled = size.getWidth() == bitmap.getWidth() && size.getHeight() == bitmap.getHeight()
                ? bitmap : Bitmap.createScaledBitmap(bitmap, size.getWidth(), size.getHeight(), true);
        int[] pixels = new int[scaled.getWidth() * scaled.getHeight()];
        scaled.getPixels(pixels, 0, scaled.getWidth(), 0, 0, scaled.getWidth(), scaled.getHeight());
        if (scaled != bitmap) {
            scaled.recycle();
        }

        int[] count = new int[4096];
        long[][] sums = new long[4096][3];
        double luminance = 0;
        int counted = 0;
        for (int pixel : pixels) {
            if (Color.alpha(pixel) < 128) {
                continue;
            }
            int r = Color.red(pixel), g = Color.green(pixel), b = Color.blue(pixel);
            int bucket = (r >> 4) << 8 | (g >> 4) << 4 | (b >> 4);
            count[bucket]++;
            sums[bucket][0] += r;
            sums[bucket][1] += g;
            sums[bucket][2] += b;
            luminance += ColorUtils.calculateLuminance(pixel | 0xFF000000);
            counted++;
        }
        if (counted == 0) {
            throw new IllegalArgumentException("no opaque pixels");
        }

        List<Integer> buckets = new ArrayList<>();
        for (int i = 0; i < count.length; i++) {
            if (count[i] > 0) {
                buckets.add(i);
            }
        }
        Collections.sort(buckets, (a, b) -> Integer.compare(count[b], count[a]));
        int[] colors = new int[Math.min(3, buckets.size())];
        for (int i = 0; i < colors.length; i++) {
            int bucket = buckets.get(i);
            int n = count[bucket];
            colors[i] = Color.rgb((int) (sums[bucket][0] / n), (int) (sums[bucket][1] / n), (int) (sums[bucket][2] / n));
        }

        double mean = luminance / counted;
        int hints = 0;
        if (mean > 0.75) {
            hints |= WallpaperColors.HINT_SUPPORTS_DARK_TEXT;
        }
        if (mean < 0.25) {
            hints |= WallpaperColors.HINT_SUPPORTS_DARK_THEME;
        }
        return new PaletteColors(colors, hints);
    }
}
