/*
 * Holds one span of text from start to end with its entity scores wrapped in EntityScores. The
 * constructor rejects an empty score map, or a start after end, with IllegalArgumentException
 * before storing anything.
 */
package app.core;

import androidx.core.util.Preconditions;

import java.util.Locale;
import java.util.Map;

public final class TextLink {
    public final int end;
    public final EntityScores entityScores;
    public final int start;

    public TextLink(int start, int end, Map<String, Float> entityScores) {
        Preconditions.checkArgument(!entityScores.isEmpty());
        // Equal bounds pass, so an empty span such as 4 to 4 is accepted.
        Preconditions.checkArgument(start <= end);
        this.start = start;
        this.end = end;
        this.entityScores = new EntityScores(entityScores);
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "TextLink{start=%s, end=%s, entityScores=%s}", new Object[]{Integer.valueOf(this.start), Integer.valueOf(this.end), this.entityScores});
    }
}
