package app.core;

/**
 * Makes a display name of a font file's base name: strips the blanks around it.
 */
public final class ExtensionStripper {
    public static final ExtensionStripper INSTANCE = new ExtensionStripper();

    private ExtensionStripper() {
    }

    /** The name without leading blanks and, when both is set, without trailing ones too. */
    public CharSequence strip(CharSequence name, boolean both) {
        int start = 0;
        int end = name.length();
        while (start < end && Character.isWhitespace(name.charAt(start))) {
            start++;
        }
        while (both && end > start && Character.isWhitespace(name.charAt(end - 1))) {
            end--;
        }
        return name.subSequence(start, end);
    }

    /** A length of time in milliseconds as hours and minutes in the user's language ("12 hr, 5 min"). */
    public String formatDuration(android.content.Context context, long millis) {
        long minutes = millis / 60_000L;
        return android.icu.text.MeasureFormat.getInstance(context.getResources().getConfiguration().getLocales().get(0),
                android.icu.text.MeasureFormat.FormatWidth.SHORT).formatMeasures(
                new android.icu.util.Measure(minutes / 60, android.icu.util.MeasureUnit.HOUR),
                new android.icu.util.Measure(minutes % 60, android.icu.util.MeasureUnit.MINUTE));
    }
}
