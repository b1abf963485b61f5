package app.core;

import dralalio.launcher.R;
import dralalio.launcher.dialog.DialogManager;

import de.Maxr1998.modernpreferences.PreferencesAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A settings row whose action needs a yes first: the tap shows a dialog with the row's title and
 * summary, and only its positive button runs the action.
 */
public final class ConfirmDialogClickListener implements BasePreference.ClickHandler {
    public final PreferenceScreenBase screen;
    public final int titleRes;
    public final int messageRes;
    public final Function0<?> action;

    public ConfirmDialogClickListener(PreferenceScreenBase screen, int titleRes, int messageRes, Function0<?> action) {
        this.screen = screen;
        this.titleRes = titleRes;
        this.messageRes = messageRes;
        this.action = action;
    }

    @Override
    public boolean onClick(BasePreference preference, PreferencesAdapter.ViewHolder holder) {
        DialogManager.show(screen.launcher.dialogManager, false, builder -> {
            builder.setTitle(titleRes);
            builder.setMessageRes(messageRes);
            builder.setPositiveButton(R.string.button_okay, (state, view) -> {
                action.invoke();
                return Unit.INSTANCE;
            });
            builder.setNegativeButton(R.string.button_cancel);
            return Unit.INSTANCE;
        }, 1);
        return false;
    }
}
