package app.core

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Whether the features held back for pro are open now (state.isDefault), following the pro
 * status ProManager reports; the listeners hear each change. Nothing opens them but an owned pro
 * purchase.
 */
class LauncherState(proManager: ProManager) : ProStatusListener {
    var state: StateSnapshot = StateSnapshot(proManager.status.isPro)
        private set

    private val listeners = CopyOnWriteArrayList<Listener>()

    init {
        proManager.listeners.add(this)
    }

    fun addListener(listener: Listener) {
        listeners.addIfAbsent(listener)
    }

    override fun onProStatusChanged(state: ProState) {
        val next = StateSnapshot(state.isPro)
        if (next == this.state) return
        this.state = next
        for (listener in listeners) {
            listener.onStateChanged(next)
        }
    }

    interface Listener {
        fun onStateChanged(state: StateSnapshot)
    }
}
