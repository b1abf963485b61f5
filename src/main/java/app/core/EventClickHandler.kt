/*
 * Launches the day intent from the calendar settings for a clicked header tile, using animation
 * options from the view or default ones.
 */
package app.core

import android.content.ActivityNotFoundException
import android.view.View

import dralalio.launcher.R

class EventClickHandler(
    private val calendarAdapter: CalendarAdapter
) : (View, DayHeaderTile) -> Unit {

    override fun invoke(view: View, tile: DayHeaderTile) {
        val intent = calendarAdapter.appComponent.calendarSettings.dayIntent(tile.dayMillis)
        val context = calendarAdapter.context
        IntentConfigurator.configureIntent(intent, false, 1, view)
        val options = AnimationPresets.optionsFor(view)
            ?: AnimationPresets.defaultOptions(context)
        // A missing target app shows a not-available toast, and any other exception shows a
        // generic error toast instead of crashing.
        try {
            context.startActivity(intent, options)
        } catch (e: ActivityNotFoundException) {
            ToastUtils.showToast(context, R.string.error_app_not_available, context, 0)
        } catch (throwable: Exception) {
            ErrorToaster.showErrorToast(context, R.string.error_unknown, context, 0, throwable, null)
        }
        // Reached both after a successful launch and after either caught failure.
        calendarAdapter.onTileLaunched()
    }
}
