package app.core

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Opens the phone-overuse survey from its suggestion card: the question names the screen time of
 * the last seven days (from the Activity table) and its daily average.
 */
class SurveyLauncher(private val host: LauncherInitializer) {
    suspend fun show() {
        val now = System.currentTimeMillis()
        val duration = withContext(Dispatchers.IO) {
            host.database.usageRepository().getActivities(now - WEEK_MILLIS, now)
                .sumOf { it.durationMillis }
        }
        OveruseSurveyCoroutine(duration, TopAppsPresenter(host), null).invoke(host, null)
    }

    private companion object {
        const val WEEK_MILLIS = 7L * 24 * 60 * 60 * 1000
    }
}
