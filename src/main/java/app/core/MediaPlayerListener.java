package app.core;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The at-a-glance sheet's media-player switch: stores whether the home page shows the player card.
 * The card needs notification access; without it the switch starts the onboarding that grants it.
 */
public final class MediaPlayerListener implements Function2<View, Boolean, Unit> {
    public final boolean available;
    public final AnalyticsConsentDialog settings;
    public final OptionsBuilder options;

    public MediaPlayerListener(boolean available, AnalyticsConsentDialog settings, OptionsBuilder options) {
        this.available = available;
        this.settings = settings;
        this.options = options;
    }

    @Override
    public Unit invoke(View view, Boolean checked) {
        settings.prefs.edit().putBoolean(TileController.KEY_SHOW_MEDIA_PLAYER, checked).apply();
        if (checked && !available) {
            settings.host.notificationDots.revert();
        }
        return Unit.INSTANCE;
    }
}
