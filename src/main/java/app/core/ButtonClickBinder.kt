/*
 * Singleton click callback that passes the clicked view to the tile's own onClick.
 */
package app.core

import android.view.View

class ButtonClickBinder private constructor() : (View, CalendarButtonTile) -> Unit {
	override fun invoke(view: View, tile: CalendarButtonTile) = tile.onClick(view)

	companion object {
		val INSTANCE = ButtonClickBinder()
	}
}
