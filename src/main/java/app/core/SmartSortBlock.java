package app.core;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Sorts the app lists again after the smart-sort switch changed: the model's sorted list is
 * dropped, so it is built with the order the switch now names, and each list host that is
 * attached builds its rows again. It runs on the registry's scope, after the switch has stored
 * its value.
 */
public final class SmartSortBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ListenerRegistry registry;

    public SmartSortBlock(ListenerRegistry registry, Continuation<? super SmartSortBlock> continuation) {
        super(2, (Continuation) continuation);
        this.registry = registry;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SmartSortBlock(registry, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((SmartSortBlock) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        AppComponent.lookup(WorkspaceModel.class).clearSortedCache();
        for (Object host : registry.items) {
            if (host instanceof HostBase) {
                ((HostBase) host).reload();
            }
        }
        return Unit.INSTANCE;
    }
}
