package app.core;

/** Turns a text into the key the list files it under (LocaleTransliterator). */
public interface ScriptConverter {
    String transliterate(String text);
}
