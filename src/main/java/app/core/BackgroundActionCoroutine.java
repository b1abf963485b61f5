package app.core;

import kotlin.coroutines.Continuation;

/** Runs one item's action on the default dispatcher (ActionClickListener2): the same work as RunActionCoroutine, launched elsewhere. */
public final class BackgroundActionCoroutine extends RunActionCoroutine {
    public BackgroundActionCoroutine(ActionController controller, ActionController.ActionItem item, Continuation<?> completion) {
        super(controller, item, completion);
    }
}
