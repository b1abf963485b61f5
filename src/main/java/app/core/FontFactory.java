package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

/**
 * Koin definition of the single FontLoader (downloadable fonts and their typeface cache).
 */
public final class FontFactory extends Lambda implements Function2 {
    public static final FontFactory INSTANCE = new FontFactory();

    public FontFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        return new FontLoader();
    }
}
