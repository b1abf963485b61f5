package app.core

import android.widget.EditText
import kotlinx.coroutines.launch

/**
 * The rename field's submit: stores the typed name (an empty one gives back [label], the item's
 * original name) and closes the dialog.
 */
class EditorSubmitAction(
    private val field: EditText,
    private val label: String,
    private val state: ItemState,
    private val host: RenameHost,
) : () -> Unit {
    override fun invoke() {
        val name = field.text.toString().trim().ifEmpty { label }
        host.context.launch { host.rename(name) }
        state.dismiss()
    }
}
