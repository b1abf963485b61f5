package dralalio.launcher.core

import android.app.Application
import android.content.Context
import app.core.AppComponent
import app.core.BuildFlags
import app.core.LauncherInitializer
import dralalio.launcher.core.startup.KoinInitializer
import org.koin.core.context.GlobalContext
import app.core.AppInitializer as LauncherStateLoader
import androidx.startup.AppInitializer as StartupInitializer

/**
 * The app's Application. androidx.startup starts Koin (KoinInitializer) before onCreate; onCreate
 * then loads the launcher state once (settings, migrations, safe mode, the launcher controller).
 * Services that can start before the Application call [initialize] themselves.
 */
open class LauncherApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        initialize(this)
    }

    companion object {
        /** Strict checks (no hardware bitmaps in shadows) only in debug builds. */
        @JvmField
        val strictMode: Boolean = BuildFlags.isDebugBuild

        @Volatile
        private var launcher: LauncherInitializer? = null

        /** Starts Koin and WorkManager if androidx.startup has not yet, then loads the launcher state once. */
        @JvmStatic
        fun initialize(context: Context): LauncherInitializer {
            launcher?.let { return it }
            synchronized(this) {
                launcher?.let { return it }
                val app = context.applicationContext
                StartupInitializer.getInstance(app).initializeComponent(KoinInitializer::class.java)
                StartupInitializer.getInstance(app).initializeComponent(androidx.work.WorkManagerInitializer::class.java)
                return LauncherStateLoader(app).loadAppState().also { launcher = it }
            }
        }

        @JvmStatic
        fun init(context: Context): LauncherInitializer = initialize(context)

        @JvmStatic
        fun getInstance(context: Context): LauncherInitializer = initialize(context)

        fun getAppComponent(context: Context): AppComponent {
            initialize(context)
            // Building the font settings hands them to the component (fontProvider).
            GlobalContext.get().get<app.core.FontSettings>(app.core.FontSettings::class)
            return GlobalContext.get().get(AppComponent::class)
        }
    }
}
