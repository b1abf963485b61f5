package app.core;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The at-a-glance sheet's move row: opens the sheet that sizes and places the home widget. */
public final class MoveWidgetListener implements Function2<View, Boolean, Unit> {
    public final AnalyticsConsentDialog settings;
    public final boolean isHomeScreen;

    public MoveWidgetListener(AnalyticsConsentDialog settings, boolean isHomeScreen) {
        this.settings = settings;
        this.isHomeScreen = isHomeScreen;
    }

    @Override
    public Unit invoke(View view, Boolean checked) {
        settings.dialogManager.showDialog(new WidgetSizeSheet(), false, 0);
        return Unit.INSTANCE;
    }
}
