/*
 * Opens a rename dialog for a launcher item after looking up its original label on the IO
 * dispatcher. App records take the label from their activity, and active-state items take the
 * stored shortcut's original label, falling back to its label. That label seeds the text field and
 * is passed to the negative button's listener.
 */
package app.core

import dralalio.launcher.R
import dralalio.launcher.util.SwitchCaseException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun RenameShortcutDialog(host: RenameHost) {
    val label = withContext(Dispatchers.IO) {
        with(host.context) {
            when (val item = host.item) {
                is AppUsageRecord -> {
                    // If the activity cannot be resolved, the label becomes an empty string.
                    runCatching { context.packageManager.getActivityInfo(item.info.component, 0).loadLabel(context.packageManager).toString() }.getOrDefault("")
                }
                is ActiveStateItem -> {
                    // A missing shortcut entity throws IllegalStateException and aborts the
                    // dialog.
                    val entity = database.shortcutDatabase().findComponent(item.itemKey.id) ?: error("Shortcut entity null")
                    entity.originalLabel ?: entity.label
                }
                else -> throw SwitchCaseException(item.toString())
            }
        }
    }

    host.context.dialogManager.show {
        title = context.getString(R.string.details_rename, host.item.title)
        contentBinder = TextFieldBinder(host, label) as (ItemState, android.view.View) -> Unit
        layoutRes = R.layout.dialog_content_text_input
        // Offer "reset" only when the current title differs from the original label
        setNegativeButton(
            if (host.item.title == label) R.string.button_cancel else R.string.button_reset,
            RenameConfirmListener(label, host)
        )
    }
}
