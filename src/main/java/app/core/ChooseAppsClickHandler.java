/*
 * A tap queues a bottom sheet on the settings host. When the sheet's content lambda runs, it reads
 * the chosen package set and the app list. It then adds one selection per app, checked when the
 * app's package is in the set, and each toggle writes straight to preferences.
 */
package app.core;

import android.view.View;

import dralalio.launcher.R;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * The summary sheet's "choose apps" row: opens a sheet with a checkbox per listed app; each
 * checkbox adds its app to the summary's apps or takes it out.
 */
public final class ChooseAppsClickHandler extends Lambda<Unit> implements Function2<View, Boolean, Unit> {
    public final TileController settings;
    public final OptionsBuilder<?> sheet;

    public ChooseAppsClickHandler(TileController settings, OptionsBuilder<?> sheet) {
        super(2);
        this.settings = settings;
        this.sheet = sheet;
    }

    @Override
    public Unit invoke(View view, Boolean checked) {
        Function1<BottomSheetBuilder<String>, Unit> content = builder -> {
            builder.setTitle(R.string.notification_summary_choose_apps);
            Set<String> chosen = SummaryApps.get(settings.preferences);
            for (IconRecord app : SummaryApps.allApps(settings.launcher)) {
                // The package name is both the selection's key and the stored value, so an app's
                // state does not depend on its list position.
                String packageName = app.info.getComponent().getPackageName();
                Function2<View, Boolean, Unit> toggle = (tile, isChecked) -> {
                    SummaryApps.set(settings.preferences, packageName, isChecked);
                    return Unit.INSTANCE;
                };
                // The toggle is cast to a raw Function2 to fit addSelection. The checked state
                // comes from the set read once when the sheet is built.
                builder.addSelection(3, packageName, app.title, null, null, (Function2) toggle,
                        chosen.contains(packageName), true);
            }
            return Unit.INSTANCE;
        };
        settings.host.enqueue(false, content);
        return Unit.INSTANCE;
    }
}
