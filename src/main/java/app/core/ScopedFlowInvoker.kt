/*
 * Runs block with this scope as receiver and the given collector as its argument.
 */
package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun CoroutineScope.scopedFlowInvoker(
    block: suspend CoroutineScope.(scope: FlowCollector<Any?>) -> Unit,
    scope: FlowCollector<Any?>,
) {
    block(scope)
}
