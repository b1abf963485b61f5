/*
 * Adapts a suspending boolean block into a two-argument callback that starts it in a coroutine for
 * an item. Invoke treats its first argument as an ItemState and launches LaunchBlock in that
 * item's scope, carrying the block, the permission checker and the item.
 */
package app.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;

public final class ViewFlowCollector extends Lambda implements Function2 {
    public final Function1<Continuation<? super Boolean>, Object> block;
    public final PermissionChecker scope;

    public ViewFlowCollector(Function1<? super Continuation<? super Boolean>, ? extends Object> function1, PermissionChecker scope) {
        super(2);
        this.block = (Function1<Continuation<? super Boolean>, Object>) function1;
        this.scope = scope;
    }

    @Override
    public Object invoke(Object item, Object view) {
        ItemState itemState = (ItemState) item;
        // The coroutine uses an empty context and starts immediately by default. invoke returns
        // Unit without waiting for the block, and its second argument is not used.
        BuildersKt.launch(itemState.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LaunchBlock(this.block, this.scope, itemState, null));
        return Unit.INSTANCE;
    }
}
