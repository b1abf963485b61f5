package app.core

import android.content.Context
import android.content.pm.LauncherApps

/**
 * Where the add-shortcut page finds what it offers: the apps' shortcut-config activities
 * (appProvider), Sesame's recent shortcuts (sesame) and the launcher's built-in actions, the DCs
 * (dcRepository, with the ones turned on in config).
 */
class ShortcutProviders(private val launcher: LauncherInitializer) {
    val appProvider = AppProvider(launcher)

    val sesame: SesameIntegration
        get() = AppComponent.lookup(SesameIntegration::class.java)

    val dcRepository = DcRepository(launcher.context)

    val config: DcRepository
        get() = dcRepository

    /** Builds the items of the DCs. */
    fun itemFactory(): AppComponent = launcher

    class AppProvider(private val launcher: LauncherInitializer) {
        val owner: AppComponent
            get() = launcher

        val context: Context
            get() = launcher.context

        val launcherApps: LauncherApps
            get() = context.getSystemService(LauncherApps::class.java)

        /** The installed apps have been read (the start's app check filled the model). */
        fun isReady(): Boolean = launcher.workspace.screens != null
    }
}

/**
 * The built-in actions (ActiveConfig types) the add-shortcut page can offer: those an app on this
 * device can run. Search (1) goes through Sesame when its integration is on, so it is offered only
 * while Sesame is installed; the others need nothing set up.
 */
class DcRepository(private val context: Context) {
    /** The actions turned on: all built-in ones. */
    val enabledDCs: List<Int> = listOf(1, 2, 3, 4, 6)

    fun getDCs(enabled: List<Int>): List<Int> = enabled.filter {
        ActiveConfig.intentFor(context, it)?.resolveActivity(context.packageManager) != null
    }

    fun getUnsettableDCs(): List<Int> = getDCs(enabledDCs - 1)
}
