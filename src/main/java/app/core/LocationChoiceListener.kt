package app.core

import androidx.core.content.edit
import java.lang.ref.WeakReference

/**
 * The weather location sheet's choice, saved as whether the location is automatic (true, following
 * the device) or fixed (false); then the location is looked up while a loading dialog shows
 * (LocationLoadingAction).
 */
class LocationChoiceListener(
    private val host: HostScope,
    private val activityRef: WeakReference<LocationHost>
) : (Collection<Boolean>) -> Unit {
    override fun invoke(chosen: Collection<Boolean>) {
        val dynamic = chosen.firstOrNull() ?: return
        host.prefs.edit { putBoolean("dralalio.launcher.key.WEATHER_LOCATION_IS_DYNAMIC", dynamic) }
        @Suppress("UNCHECKED_CAST")
        host.dialogManager.show(builder = LocationLoadingAction(host, activityRef, true) as (DialogConfigBuilder) -> Unit)
    }
}
