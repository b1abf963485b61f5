package app.core;

/** Writes a set of bit flags into a debug string as the set bits, e.g. flags 19 as "1|2|16". */
public final class FlagsFormatter {
    private FlagsFormatter() {
    }

    /** Appends the set bits of flags joined by '|' (or "0" when none is set), then end. */
    public static String appendFlags(StringBuilder sb, int flags, char end) {
        if (flags == 0) {
            sb.append('0');
        }
        boolean first = true;
        for (int bit = 0; bit < 32; bit++) {
            int value = 1 << bit;
            if ((flags & value) != 0) {
                if (!first) {
                    sb.append('|');
                }
                sb.append(Integer.toUnsignedString(value));
                first = false;
            }
        }
        return sb.append(end).toString();
    }
}
