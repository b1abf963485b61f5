package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

/**
 * Koin definition of the single FavoritesPaddingSettings; it resolves its own dependencies from Koin.
 */
public final class FavoritesFactory extends Lambda implements Function2 {
    public static final FavoritesFactory INSTANCE = new FavoritesFactory();

    public FavoritesFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        return new FavoritesPaddingSettings();
    }
}
