package app.core

import android.content.Context
import android.graphics.Typeface
import android.view.View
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
            val longPress: ((View) -> Boolean)? = onLongPress?.let { action -> { view: View -> action(view); true } }
            items.add(RadioTileModel(text, extra, null, null, items.size, id, false,
                R.layout.dialog_sheet_tile_radio_button_custom_font, true, typeface, longPress))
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
            items.add(SheetButtonItem(context.getText(titleRes), items.size, R.layout.dialog_sheet_button_positive, onClick))
        }
    }

    /** The sheet's rows: radio rows in their own typeface, with long presses ([TileRadioAdapter]). */
    class Holder(parent: ParentView, sheet: OptionDialog) : SheetAdapter<Any>(parent, sheet) {
        override fun createAdapter(rows: List<ListItem>): ItemListAdapter =
            TileRadioAdapter(rows, { dismiss() }, { onChanged() }, scope)
    }
}
