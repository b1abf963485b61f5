/*
 * Holds a range of a character sequence between startIndex and endIndex, plus a nullable id; every
 * field is final and set once in the constructor.
 */
package app.core;

import android.os.Bundle;

import androidx.core.os.LocaleListCompat;

public final class TextRange {
    public final CharSequence text;
    public final int startIndex;
    public final int endIndex;
    public final Long id;

    public TextRange(CharSequence text, int startIndex, int endIndex, LocaleListCompat actionSpec, Long id, Bundle extras) {
        this.text = text;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.id = id;
    }
}
