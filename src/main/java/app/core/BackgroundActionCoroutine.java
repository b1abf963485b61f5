package app.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** Runs one item's action on the default dispatcher (ActionClickListener2). */
public final class BackgroundActionCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ActionController controller;
    public final ActionController.ActionItem item;

    public BackgroundActionCoroutine(ActionController controller, ActionController.ActionItem item, Continuation<?> completion) {
        this.controller = controller;
        this.item = item;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return item.run(continuation);
    }
}
