/*
 * Supplies the value behind BaseFabHost's listManagerLazy: the Koin instance registered for the
 * ScreenController class, looked up when getListManager first reads the lazy.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.qualifier.Qualifier;

public final class ListManagerLazy extends Lambda implements Function0 {

    /**
     * The component whose scope or Koin instance the lookup goes through.
     */
    public final KoinComponent $this_inject;

    public ListManagerLazy(KoinComponent $receiver, Qualifier qualifier,
            Function0 parameters) {
        super(0);
        this.$this_inject = $receiver;
    }

    @Override
    public final Object invoke() {
        KoinComponent component = this.$this_inject;
        // Uses the component's own scope when it implements KoinScopeComponent, otherwise the
        // scope from getKoin().
        return (component instanceof KoinScopeComponent
                ? ((KoinScopeComponent) component).getScope()
                : component.getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(ScreenController.class), null, null);
    }
}
