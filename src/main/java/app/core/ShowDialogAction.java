/*
 * Click handler that, for any view, shows a dialog through the settings' dialog manager with a
 * callback built from the same settings.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import android.view.View;

import dralalio.launcher.dialog.DialogManager;

public final class ShowDialogAction extends Lambda<Unit> implements Function1<View, Unit> {
    public final FontSettings settings;

    public ShowDialogAction(FontSettings settings) {
        super(1);
        this.settings = settings;
    }

    @Override
    public Unit invoke(View view) {
        DialogManager.show(this.settings.dialogManager(), false, true, 0, new ShowDialogCallback(this.settings), 5);
        return Unit.INSTANCE;
    }
}
