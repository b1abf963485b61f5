package app.core;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * The summary sheet's "include silent notifications" switch: stores the choice, which the
 * notification listener follows by opening or closing its summary batch.
 */
public final class SilentNotificationsToggle extends Lambda<Unit> implements Function2<View, Boolean, Unit> {
    public final TileController settings;

    public SilentNotificationsToggle(TileController settings) {
        super(2);
        this.settings = settings;
    }

    @Override
    public Unit invoke(View view, Boolean checked) {
        settings.preferences.edit().putBoolean("dralalio.launcher.key.BATCH_SILENT_NOTIFICATIONS", checked).apply();
        return Unit.INSTANCE;
    }
}
