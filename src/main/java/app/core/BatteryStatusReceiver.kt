/*
 * Turns system battery broadcasts into a debounced status. onReceive reduces each
 * ACTION_BATTERY_CHANGED intent to a BatteryStatus and puts it in statusFlow. A coroutine started
 * in init waits until a value has held for 400 ms, then stores it in status and calls
 * callbackHub.notifyListeners. onStart and onHidden register and unregister the receiver, and
 * registered keeps those calls paired.
 */
package app.core

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import dralalio.launcher.model.HomeActivityLifecycleCallbacks
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class BatteryStatusReceiver(
    private val callbackHub: AlertCallback,
) : BroadcastReceiver(), UsageListener, KoinComponent {

    @JvmField val context: Context = get()
    @JvmField val scope: CoroutineScope = get()
    @JvmField val lifecycleCallbacks: HomeActivityLifecycleCallbacks = get<HomeRestarter>().lifecycleCallbacks
    /**
     * The placeholder seeds the flow, so if no broadcast replaces it within 400 ms it is published
     * as the status.
     */
    private val statusFlow = MutableStateFlow(BatteryStatus("", false))
    private val intentFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)

    @JvmField var registered: Boolean = false
    /**
     * Null until the first debounced value arrives.
     */
    var status: BatteryStatus? = null
        private set

    init {
        if (!registered) {
            context.registerReceiver(this, intentFilter)
            registered = true
        }
        // The contains check keeps the receiver from being added to stopListeners twice.
        if (lifecycleCallbacks.stopListeners.contains(this).not()) lifecycleCallbacks.stopListeners.add(this)

        // Battery broadcasts can come in bursts; only publish the settled value
        scope.launch {
            statusFlow.debounce(400).collect {
                status = it
                callbackHub.notifyListeners()
            }
        }
    }

    override fun onStart() {
        if (!registered) {
            context.registerReceiver(this, intentFilter)
            registered = true
        }
    }

    override fun onHidden() {
        if (registered) {
            context.unregisterReceiver(this)
            registered = false
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
        // Level is scaled to a whole percent. For example, level 57 of scale 200 gives 28.5, which
        // rounds to 29.
        val batteryPct = (level * 100f / scale).roundToInt()
        // The -1 default matches neither charging constant, so a missing extra counts as not
        // charging.
        val chargeStatus = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
        val isCharging =
            chargeStatus == BatteryManager.BATTERY_STATUS_CHARGING || chargeStatus == BatteryManager.BATTERY_STATUS_FULL

        val status = BatteryStatus(
            percentage = "$batteryPct%",
            isCharging = isCharging
        )
        if (statusFlow.value != status) {
            statusFlow.value = status
        }
    }

    data class BatteryStatus(val percentage: String, val isCharging: Boolean)

}
