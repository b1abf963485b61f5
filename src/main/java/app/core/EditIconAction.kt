package app.core

import android.content.pm.PackageManager
import android.widget.EditText
import dralalio.launcher.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The options sheet's "edit icon or name" dialog: a text field holds the item's name; okay stores
 * the new name of an app (its App row, then the workspace model and the home page's favourites).
 * An empty name gives the app back the name its activity brings.
 */
class EditIconAction(private val sheet: AppOptionsSheet) : (DialogConfigBuilder) -> Unit {
    /** The name field, once the dialog's content is shown. */
    var input: EditText? = null

    override fun invoke(builder: DialogConfigBuilder) {
        val item = sheet.target
        builder.title = builder.context.getString(R.string.details_rename, item.title)
        builder.iconLoader = IconLoader(item, null)
        builder.contentLayout = R.layout.dialog_content_text_input
        builder.contentBinder = { _, content ->
            val field = content.findViewById<EditText>(R.id.edit_text)
            field.setText(item.title)
            input = field
        }
        builder.setPositiveButton(R.string.button_okay) { _, _ ->
            val name = input?.text?.toString()
            if (name != null && item is IconRecord) {
                sheet.host.launch { rename(sheet.host, item, name) }
            }
        }
        builder.setNegativeButton(R.string.button_cancel, null)
    }

    companion object {
        /** Stores [name] (trimmed; when empty, the activity's own label) as the app's label. */
        suspend fun rename(host: LauncherInitializer, record: IconRecord, name: String) {
            val entry = record.entry
            withContext(Dispatchers.IO) {
                val label = name.trim().ifEmpty { activityLabel(host, record) }
                entry.label = label
                entry.normalizedLabel = TextNormalizer().normalize(label)
                host.database.appDao().insert(entry)
            }
            host.workspace.loadItems { it.commit(IconRecord(host, entry)) }
            host.refresher.refresh()
        }

        private fun activityLabel(host: LauncherInitializer, record: IconRecord): String {
            val pm = host.context.packageManager
            return try {
                pm.getActivityInfo(record.info.component, 0).loadLabel(pm).toString()
            } catch (e: PackageManager.NameNotFoundException) {
                record.entry.packageName
            }
        }
    }
}
