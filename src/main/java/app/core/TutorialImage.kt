/*
 * Adds one ImageView showing the drawable resource to the dialog content, at full width and its
 * own height; the content must be a FrameLayout, or the cast throws.
 */
package app.core

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes

/** A dialog's content: one tutorial picture. */
class TutorialImage(@DrawableRes private val image: Int) : (ItemState?, View) -> Unit {
    override fun invoke(state: ItemState?, content: View) {
        val view = ImageView(content.context)
        view.setImageResource(image)
        (content as FrameLayout).addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
