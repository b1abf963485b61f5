/*
 * Queues a weather location dialog after checking fine-location permission on Dispatchers.Default;
 * the automatic option is offered only when that permission is granted, and selection handling is
 * passed to LocationChoiceListener.
 */
package app.core

import android.Manifest
import androidx.core.content.ContextCompat
import dralalio.launcher.R
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun promptWeatherLocation(host: HostScope, activityRef: WeakReference<LocationHost>) {
    val fineLocationGranted = withContext(Dispatchers.Default) {
        // a result of 0 means the permission is granted
        ContextCompat.checkSelfPermission(
            host.context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == 0
    }

    host.dialogManager.enqueue<Boolean> { options ->
        options.setTitle(R.string.dialog_weather_location_title)
        options.addDescription(R.string.weather_location_notice)
        if (fineLocationGranted) {
            options.addOption(
                enabled = true,
                label = R.string.weather_location_automatic,
                summary = R.string.weather_location_automatic_summary
            )
        }
        // The fixed option is always added, with enabled set to false.
        options.addOption(
            enabled = false,
            label = R.string.weather_location_fixed
        )

        // Items are refreshed with isLocationDynamic only once coordinates have been saved; with
        // none, the options stay as built.
        if (host.savedCoordinates != null) {
            options.refreshItems(host.isLocationDynamic)
        }

        options.showOptions(
            listener = LocationChoiceListener(host, activityRef),
            safeExecution = true
        )
    }
}
