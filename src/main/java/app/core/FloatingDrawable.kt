package app.core

import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableWrapper

/** The icon the large FAB shows: the given drawable, drawn as it is. */
class FloatingDrawable(drawable: Drawable?) : DrawableWrapper(drawable)
