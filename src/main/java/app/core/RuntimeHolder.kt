package app.core

import android.content.Context
import androidx.room.Room
import dralalio.launcher.savesystem.Database
import org.koin.core.context.GlobalContext

/**
 * What the launcher opens at start besides its settings: the database. Koin's Database is used
 * when the module has one, so the app holds a single instance.
 */
class RuntimeHolder(@JvmField val database: Database)

fun createRuntimeHolder(context: Context): RuntimeHolder {
    val database = GlobalContext.getOrNull()?.getOrNull<Database>()
        ?: Room.databaseBuilder(context, Database::class.java, Database.NAME).build()
    return RuntimeHolder(database)
}
