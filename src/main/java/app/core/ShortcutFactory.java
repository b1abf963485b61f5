package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Koin definition of ShortcutSource: a new ShortcutSource; the scope and the parameters are not read.
 */
public final class ShortcutFactory extends Lambda implements Function2 {
    public static final ShortcutFactory INSTANCE = new ShortcutFactory();

    public ShortcutFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        return new ShortcutSource();
    }
}
