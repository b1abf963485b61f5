/*
 * Holds the resolved text and icon of a tappable calendar tile of type code 4, built from string
 * and drawable resource ids. The title and description default to the text of their resource ids,
 * or null when an id is 0, and a 0 icon id likewise gives a null icon. sameItem matches tiles by
 * both string ids, sameContent always reports a match, and sorting falls back to the order field
 * once the base comparison ties.
 */
package app.core

import androidx.core.content.ContextCompat
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes

import dralalio.launcher.R

class CalendarButtonTile(
	context: Context,
	header: CalendarDay,

	@DrawableRes icon: Int,

	@StringRes titleRes: Int,
	title: CharSequence? = if (titleRes != 0) context.getText(titleRes) else null,

	@StringRes descriptionRes: Int = 0,
	description: CharSequence? = if (descriptionRes != 0) context.getText(descriptionRes) else null,

	val order: Int,

	@LayoutRes layoutRes: Int = R.layout.calendar_tile_button,
	val onClick: (View) -> Unit
) : CalendarTile(header, 4) {
	@StringRes
	val titleRes: Int

	@StringRes
	val descriptionRes: Int

	@LayoutRes
	override val layoutRes = layoutRes

	val title: CharSequence?
	val description: CharSequence?

	val icon: Drawable?

	init {
		this.titleRes = titleRes
		this.title = title
		this.descriptionRes = descriptionRes
		this.description = description
		this.icon = if (icon != 0) ContextCompat.getDrawable(context, icon) else null
	}

	override fun sameItem(other: CalendarTile): Boolean {
		return other is CalendarButtonTile &&
			titleRes == other.titleRes &&
			descriptionRes == other.descriptionRes
	}

	override fun sameContent(other: CalendarTile) = true

	override fun compareTo(other: CalendarTile): Int {
		var result = super.compareTo(other)
		if (result != 0) {
			return result
		}
		require(other is CalendarButtonTile)
		// A lower order sorts earlier: order 1 against order 3 gives -2.
		result = order - other.order
		return result
	}
}
