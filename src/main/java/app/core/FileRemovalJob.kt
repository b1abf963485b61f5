package app.core

import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

/**
 * The options sheet's "remove" for an app that is no longer installed: drops the App rows of the
 * given packages (package name and user serial) whose activity is gone, from the table and the
 * workspace model (updateAppTable, op 4). It starts as soon as it is made; [defaults] is the
 * default-argument mask of the call (bit 1: the removal op left at its default).
 */
class FileRemovalJob(host: LauncherInitializer, keys: List<VersionedKey>, @Suppress("UNUSED_PARAMETER") defaults: Int) {
    init {
        val list = KeyList<VersionedKey>().apply { addAll(keys) }
        host.launch {
            val loader: ShortcutLoader = GlobalContext.get().get()
            loader.update(list, 4)
        }
    }
}
