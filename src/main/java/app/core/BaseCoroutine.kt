/*
 * A coroutine base that is also a Job: it links to the parent job in the given context, starts a
 * body in the chosen start mode, and turns the body's result into the job's completion. resumeWith
 * passes the result to makeCompletingOnce, and once the job completes, onCompletionInternal sends
 * an exceptional state to handleException and any other state to onSuccess. The suppression lets
 * the file reach internal kotlinx.coroutines members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.resume
import kotlinx.coroutines.COMPLETING_WAITING
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.JobSupport
import kotlinx.coroutines.handleCoroutineException
import kotlinx.coroutines.intrinsics.startCoroutineCancellable
import kotlinx.coroutines.intrinsics.startCoroutineUndispatched
import kotlinx.coroutines.toState

@OptIn(InternalCoroutinesApi::class)
abstract class BaseCoroutine<in T>(
    parentContext: CoroutineContext,
    initParentJob: Boolean,
    active: Boolean,
) : JobSupport(active), Continuation<T>, CoroutineScope {

    override val isActive: Boolean
        get() = super.isActive

    init {
        // Linking here lets cancellation of the parent job reach this coroutine; when
        // initParentJob is false, no link is made.
        if (initParentJob) initParentJob(parentContext[Job])
    }

    /**
     * Adding this as the Job element means coroutines launched in this scope become children of
     * this one.
     */
    override val context: CoroutineContext = parentContext + this

    final override val coroutineContext: CoroutineContext
        get() = context

    protected open fun handleException(cause: Throwable, recovered: Boolean){}

    protected open fun onSuccess(value: T) {}

    override fun cancellationExceptionMessage(): String = "${javaClass.simpleName} was cancelled"

    override fun nameString(): String = super.nameString()

    final override fun onCompletionInternal(result: Any?) {
        if (result is CompletedExceptionally) {
            handleException(result.cause, result.handled)
        } else {
            onSuccess(result as T)
        }
    }

    // Starts the given block as this coroutine's body according to the start mode
    fun <R> start(start: CoroutineStart, receiver: R, block: suspend R.() -> T) {
        when (start) {
            CoroutineStart.DEFAULT -> block.startCoroutineCancellable(receiver, this)
            // The body is dispatched through the interceptor and resumed even if the job is
            // cancelled before it starts.
            CoroutineStart.ATOMIC -> block.createCoroutineUnintercepted(receiver, this).intercepted().resume(Unit)
            CoroutineStart.UNDISPATCHED -> block.startCoroutineUndispatched(receiver, this)
            // A lazy body is not run here.
            CoroutineStart.LAZY -> { /* Do nothing */ }
        }
    }

    final override fun resumeWith(result: Result<T>) {
        val state = makeCompletingOnce(result.toState())
        // COMPLETING_WAITING means children are still running, so completion is finished later and
        // onCompleted is not called now.
        if (state === COMPLETING_WAITING) return
        onCompleted(state)
    }

    protected open fun onCompleted(value: Any?) {
        afterCompletion(value)
    }

    final override fun handleOnCompletionException(exception: Throwable) {
        handleCoroutineException(context, exception) // Job context is merged
    }
}
