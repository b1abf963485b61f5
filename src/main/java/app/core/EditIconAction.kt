package app.core

import android.content.pm.PackageManager
import dralalio.launcher.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The options sheet's "edit icon or name" dialog: it shows the item with its icon; "edit icon"
 * (apps only) opens the icon picker (AppListBuilder) on the installed icon packs, and the rename
 * button opens the rename dialog (RenameHost).
 */
class EditIconAction(private val sheet: AppOptionsSheet) : (DialogConfigBuilder) -> Unit {
    override fun invoke(builder: DialogConfigBuilder) {
        val item = sheet.target
        builder.title = item.title
        builder.iconLoader = IconLoader(item, null)
        if (item is IconRecord) {
            builder.setPositiveButton(R.string.app_options_edit_icon) { _, _ ->
                sheet.host.dialogManager.enqueue<ImageTarget>(false) { AppListBuilder(ImageRepository(sheet.host, item, null)).invoke(it) }
            }
        }
        builder.detail = builder.context.getString(R.string.details_rename, item.title)
        builder.negativeAction = { _, _ -> RenameHost(sheet.host, item).open() }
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
