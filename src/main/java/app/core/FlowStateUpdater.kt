/*
 * Loads purchase records on the IO dispatcher, resets stored signatures for their SKUs, recomputes
 * promotion flags from the result, and broadcasts the flags only when they change.
 */
package app.core

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FlowStateUpdater(
    private val stateHolder: StateHolder,
    private val items: List<PurchaseRecord>,
) {
    suspend fun invokeSuspend() {
        val result = withContext(Dispatchers.IO) {
            Loader.load(stateHolder.promotion, stateHolder.tag, items, false)
        }
        // With no records, the signature reset and the readiness wait are both skipped.
        if (result.records.isNotEmpty()) {
            withContext(Dispatchers.Default) {
                result.records.forEach { stateHolder.signatureStore.put(it.sku, null) }
            }
            stateHolder.awaitReady(true)
        }
        val state = stateHolder.computeFlags(result)
        stateHolder.promotion.apply {
            // getAndSet swaps the value atomically and returns the old one, so only a real change
            // reaches the listeners and the event bus.
            val previous = this.state.getAndSet(state)
            if (previous != state) {
                Logger.log("E changed to: $state")
                listeners.forEach { it.accept(state) }
                services.eventBus.postWork(SuggestionType.PRO_PROMOTION, this)
            }
        }
        // Runs whether or not the flags changed.
        stateHolder.notifyChanged()
    }
}
