package app.core

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** A dialog button that sends the data request again (after a network failure). */
class RetryRequestAction(private val api: UsageAnalyticsManager) : (ItemState, View) -> Unit {
    override fun invoke(state: ItemState, view: View) {
        val scope = view.findViewTreeLifecycleOwner()?.lifecycleScope ?: CoroutineScope(Dispatchers.Main)
        scope.launch { requestData(api, state) }
    }
}
