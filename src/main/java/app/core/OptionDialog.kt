package app.core

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import dralalio.launcher.R

/**
 * A bottom sheet of single-choice rows that can each show their title in their own typeface and
 * react to a long press, plus hint text and buttons that get the clicked view (the font picker).
 * The customize block receives a [Builder].
 */
class OptionDialog(context: Context, callback: BottomSheetBuilder<Any>.() -> Unit) :
    BottomSheet<Any>(context, callback) {

    override fun createBuilder(): BottomSheetBuilder<Any> = Builder(this, context)

    override fun createViewHolder(view: ParentView): SheetViewHolder<out SheetBase> = Holder(view, this)

    class Builder(sheet: BottomSheet<Any>, context: Context) : OptionsBuilder<Any>(sheet, context) {
        /** A single-choice row; the title comes from [titleRes] unless [title] is given. */
        fun addItem(
            id: Any,
            titleRes: Int = 0,
            title: CharSequence? = null,
            extra: CharSequence? = null,
            typeface: Typeface? = null,
            onLongPress: ((View) -> Unit)? = null
        ) {
            val text: CharSequence = title ?: context.getText(titleRes)
            items.add(OptionItem(styled(text, typeface), extra, items.size, id, false, typeface, onLongPress))
        }

        fun addHintText(textRes: Int) {
            addMessage(context.getText(textRes), false)
        }

        /** Checks the row whose id equals [activeId]. */
        override fun refreshItems(activeId: Any) {
            super.refreshItems(activeId)
        }

        /** What a choice does; with [extra] the sheet closes once a row is picked. */
        fun addToggle(extra: Boolean, listener: (Collection<Any>) -> Unit) {
            this.listener = listener
            this.dismissible = extra
        }

        /** A button row; [onClick] gets the clicked view, then the sheet closes. */
        fun addButton(titleRes: Int, onClick: (View) -> Unit) {
            items.add(ViewButtonItem(context.getText(titleRes), items.size, onClick))
        }

        private fun styled(text: CharSequence, typeface: Typeface?): CharSequence {
            if (typeface == null) return text
            val spannable = SpannableString(text)
            spannable.setSpan(TypefaceStyleSpan(typeface), 0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return spannable
        }
    }

    /** A radio row that keeps its typeface and long-press action through check changes. */
    class OptionItem(
        title: CharSequence,
        description: CharSequence?,
        index: Int,
        id: Any,
        checked: Boolean,
        @JvmField val typeface: Typeface?,
        @JvmField val onLongPress: ((View) -> Unit)?
    ) : CheckableItem<Any>(
        title, description, null, null, index, id, checked,
        R.layout.dialog_sheet_tile_radio_button, true, true
    ) {
        override fun copy(): CheckableItem<Any> =
            OptionItem(title, description, type, itemKey, !checked, typeface, onLongPress)
    }

    class ViewButtonItem(title: CharSequence, index: Int, @JvmField val onViewClick: (View) -> Unit) :
        SheetButtonItem(title, index, R.layout.dialog_sheet_button_positive, null)

    /** The sheet's rows with long presses and view-taking buttons on top of [SheetAdapter]. */
    class Holder(parent: ParentView, sheet: OptionDialog) : SheetAdapter<Any>(parent, sheet) {
        init {
            recyclerView.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
                override fun onChildViewAttachedToWindow(child: View) {
                    child.setOnLongClickListener { view ->
                        val position = recyclerView.getChildAdapterPosition(view)
                        val row = rows.getOrNull(position)
                        val action = (row as? OptionItem)?.onLongPress ?: return@setOnLongClickListener false
                        action(view)
                        true
                    }
                }

                override fun onChildViewDetachedFromWindow(child: View) {
                    child.setOnLongClickListener(null)
                }
            })
        }

        override fun onRowClick(position: Int, view: View) {
            val row = rows[position]
            if (row is ViewButtonItem) {
                row.onViewClick(view)
                dismiss()
                return
            }
            super.onRowClick(position, view)
        }
    }

    /** Draws the spanned text in one typeface (TypefaceSpan(Typeface) needs API 28). */
    private class TypefaceStyleSpan(private val typeface: Typeface) : MetricAffectingSpan() {
        override fun updateDrawState(paint: TextPaint) = apply(paint)
        override fun updateMeasureState(paint: TextPaint) = apply(paint)
        private fun apply(paint: Paint) {
            paint.typeface = typeface
        }
    }
}
