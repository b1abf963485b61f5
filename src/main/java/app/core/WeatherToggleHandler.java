package app.core;

import app.core.P2HTHvwXKeTZF9T;
import app.core.s2G9IAnSea;

public final class WeatherToggleHandler extends LambdaBase implements P2HTHvwXKeTZF9T {
    public final WeatherLocator owner;

    public WeatherToggleHandler(WeatherLocator locatorVar) {
        super(2);
        this.owner = locatorVar;
    }

    @Override
    public Object qttoMAhkMwEv(Object obj, Object obj2) {
        ItemState rowState = (ItemState) obj;
        boolean enabled = (Boolean) obj2;
        // The toggle is stored first. Turning it on without a saved location then opens the info
        // dialog.
        PreferenceStore.putBoolean(owner.prefs, "dralalio.launcher.key.WEATHER_ENABLED", enabled);
        if (enabled && owner.getSavedLocation() == null) {
            owner.showWeatherInfoDialog();
        }
        return s2G9IAnSea.jAtptGc3KfYpxf3p;
    }
}
