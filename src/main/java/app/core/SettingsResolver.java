/*
 * Resolves the ScreenController from Koin, using the owner's scope when the owner is a
 * KoinScopeComponent and the root scope otherwise. It backs settingsLazy in
 * KustomVariableBroadcaster, whose screen broadcast reads getCurrentScreen from it.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

public final class SettingsResolver extends Lambda implements Function0 {
    public final KoinComponent owner;

    public SettingsResolver(KoinComponent koinComponent, Qualifier componentKey, Function0 function0) {
        super(0);
        this.owner = koinComponent;
    }

    @Override
    public final Object invoke() {
        Scope scope;
        KoinComponent koinComponent = this.owner;
        if (koinComponent instanceof KoinScopeComponent) {
            scope = ((KoinScopeComponent) koinComponent).getScope();
        } else {
            scope = koinComponent.getKoin().getScopeRegistry().getRootScope();
        }

        // The lookup uses no qualifier and no parameters. Koin throws when no ScreenController is
        // available in the chosen scope.
        return scope.get(Reflection.getOrCreateKotlinClass(ScreenController.class), null, null);
    }
}
