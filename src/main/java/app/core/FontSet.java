package app.core;

import android.graphics.Typeface;

/**
 * Six typefaces for one font choice. Only the first four are reachable through pick.
 */
public final class FontSet {
    public final Typeface regular;
    public final Typeface bold;
    public final Typeface accent;
    public final Typeface accentBold;
    public final Typeface secondary;
    public final Typeface accentLight;

    public FontSet(Typeface regular, Typeface bold, Typeface accent,
            Typeface accentBold, Typeface secondary, Typeface accentLight) {
        this.regular = regular;
        this.bold = bold;
        this.accent = accent;
        this.accentBold = accentBold;
        this.secondary = secondary;
        this.accentLight = accentLight;
    }

    // Bit 0x20 of defaults makes accentLight fall back to accent
    public FontSet(Typeface regular, Typeface bold, Typeface accent,
            Typeface accentBold, Typeface secondary, Typeface accentLight, int defaults) {
        // The bit decides between accent and the accentLight argument.
        this(regular, bold, accent, accentBold, secondary, (defaults & 0x20) != 0 ? accent : accentLight);
    }

    /**
     * The accent flag selects accent or accentBold, otherwise regular or bold.
     */
    public final Typeface pick(boolean useAccent, boolean useBold) {
        return useAccent ? useBold ? accentBold : accent : useBold ? bold : regular;
    }

    /** pick under the name the buttons use. */
    public final Typeface getTypeface(boolean useAccent, boolean useBold) {
        return pick(useAccent, useBold);
    }
}
