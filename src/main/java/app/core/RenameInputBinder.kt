package app.core

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import kotlinx.coroutines.launch

/**
 * The rename dialog's text field: it holds the item's name; "done" on the keyboard stores the
 * typed name (an empty one gives back [label], the item's original name) and closes the dialog.
 */
class RenameInputBinder(private val host: RenameHost, private val label: String) : (ItemState?, View) -> Unit {
    override fun invoke(state: ItemState?, content: View) {
        val field = EditText(content.context)
        field.setText(host.item.title)
        field.setSingleLine()
        field.imeOptions = EditorInfo.IME_ACTION_DONE
        field.setOnEditorActionListener { _, action, _ ->
            if (action != EditorInfo.IME_ACTION_DONE) return@setOnEditorActionListener false
            val name = field.text.toString().trim().ifEmpty { label }
            host.context.launch { host.rename(name) }
            if (state != null) state.dismiss() else host.context.dialogManager.dismiss(false)
            true
        }
        (content as FrameLayout).addView(field, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
