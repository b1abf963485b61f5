@file:JvmName("WatchInsetsKt")

package app.core

import android.graphics.Rect
import android.view.View

/** Kotlin form of [ViewAnimUtils.watchInsetsFlagged]: [block] hears the view's insets as they change. */
fun View.watchInsetsFlagged(block: (View, InsetsType, Rect, Rect) -> Unit) {
    ViewAnimUtils.watchInsetsFlagged(this, block)
}
