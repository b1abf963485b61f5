package app.core

import kotlinx.coroutines.CoroutineScope

/**
 * Runs the actions of its items in its scope (ActionClickListener2); a run in the scope's own
 * context is announced through onActionStarted first. Nothing in the app creates one yet.
 */
abstract class ActionController(@JvmField val scope: CoroutineScope) {
    abstract fun onActionStarted()

    /** An item whose action the controller runs. */
    fun interface ActionItem {
        suspend fun run()
    }

    /** The row of one item; its click runs the item through the controller. */
    class ItemHolder(@JvmField val controller: ActionController)
}
