package app.core

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import dralalio.launcher.dialog.DialogManager
import dralalio.launcher.icon.CustomIconUploadWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The icon picker's choice (AppListBuilder): an icon pack opens its icons, the get-more row the
 * dialog that tells where packs are found, and an icon of a pack becomes the app's icon.
 */
class ItemsBuiltCallback(private val builder: BottomSheetBuilder<*>, private val repository: ImageRepository) : (Collection<ImageTarget>) -> Unit {
    override fun invoke(selected: Collection<ImageTarget>) {
        val target = selected.firstOrNull() ?: return
        val host = repository.host
        when {
            repository.iconPack != null -> host.launch { store(builder.context, target) }
            target.key == "~more~" -> DialogManager.show(host.dialogManager, false, IconPackDialogAction.INSTANCE, 1)
            else -> host.dialogManager.enqueue<ImageTarget>(false) { AppListBuilder(ImageRepository(host, repository.item, target.key)).invoke(it) }
        }
    }

    /**
     * Stores the icon as the app's own (its App row, marked with the override bit 0x40 that
     * AppInfoLoader keeps) and as a custom icon still to upload, which the upload work sends while
     * usage analytics is on; the app list then shows it.
     */
    private suspend fun store(context: Context, target: ImageTarget) {
        val host = repository.host
        val entry = repository.item.entry
        withContext(Dispatchers.IO) {
            val icon = CustomIconEntity(repository.item.itemKey, 0, repository.iconPack, target.key, repository.defaultLabel, 0, 1)
            icon.iconData = iconBytes(repository.getImage(context, null, target))
            entry.flags = entry.flags or 0x40
            entry.icon = icon.iconData
            host.database.appDao().insert(entry)
            CustomIconUploadQueue(host.database).store(icon)
        }
        if (host.usageAnalytics.isAnalyticsEnabled) {
            WorkManager.getInstance(context).enqueueUniqueWork("CustomIconUploadWork.OneTime", ExistingWorkPolicy.REPLACE,
                OneTimeWorkRequest.from(CustomIconUploadWorker::class.java))
        }
        host.workspace.loadItems { it.commit(IconRecord(host, entry)) }
        host.refresher.refresh()
    }
}
