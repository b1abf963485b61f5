/*
 * A StringCombiner that ignores both arguments and always returns null. INSTANCE is a shared
 * instance with no state.
 */
package app.core;

public final class NullStringCombiner implements StringCombiner {

    public static final StringCombiner INSTANCE = new NullStringCombiner();

    @Override
    public final String combine(String first, String second) {
        return null;
    }
}
