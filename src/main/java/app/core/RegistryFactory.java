/*
 * A Koin definition lambda that resolves TouchRegions and DialogManager from the scope and builds
 * a Registry with them. The Registry constructor subscribes a new observer to that DialogManager,
 * so each Registry built here has its own subscription.
 */
package app.core;

import dralalio.launcher.dialog.DialogManager;
import dralalio.launcher.ui.TouchRegions;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

/**
 * Koin definition: the Registry that clears the gesture regions while a dialog sheet is shown.
 */
public final class RegistryFactory extends Lambda implements Function2 {
    public static final RegistryFactory INSTANCE = new RegistryFactory();

    public RegistryFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        // Both dependencies are looked up without a qualifier or parameters, and the lambda's
        // second argument is unused.
        return new Registry((TouchRegions) scope.get(Reflection.getOrCreateKotlinClass(TouchRegions.class), null, null), (DialogManager) scope.get(Reflection.getOrCreateKotlinClass(DialogManager.class), null, null));
    }
}
