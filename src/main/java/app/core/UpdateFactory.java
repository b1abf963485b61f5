/*
 * A Koin factory lambda: it casts the receiver to the resolving Scope and builds a LauncherUpdater
 * around that scope's AppComponent.
 */
package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

/**
 * Koin definition: the LauncherUpdater of the app component (update and set-default prompts).
 */
public final class UpdateFactory extends Lambda implements Function2 {
    public static final UpdateFactory INSTANCE = new UpdateFactory();

    public UpdateFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        // A null qualifier and null parameters ask for AppComponent's default, unnamed binding.
        return new LauncherUpdater((AppComponent) scope.get(Reflection.getOrCreateKotlinClass(AppComponent.class), null, null));
    }
}
