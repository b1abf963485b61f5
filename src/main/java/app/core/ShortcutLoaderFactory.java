package app.core;

import android.content.Context;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

/**
 * Koin definition: the one ShortcutLoader, which reads the launcher activities and the apps'
 * shortcuts from LauncherApps.
 */
public final class ShortcutLoaderFactory extends Lambda implements Function2 {
    public static final ShortcutLoaderFactory INSTANCE = new ShortcutLoaderFactory();

    public ShortcutLoaderFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        return new ShortcutLoader((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
    }
}
