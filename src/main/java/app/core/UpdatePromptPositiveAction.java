package app.core;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/** The update dialog's positive button: opens the download page of the new version. */
public final class UpdatePromptPositiveAction extends Lambda<Unit> implements Function2<ItemState, View, Unit> {
    public static final UpdatePromptPositiveAction INSTANCE = new UpdatePromptPositiveAction();

    public UpdatePromptPositiveAction() {
        super(2);
    }

    @Override
    public Unit invoke(ItemState state, View view) {
        AppComponent.lookup(LauncherUpdater.class).openDownloadLink(view);
        return Unit.INSTANCE;
    }
}
