/*
 * A suspending block for launching: invoke passes its continuation to the item's run, so the
 * action's result, or its suspension, is what the coroutine gets back.
 */
package app.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** Runs one item's action in the controller scope's own context (ActionClickListener2). */
public class RunActionCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ActionController controller;
    public final ActionController.ActionItem item;

    public RunActionCoroutine(ActionController controller, ActionController.ActionItem item, Continuation<?> completion) {
        this.controller = controller;
        this.item = item;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // When run suspends, its marker is returned unchanged, and the continuation resumes the
        // coroutine later.
        return item.run(continuation);
    }
}
