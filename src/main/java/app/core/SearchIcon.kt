package app.core

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.InsetDrawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * The search entry's icon: the given drawable tinted in the theme's primary text colour, so it
 * reads on the wallpaper like the labels next to it.
 */
class SearchIcon(context: Context, @DrawableRes res: Int) :
    InsetDrawable(ContextCompat.getDrawable(context, res)?.mutate(), 0) {
    init {
        val a: TypedArray = context.obtainStyledAttributes(intArrayOf(android.R.attr.textColorPrimary))
        try {
            setTint(a.getColor(0, -0x1))
        } finally {
            a.recycle()
        }
    }
}
