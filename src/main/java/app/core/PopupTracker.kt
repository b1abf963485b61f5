package app.core

import android.widget.PopupWindow
import java.lang.ref.WeakReference

/**
 * The pop-up window the home screen shows now, if any (an item's long-press menu). The home
 * button opens search only when no pop-up and no dialog is showing.
 */
class PopupTracker {
    private var shown: WeakReference<PopupWindow>? = null

    /** Remembers the pop-up just shown; it counts until it is dismissed. */
    fun track(popup: PopupWindow) {
        shown = WeakReference(popup)
    }

    fun current(): PopupWindow? = shown?.get()?.takeIf { it.isShowing }
}
