package app.core

import android.content.SharedPreferences
import androidx.core.content.edit
import org.koin.core.component.get

/** Toggle action of the weather dialog: turns the weather on (the at-a-glance row follows). */
class WeatherEnableAction(private val host: HostScope) : (ItemState) -> Unit {
    override fun invoke(state: ItemState) {
        host.get<SharedPreferences>().edit { putBoolean("dralalio.launcher.key.WEATHER_ENABLED", true) }
    }
}
