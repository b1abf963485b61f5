/*
 * Loads three launcher dependencies in parallel and, once they are ready, builds and starts the
 * launcher, upgrading stored settings when the saved version code differs from the current one.
 * Construction starts the loads on IO threads, and `loadAppState` blocks until all three are
 * awaited. Then `initApp` registers them with Koin, creates the `LauncherInitializer`, checks the
 * boot state and runs migrations. It finishes with either a reduced safe-mode setup or a full
 * start. Migration has two stages: synchronous preference edits, then a coroutine for heavier work
 * that records the new version code only when it finishes.
 */
package app.core

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.text.format.DateUtils
import androidx.core.content.edit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.io.File
import java.util.Locale

/**
 * The three loads begin in `init` as soon as an instance is created, so `loadAppState` may find
 * some of them already complete.
 */
class AppInitializer(context: Context) : CoroutineScope by MainScope(), KoinComponent {
    private val dependencies: AppDependencies

    init {
        dependencies = AppDependencies(
            context,
            async(Dispatchers.IO) { createPreferenceStore(context) },
            async(Dispatchers.IO) { createPreferences(context) },
            async(Dispatchers.IO) { createRuntimeHolder(context) },
        )
    }

    companion object {
        /**
         * A BOOT_STATE of 1 means normal mode, and a missing value reads as 0, which means safe
         * mode. Any other stored value, for example 2, fails `check` with an IllegalStateException
         * instead of returning.
         */
        fun isSafeMode(preferences: SharedPreferences): Boolean =
            when (val bootState = preferences.getInt("dralalio.launcher.key.BOOT_STATE", 0)) {
                1 -> false
                else -> {
                    check(bootState == 0)
                    true
                }
            }
    }

    /**
     * `loadState` returns the top-level `app.core.AppDependencies`, not this nested holder of
     * Deferred values.
     */
    class AppDependencies(
        val context: Context,
        val dataProvider: Deferred<PreferenceStore>,
        val preferences: Deferred<SharedPreferences>,
        val storeProvider: Deferred<RuntimeHolder>,
    ) {
        // preferences are awaited first, then the store and the runtime holder
        suspend fun loadState() = app.core.AppDependencies(
            context,
            preferences.await(),
            dataProvider.await(),
            storeProvider.await(),
        )
    }

    // blocks the calling thread until the launcher state is loaded
    fun loadAppState(): LauncherInitializer = runBlocking {
        // `runBlocking` holds the calling thread while the loads started in `init` finish on IO
        // threads, and then runs all of `initApp`.
        dependencies.loadState().initApp()
    }

