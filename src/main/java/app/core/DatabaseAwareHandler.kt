/*
 * Subclasses receive each workspace item change set in handle(), fed by scope.loadItems inside a
 * coroutine launched at construction, and can reach the database lazily through getDatabase().
 */
package app.core

import dralalio.launcher.savesystem.Database
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

abstract class DatabaseAwareHandler : KoinComponent {
    val scope: WorkspaceModel = get()
    /**
     * Resolved on the first getDatabase() call.
     */
    private val database: Lazy<Database> = inject()

    init {
        // forwards every item change of the workspace to handle()
        get<CoroutineScope>().launch {
            scope.loadItems {
                handle(it)
            }
        }
    }

    abstract fun handle(update: WorkspaceModel.ItemChangeSet)

    fun getDatabase(): Database {
        return database.value
    }
}
