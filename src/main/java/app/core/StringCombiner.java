package app.core;

/** Joins two strings into one; NullStringCombiner joins none. */
public interface StringCombiner {
    String combine(String first, String second);
}
