/*
 * Suspend lambda that looks up a launcher item in the repository's item store and returns its
 * entry list. The list is empty when the item is missing or has no resizable host. Otherwise it
 * holds a single ShortcutListEntry whose last argument is 1 when primary and 0 otherwise. Both
 * create and invoke build a fresh copy with the same owner, key and flag.
 */
package app.core;

import java.util.Collections;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class FetchItemsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
	public final Repository owner;
	public final LauncherItem key;
	public final boolean primary;
	
	public FetchItemsCoroutine(Repository repository, LauncherItem launcherItem, boolean b, Continuation<? super FetchItemsCoroutine> continuation) {
		super(2, (Continuation)continuation);
		this.owner = repository;
		this.key = launcherItem;
		this.primary = b;
	}
	
	@Override
	public final Continuation<Unit> create(Object object, Continuation<?> continuation) {
		// Each coroutine start gets its own instance bound to the given continuation, carrying
		// over the captured fields.
		return (Continuation<Unit>)(Continuation)new FetchItemsCoroutine(this.owner, this.key, this.primary, (Continuation<? super FetchItemsCoroutine>)continuation);
	}
	
	@Override
	public Object invoke(final Object o, final Object o2) {
		// The first argument is ignored and the second is the continuation. The body never
		// suspends, so the list is returned directly.
		return new FetchItemsCoroutine(this.owner, this.key, this.primary, (Continuation)o2).invokeSuspend(Unit.INSTANCE);
	}
	
	@Override
	public final Object invokeSuspend(final Object o) {
		// Rethrows if the value resumed with is a failure result.
		ResultKt.throwOnFailure(o);
		HomeList find = this.owner.model.itemStore.find(this.key);
		ResizableWidgetHost resizableWidgetHost = find == null ? null
				: (ResizableWidgetHost) ItemCasts.asResizable(find.getItem());
		if (resizableWidgetHost == null) {
			return kotlin.collections.CollectionsKt.emptyList();
		}
		return Collections.singletonList(this.primary
				? new ShortcutListEntry(this.owner.model, this.key, resizableWidgetHost, 0, 1)
				: new ShortcutListEntry(this.owner.model, this.key, resizableWidgetHost, 0, 0));
	}
}
