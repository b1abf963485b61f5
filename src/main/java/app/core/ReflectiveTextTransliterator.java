/*
 * Lets callers use a transliterator found by reflection through the TextTransliterator interface:
 * each call invokes the stored method on the held object and casts the result to String.
 */
package app.core;

import java.lang.reflect.Method;

/** A TextTransliterator on an ICU Transliterator reached by reflection: [method] is its transliterate(String). */
public final class ReflectiveTextTransliterator implements TextTransliterator {
    public final Object transliterator;
    public final Method method;

    public ReflectiveTextTransliterator(Object transliterator, Method method) {
        this.transliterator = transliterator;
        this.method = method;
    }

    @Override
    public String transliterate(String text) {
        try {
            return (String) method.invoke(transliterator, text);
        } catch (ReflectiveOperationException e) {
            // A reflective failure is logged and turns into a null result, so callers get null
            // instead of an exception.
            ErrorReporter.logError(e, null);
            return null;
        }
    }
}
