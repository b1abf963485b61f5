package app.core

import android.text.format.DateUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * The running part of a bound promotion tile: its subtitle counts down, once a second, to the
 * promotion's end ([timestamp], in ms) and stays at zero after it. The holder cancels it on rebind.
 */
class LoadPromotionImage(
    private val timestamp: Long,
    private val holder: PromotionTileViewHolder,
    private val adapter: PurchaseAdapter,
    // The holder's call passes the form of a suspend lambda: a null completion.
    private val completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            val left = maxOf(0L, timestamp - System.currentTimeMillis())
            holder.subtitleView.text = DateUtils.formatElapsedTime(left / 1000)
            if (left == 0L) return
            delay(1000L - left % 1000L)
        }
    }
}
