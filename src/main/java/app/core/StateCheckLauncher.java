package app.core;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;

import android.view.View;

/**
 * A two-argument callback that ignores both of its arguments. When the owner's font type isn't 3,
 * it launches a FontStateTask on the owner's host scope at once, with the default start and no
 * extra context. It returns Unit without waiting for that task.
 */
public final class StateCheckLauncher extends Lambda<Unit> implements Function2<ItemState, View, Unit> {

    public final FontSettings owner;

    public StateCheckLauncher(FontSettings owner) {
        // The arity of 2 matches the two arguments that invoke takes.
        super(2);
        this.owner = owner;
    }

    @Override
    public Unit invoke(ItemState $this$launched, View it) {
        if (owner.fontType() != 3) {
            BuildersKt.launch(owner.host, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FontStateTask(owner, null));
        }
        return Unit.INSTANCE;
    }
}
