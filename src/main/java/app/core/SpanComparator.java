package app.core;

import java.util.Comparator;

/** Orders links as they read: by start, and of two links starting together the longer first. */
public final class SpanComparator implements Comparator<TextLink> {
    @Override
    public int compare(TextLink a, TextLink b) {
        if (a.start != b.start) {
            return Integer.compare(a.start, b.start);
        }
        return Integer.compare(b.end, a.end);
    }
}
