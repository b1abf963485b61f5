package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.scope.Scope;

/**
 * Koin definition: the one IconCache, which remembers the items whose icons are loaded so a theme or icon-pack change can drop them.
 */
public final class LoaderFactory extends Lambda implements Function2 {
    public static final LoaderFactory INSTANCE = new LoaderFactory();

    public LoaderFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        return new IconCache();
    }
}
