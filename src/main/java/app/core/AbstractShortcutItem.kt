package app.core

import android.content.Context
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * A page of the home list that offers items to add (the add-shortcut page). Its rows are built by
 * loadItems each time the page is shown; the FAB (onClick) and a chosen row (callback) return to
 * the page it was opened from.
 */
abstract class AbstractShortcutItem(
    definition: LauncherInitializer,
    key: ItemKey,
    host: BaseFabHost,
) : BaseFabHost(definition, key, IntArray(0), false, host), FabHost {
    /** Shows the page this one was opened from again. */
    val callback: () -> Unit = { screen.showPage(parent) }

    /** The fast-scroll sections of the rows. */
    var positions: List<ListenerSet.Listener>
        get() = observers
        set(value) {
            observers = value
        }

    fun androidContext(): Context = context

    /** The page's title. */
    abstract fun getTitleItem(): ToolbarState

    /** Builds items and positions. */
    abstract suspend fun loadItems()

    /** The FAB was tapped on this page; true when the tap was handled. */
    open fun onClick(): Boolean {
        callback()
        return true
    }

    override fun onFabClick(view: FloatingActionButton) {
        onClick()
    }

    override fun onFabSlide(button: FloatingActionButton, velocity: Float): Boolean = false

    override fun getFooterView(): ToolbarState = getTitleItem()

    override suspend fun buildItems() = loadItems()

    override fun attach() {
        super.attach()
        reload()
    }
}
