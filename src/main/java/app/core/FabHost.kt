package app.core

import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * A screen that gives the large FAB its action: the home activity hands the FAB's tap, its
 * appearance and a slide on it to the screen that is showing.
 */
interface FabHost {
    fun onFabClick(view: FloatingActionButton)

    fun onFabShown(fab: FloatingActionButton) {}

    fun onFabSlide(button: FloatingActionButton, velocity: Float): Boolean = false
}
