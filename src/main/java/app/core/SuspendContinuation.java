/*
 * Holds the state of a suspendable call on a StateHolder. When resumed, invokeSuspend stores the
 * result, sets the highest bit of label while keeping its other bits, and calls StateHolder.update
 * with scope, null and this continuation.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {

	public Object savedArg0;
	public Object savedArg1;
	public Object result;
	public int label;

	public final StateHolder scope;

	public SuspendContinuation(StateHolder scope, Continuation<? super SuspendContinuation> completion) {
		super((Continuation) completion);
		this.scope = scope;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		this.label |= Integer.MIN_VALUE;
		return StateHolder.update(scope, null, this);
	}
}
