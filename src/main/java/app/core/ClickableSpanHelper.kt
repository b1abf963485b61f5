@file:JvmName("ClickableSpanHelper")

package app.core

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.StringRes

/**
 * Appends the string as a link: a click on it runs onClick with the text view. The link takes
 * the given colour, or the text's link colour when none is given.
 */
fun SpannableStringBuilder.appendClickable(
    context: Context,
    @StringRes text: Int,
    @ColorInt color: Int? = null,
    onClick: (View) -> Unit
): SpannableStringBuilder {
    val span = object : ClickableSpan() {
        override fun onClick(widget: View) = onClick(widget)

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            if (color != null) ds.color = color
        }
    }
    return append(context.getText(text), span, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}
