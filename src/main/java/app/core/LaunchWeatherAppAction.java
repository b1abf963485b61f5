/*
 * Kotlin two-argument function that tries to open a fixed external weather app's main activity. It
 * builds a launcher intent for that component and adjusts it against the source view. It then
 * starts the activity with view-derived or default options, and reports whether the start
 * succeeded.
 */
package app.core;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

public final class LaunchWeatherAppAction extends Lambda<Boolean> implements Function2<View, HourlyTileItem, Boolean> {
    public final HourlyWeatherAdapter adapter;

    public LaunchWeatherAppAction(final HourlyWeatherAdapter adapter) {
        super(2);
        this.adapter = adapter;
    }

    @Override
    public Boolean invoke(final View view, final HourlyTileItem hourlyTileItem) {
        // Uses the host scope's context rather than the adapter's own context field.
        final var context = adapter.launcherHost.context;
        final var openWeatherIntent = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName("uk.co.openweather", "uk.co.openweather.MainActivity"));

        IntentConfigurator.configureIntent(
                        openWeatherIntent,
                        false,
                        1,
                        view);

        boolean success;
        final var options = AnimationPresets.optionsFor(view);
        // Prefers options derived from the source view and uses the host context's defaults only
        // when those are null.
        final var startOptions = options != null ? options : AnimationPresets.defaultOptions(context);
        try {
            context.startActivity(openWeatherIntent, startOptions);
            success = true;
        } catch (Exception e) {
            success = false;
        }

        return success;
    }
}