    /**
     * Most changes go through one editor that is applied at the end. The FIRST_START_TIME write
     * and the SHOW_AM_PM and ICON_SIZE_TYPE removals use separate `edit` blocks instead. Each
     * block checks the previous version code only, so an upgrade from 455 runs every block from `<
     * 460` onward.
     */
    fun LauncherInitializer.migratePreferences(previousVersionCode: Int, curVersionCode: Int) {
        val editor = preferences.edit()

        if (previousVersionCode <= 119)
            editor.remove("dralalio.launcher.key.HIGH_USAGE_COUNT")

        if (previousVersionCode <= 120)
            usageAnalytics.uploadUsageReport()

        if (previousVersionCode <= 125 && !BuildFlags.isDebugBuild && preferences.getBoolean("dralalio.launcher.key.N_SHORTCUTS_INITIALIZED", false))
            editor.putBoolean("dralalio.launcher.key.N_SHORTCUTS_INITIALIZED", false)

        if (previousVersionCode <= 136)
            editor.putBoolean("dralalio.launcher.key.N_SHORTCUTS_INITIALIZED", false)

        if (previousVersionCode <= 140)
            editor.putBoolean("dralalio.launcher.key.N_SHORTCUTS_INITIALIZED", false)

        if (previousVersionCode <= 157) {
            editor.remove("dralalio.launcher.key.CHANGELOG_VERSION_CODE")
            editor.putInt("dralalio.launcher.key.CHANGELOG_VERSION_CODE", 156)
        }

        if (previousVersionCode <= 161)
            editor.putBoolean("dralalio.launcher.key.NEW_YEAR_SPECIAL", true)

        if (previousVersionCode < 290) {
            if (preferences.getBoolean("dralalio.launcher.key.LIMIT_MOST_USED_APPS", false))
                editor.putBoolean("dralalio.launcher.key.SHOW_MOST_USED_APPS", false)
            editor.remove("dralalio.launcher.key.LIMIT_MOST_USED_APPS")
        }

        if (previousVersionCode < 390)
            editor.remove("dralalio.launcher.key.WEATHER_ALLOW_LEGACY")

        // SWAP_CLOCK_WITH_WIDGET is reset only if it was true. An upgrade from 400 keeps it when
        // the overuse survey was already shown, while any upgrade from below 400 always resets it.
        if (previousVersionCode < 401 && preferences.getBoolean("dralalio.launcher.key.SWAP_CLOCK_WITH_WIDGET", false)) {
            // revert default to false, unless overuse survey is already shown
            if (previousVersionCode < 400 || !usageAnalytics.isOveruseSurveyShown)
                editor.putBoolean("dralalio.launcher.key.SWAP_CLOCK_WITH_WIDGET", false)
        }

        if (previousVersionCode < 410) {
            editor.remove("dralalio.launcher.key.WALLPAPER_PRIMARY_COLOR_UNDERNEATH_WHITE_TEXT")
            editor.remove("dralalio.launcher.key.WALLPAPER_IS_PRIMARY_TEXT_COLOR_LIGHT")

            // If the package lookup fails, the current time is used as the first start time.
            val firstInstallTime = try {
                context.packageManager.getPackageInfo("dralalio.launcher", 0).firstInstallTime
            } catch (e: PackageManager.NameNotFoundException) {
                System.currentTimeMillis()
            }
            launcherUpdater.appComponent.preferences.edit {
                putLong("dralalio.launcher.key.FIRST_START_TIME", firstInstallTime)
            }

            // feature flag bits
            flags.setFlag(128L, !flags.sharedPreferences.getBoolean("dralalio.launcher.key.HOME_SEARCH", false))
            // Bit 8 follows the clock minute-update setting and bit 128 is set when HOME_SEARCH
            // was false. The other bits get fixed values.
            flags.setFlag(8L, flags.get<ClockSettings>().minuteUpdates.isEnabled())
            flags.setFlag(32L, false)
            flags.setFlag(64L, true)
            flags.setFlag(16L, true)
            flags.setFlag(512L, true)
            flags.setFlag(256L, true)
        }

        if (previousVersionCode <= 430) {
            editor.remove("dralalio.launcher.key.KEY_ATLEAST_NOUGAT_MR1_v2")
        }

        if (previousVersionCode < 424)
            usageAnalytics.resetLastUsageCheck(0L)

        if (previousVersionCode < 450) {
            // Bit 1024 is set only when `updateLocationState` returns true. The weather scope is
            // refreshed when a repository exists and the location is not dynamic.
            if (flags.get<HostScope>().updateLocationState())
                flags.setFlag(1024L, true)

            hostScope.let { scope ->
                if (scope.weatherRepository() != null && !scope.isLocationDynamic) {
                    scope.refresh()
                }
            }
        }

        if (previousVersionCode < 460) {
            editor.remove("dralalio.launcher.key.USE_ROUND_ICONS")
            editor.remove("dralalio.launcher.key.BP_APP_SHORTCUTS_INITIALIZED")
        }

        if (previousVersionCode < 470) {
            if (!analyticsLogger.isAnalyticsEnabled)
                flags.setFlag(2048L, true)
        }

        // The survey prompt is turned on only for users with usage analytics enabled.
        if (previousVersionCode < 472) {
            if (usageAnalytics.isAnalyticsEnabled)
                SurveyPrompt.setShowSurvey(usageAnalytics, context, true)
        }

        if (previousVersionCode < 480) {
            // This removal is applied at once through its own edit, separately from `editor`.
            if (preferences.contains("dralalio.launcher.key.SHOW_AM_PM")) {
                preferences.edit { remove("dralalio.launcher.key.SHOW_AM_PM") }
            }
        }

        if (previousVersionCode < 490) {
            if (preferences.contains("dralalio.launcher.key.ICON_SIZE_TYPE")) {
                preferences.edit { remove("dralalio.launcher.key.ICON_SIZE_TYPE") }
            }
        }

        editor.apply()

        // `migrateVersion` runs after this function returns, in the initializer's scope.
        // VERSION_NAME is written only at its end, so if it never completes, the next start sees
        // the old version and repeats these migrations.
        this.launch {
            migrateVersion(previousVersionCode, saveVersion = curVersionCode)
        }
    }

