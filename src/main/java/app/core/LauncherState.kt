package app.core

import android.view.View
import dralalio.launcher.R
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Whether the features held back for pro are open now (state.isDefault), following the pro
 * status ProManager reports; the listeners hear each change. Nothing opens them but an owned pro
 * purchase.
 */
class LauncherState(private val proManager: ProManager) : ProStatusListener {
    var state: StateSnapshot = StateSnapshot(proManager.status.isPro)
        private set

    private val listeners = CopyOnWriteArrayList<Listener>()

    init {
        proManager.listeners.add(this)
    }

    fun addListener(listener: Listener) {
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    override fun onProStatusChanged(state: ProState) {
        val next = StateSnapshot(state.isPro)
        if (next == this.state) return
        this.state = next
        for (listener in listeners) {
            listener.onStateChanged(next)
        }
    }

    /** Opens the purchase screen from view; origin says which feature asked. */
    fun showUpgrade(view: View?, origin: Int) {
        proManager.showUpgrade(view, origin)
    }

    interface Listener {
        fun onStateChanged(state: StateSnapshot)
    }
}

/** The body of a pro feature's dialog: a button that leads to the purchase screen. */
fun DialogConfigBuilder.setLayout(state: LauncherState) {
    setPositiveButton(R.string.upgrade_to_pro) { _: ItemState, view: View -> state.showUpgrade(view, 1) }
}
