/*
 * Binds a weather item view. It fills the clock and date from the view model's ticker, hides the
 * weather icon and temperature, then launches WeatherLoadBlock in the item's scope with a forecast
 * sample and a themed context. When showSettings is false, the location and units rows are removed
 * from the layout. Otherwise each row gets an icon, a header, a summary and a
 * SettingsClickListener, with 0 for location and 1 for units. The method returns Unit to fit
 * Function2.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.List;
import java.util.Objects;

import dralalio.launcher.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;

public final class WeatherSettingsBinder extends Lambda implements Function2 {
    /**
     * Set at construction; it decides whether the two settings rows are shown or set to GONE.
     */
    public final boolean showSettings;
    public final HostScope weatherViewModel;

    public WeatherSettingsBinder(boolean z, HostScope weatherLocator) {
        super(2);
        this.showSettings = z;
        this.weatherViewModel = weatherLocator;
    }

    @Override
    public Object invoke(Object itemState, Object itemView) {
        ItemState holder = (ItemState) itemState;
        View itemView2 = (View) itemView;
        View locationIncluded = itemView2.findViewById(R.id.location_button);
        View useMetricIncluded = itemView2.findViewById(R.id.use_metric_button);
        ViewGroup atAGlanceView = (ViewGroup) itemView2.findViewById(R.id.at_a_glance_view);
        HostScope weatherViewModel = this.weatherViewModel;
        ImageView weatherIconImageView = (ImageView) atAGlanceView.findViewById(R.id.weather_icon);
        TextView weatherTemperatureTextView = (TextView) atAGlanceView.findViewById(R.id.weather_temperature);
        TextView clockTextView = (TextView) itemView2.findViewById(R.id.clock);
        // The clock and the date both read the ticker held in locationStateLazy.
        clockTextView.setText(((DateTimeTicker) weatherViewModel.locationStateLazy.getValue()).currentTime);
        // The clock uses the secondary typeface from the app's FontSettings component.
        clockTextView.setTypeface(AppComponent.lookup(FontSettings.class).getFontSet().secondary);
        ((TextView) itemView2.findViewById(R.id.date))
                .setText(((DateTimeTicker) weatherViewModel.locationStateLazy.getValue()).getDate());
        HostScope.Companion companion = HostScope.Companion;
        Context context = atAGlanceView.getContext();
        // The companion is only null-checked here; the wrapper below applies the
        // WeatherOnBackground style to the at-a-glance view's context.
        Objects.requireNonNull(companion);
        ContextThemeWrapper weatherThemeContext = new ContextThemeWrapper(context, R.style.WeatherOnBackground);
        List<ForecastEntry> weatherForecasts = weatherViewModel.sampleForecast();
        // 4 is INVISIBLE, so the icon and temperature keep their layout space but are hidden here;
        // both views are handed to WeatherLoadBlock.
        weatherIconImageView.setVisibility(4);
        weatherTemperatureTextView.setVisibility(4);
        // The load runs in the item holder's scope with the default start mode, so binding returns
        // without waiting for it.
        BuildersKt.launch(holder.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new WeatherLoadBlock(weatherForecasts, atAGlanceView, weatherIconImageView, weatherTemperatureTextView, weatherThemeContext, null));
        if (!this.showSettings) {
            // 8 is GONE, so the hidden rows take no layout space.
            locationIncluded.setVisibility(8);
            useMetricIncluded.setVisibility(8);
        } else {
            // findViewById also matches the view itself, so this returns locationIncluded when it
            // carries that id.
            View locationButton = locationIncluded.findViewById(R.id.location_button);
            HostScope myViewModel = this.weatherViewModel;
            ImageView iconImageView = (ImageView) locationButton.findViewById(R.id.icon_image_view);
            Context iconContext = locationButton.getContext();
            iconImageView.setImageDrawable(ContextCompat.getDrawable(iconContext, R.drawable.ic_location_on_24dp));
            ((TextView) locationButton.findViewById(R.id.header_text_view))
                    .setText(locationButton.getContext().getText(R.string.pref_weather_location));
            TextView contentText = (TextView) locationButton.findViewById(R.id.content_text_view);
            SharedPreferences preferences = myViewModel.prefs;
            String locationName = null;
            // A stored name takes priority over the saved coordinates.
            String savedName = preferences.getString("dralalio.launcher.key.WEATHER_LOCATION_NAME", null);
            if (savedName == null) {
                // No stored name: derive one from the current location, if any
                Coordinates location = myViewModel.getSavedCoordinates();
                if (location != null) {
                    locationName = myViewModel.formatCoordinates(location);
                }
            } else {
                locationName = savedName;
            }
            // With no name and no coordinates, the "none" summary is shown. With a name and the
            // dynamic flag set, the text becomes the concatenation_dot format of the automatic
            // label and that name.
            if (locationName == null) {
                locationName = myViewModel.context.getString(R.string.pref_weather_location_summary_none);
            } else if (myViewModel.prefs.getBoolean("dralalio.launcher.key.WEATHER_LOCATION_IS_DYNAMIC", false)) {
                Context viewModelContext = myViewModel.context;
                locationName = viewModelContext.getString(R.string.concatenation_dot,
                        viewModelContext.getText(R.string.weather_location_automatic), locationName);
            }
            contentText.setText(locationName);
            // The location row passes 0 to SettingsClickListener, and the units row below passes
            // 1.
            locationButton.setOnClickListener(new SettingsClickListener(myViewModel, 0));
            View useMetricButton = useMetricIncluded.findViewById(R.id.use_metric_button);
            HostScope weatherViewModel2 = this.weatherViewModel;
            ((ImageView) useMetricButton.findViewById(R.id.icon_image_view))
                    .setImageDrawable(ContextCompat.getDrawable(useMetricButton.getContext(), R.drawable.ic_straighten_24dp));
            ((TextView) useMetricButton.findViewById(R.id.header_text_view))
                    .setText(useMetricButton.getContext().getText(R.string.pref_weather_units));
            ((TextView) useMetricButton.findViewById(R.id.content_text_view)).setText(useMetricButton.getContext().getText(weatherViewModel2.isMetricUnits() ? R.string.weather_unit_metric : R.string.weather_unit_imperial));
            useMetricButton.setOnClickListener(new SettingsClickListener(weatherViewModel2, 1));
        }
        // Returning Unit meets the Function2 contract; callers get no useful value.
        return Unit.INSTANCE;
    }
}
