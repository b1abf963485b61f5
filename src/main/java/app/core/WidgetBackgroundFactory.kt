/*
 * Builds a widget's default icon from two theme colors read from a TypedArray: the background at
 * index 0 and the primary at index 1. It frames the widget drawable with these colors, then tints
 * the result through the host's icon cache in user-badge mode.
 */
package app.core

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import dralalio.launcher.R

class WidgetBackgroundFactory(
    private val context: Context,
    private val host: ResizableWidgetHost
) : (TypedArray) -> Drawable {
    override fun invoke(array: TypedArray): Drawable {
        val plusDrawable: Drawable? = context.getDrawable(R.drawable.ic_widget_24dp)
        val backgroundColor = array.getColor(0, 0)
        val primaryColor = array.getColor(1, 0)
        val iconDrawable = FramedIconDrawable(context, plusDrawable, backgroundColor, primaryColor)
        return host.screen.iconCache.tintHelper.tint(iconDrawable, host.holder, null, CachedIcon.TintMode.USER_BADGE)
    }
}
