package app.core

import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Keeps track of the pinnable items whose icon has been loaded, through weak references so the
 * items can still be collected. clear() drops those icons, so each item loads its icon anew the
 * next time it is drawn (after an icon pack or theme change).
 */
class IconCache {
    @JvmField
    val refs: MutableList<WeakReference<LauncherItem>> = CopyOnWriteArrayList()

    fun clear() {
        for (ref in refs) {
            ref.get()?.cachedIcon = null
        }
        refs.clear()
    }
}
