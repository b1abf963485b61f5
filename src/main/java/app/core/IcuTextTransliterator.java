/*
 * Adapts an android.icu Transliterator to the TextTransliterator interface: each text goes to the
 * wrapped transliterator, and its output is returned as it is.
 */
package app.core;

import android.icu.text.Transliterator;

/** A TextTransliterator on android.icu's Transliterator, called directly. */
public final class IcuTextTransliterator implements TextTransliterator {
    public final Transliterator transliterator;

    public IcuTextTransliterator(Transliterator transliterator) {
        this.transliterator = transliterator;
    }

    @Override
    public String transliterate(String text) {
        // The result is a new string, since Java strings are immutable and the input text stays
        // unchanged.
        return transliterator.transliterate(text);
    }
}
