/*
 * Two-argument callback for the weather switch. It saves the new state under the weather-enabled
 * preference, and when the feature is switched on with no saved coordinates it opens the weather
 * info dialog.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class WeatherToggleHandler extends Lambda implements Function2 {
    public final HostScope owner;

    public WeatherToggleHandler(HostScope locatorVar) {
        super(2);
        this.owner = locatorVar;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        ItemState rowState = (ItemState) obj;
        boolean enabled = (Boolean) obj2;
        PreferenceStore.putBoolean(owner.prefs, "dralalio.launcher.key.WEATHER_ENABLED", enabled);
        if (enabled && owner.getSavedCoordinates() == null) {
            owner.showWeatherInfoDialog();
        }
        return Unit.INSTANCE;
    }
}
