package app.core

import android.content.SharedPreferences
import androidx.core.content.edit
import org.koin.core.component.get

/** Toggle action of the weather dialog: turns the weather off. */
class WeatherDisableAction(private val host: HostScope) : (ItemState) -> Unit {
    override fun invoke(state: ItemState) {
        host.get<SharedPreferences>().edit { putBoolean("dralalio.launcher.key.WEATHER_ENABLED", false) }
    }
}
