package dralalio.launcher.core.startup

import android.content.Context
import androidx.startup.Initializer
import app.core.ModuleHolder
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin

/**
 * Started by androidx.startup's InitializationProvider (see the manifest) before the
 * Application's onCreate: starts Koin with the app's module. A second call finds Koin running and
 * returns it.
 */
class KoinInitializer : Initializer<Koin> {
    override fun create(context: Context): Koin = synchronized(KoinInitializer::class.java) {
        GlobalContext.getOrNull() ?: startKoin {
            androidContext(context.applicationContext)
            modules(ModuleHolder.MODULE)
        }.koin
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
