package app.core

import java.lang.ref.WeakReference

/**
 * The objects bound to the home activity that now shows (views and presenters that keep it as
 * their owner). A new home activity unsets every owner and empties the list before it attaches
 * itself, so no object keeps a destroyed activity.
 */
class ReferenceTracker {
    /** Something that keeps the home activity it was bound to. */
    interface Owned {
        var owner: Any?
    }

    val references: MutableList<WeakReference<Owned>> = java.util.concurrent.CopyOnWriteArrayList()
}
