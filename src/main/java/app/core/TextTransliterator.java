package app.core;

/** One ICU transliteration (LocaleTransliterator builds it from the locale's rules). */
public interface TextTransliterator {
    Companion Companion = new Companion();

    String transliterate(String text);

    final class Companion {
    }
}