    /**
     * Suspending steps for the same upgrade ranges; the new version code is stored after all of
     * them.
     */
    private suspend fun LauncherInitializer.migrateVersion(previousVersionCode: Int, saveVersion: Int) {
        if (previousVersionCode < 381)
            searchProvider.await()

        if (previousVersionCode < 390 && BuildFlags.isDebugBuild) {
            // Usage rows are read on an IO thread and passed as a list to `UsageImporter`, which
            // runs only in debug builds.
            val entries = withContext(Dispatchers.IO) {
                database.appDao().getAll().map { UsageEntry(it.packageName, it.usage) }.toList()
            }
            UsageImporter(this, database.appDao(), entries, true, false).execute()
        }

        if (previousVersionCode < 450) {
            // A SecurityException while deleting the weather cache is reported, and the remaining
            // steps still run.
            val cacheDirCity = File(context.cacheDir, "weather")
            try {
                if (cacheDirCity.exists())
                    cacheDirCity.deleteRecursively()
            } catch (e: SecurityException) {
                ErrorReporter.logException(e, null)
            }
        }

        if (previousVersionCode < 460) {
            ConfigUpdater(ConfigUpdater.Type.APP_ALL_PROPERTIES, false).update()
        }

        if (previousVersionCode < 490) {
            ConfigUpdater(ConfigUpdater.Type.ALL_ICONS, false).update()
        }

        if (previousVersionCode < 496) {
            usageTracker.refresh(true)
        }

        preferences.edit {
            putInt("dralalio.launcher.key.VERSION_NAME", saveVersion)
        }
    }

    /**
     * The forced locale is applied first, so the resources the launcher uses afterwards carry it.
     * The loaded dependencies are declared in Koin before `LauncherInitializer` is constructed.
     */
    private suspend fun app.core.AppDependencies.initApp(): LauncherInitializer {
        val forcedLocale = preferences.getString("dralalio.launcher.key.FORCED_LOCALE", null)
        if (forcedLocale != null)
            LocaleHelper.applyLocale(appContext.resources, Locale.forLanguageTag(forcedLocale))

        // make the loaded dependencies available through Koin
        getKoin().declare(this)
        val initializer = LauncherInitializer()

        val isSafeMode = isSafeMode(initializer.preferences)

        // In safe mode, usage tracking is disabled, but `init` is still launched on the tracker's
        // own scope on IO and not awaited.
        initializer.usageTracker.isEnabled = !isSafeMode
        initializer.usageTracker.let { tracker ->
            tracker.scope.launch(Dispatchers.IO) { tracker.init() }
        }

        initializer.startupTracker.track()
        initializer.dragController.load()

        // A missing or zero VERSION_NAME counts as a fresh install: 498 is written and returned,
        // so no migration runs. A stored 450 instead leads to `migratePreferences(450, 498)`.
        val prevVer = initializer.preferences.getInt("dralalio.launcher.key.VERSION_NAME", 0)
            .takeIf { it != 0 } ?: initializer.preferences.edit {
                putInt("dralalio.launcher.key.VERSION_NAME", 498)
            }.run { 498 }

        if (prevVer != 498)
            initializer.migratePreferences(prevVer, 498)

        // Safe mode builds only `LauncherSetup` and skips the icon refresh, defaults loading and
        // `launcherController.start()`.
        if (isSafeMode) {
            LauncherSetup(initializer, false)
        } else {
            initializer.iconPackManager.refresh()

            // Koin's registry, which the usage analytics already joined, is the one: none is made beside it.
            get<ListenerRegistry>()

            initializer.launch {
                DefaultsLoader(initializer).load()
            }

            if (LabelRefreshCheck().check())
                ConfigUpdater(ConfigUpdater.Type.ALL_LABELS, true)

            initializer.launcherController.start()
        }

        // `LauncherCleanup` is created and then invoked through its `invoke` operator, in both
        // modes.
        LauncherCleanup()()

        // The threshold is 30 × 86,400,000 = 2,592,000,000 ms. A missing LAST_AUTO_CLEANUP_DB_TIME
        // reads as 0, so that case always passes.
        if (System.currentTimeMillis() - initializer.preferences.getLong("dralalio.launcher.key.LAST_AUTO_CLEANUP_DB_TIME", 0) > DateUtils.DAY_IN_MILLIS * 30)
            DatabaseCleanup()

        return initializer
    }
}
