package app.core

import android.view.View

/**
 * Stateless, so one shared instance serves every button holder.
 */
class ButtonClickBinder private constructor() : (View, ButtonTile) -> Unit {
	override fun invoke(view: View, tile: ButtonTile) = tile.onClick(view)

	companion object {
		val INSTANCE = ButtonClickBinder()
	}
}
