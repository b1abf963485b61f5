/*
 * Fills in a dialog builder for the case where no favorites exist, setting a title, an explanatory
 * message and two buttons; only the negative button is wired to close the given sheet controller.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoFavoritesDialog extends Lambda implements Function1 {

    public final SheetController dialog;

    public NoFavoritesDialog(SheetController dialog) {
        super(1);
        this.dialog = dialog;
    }

    @Override
    public Object invoke(Object object) {
        DialogConfigBuilder $receiver = (DialogConfigBuilder)object;
        $receiver.setTitle(dralalio.launcher.R.string.dialog_no_favorites_title);
        DialogConfigBuilder.setMessageRes($receiver, dralalio.launcher.R.string.add_to_favorites_explanation, false, 2);

        // The same zero is passed to both integer arguments of setButton.
        int i = 0;
        DialogConfigBuilder.setButton(
            $receiver,
            dralalio.launcher.R.string.dialog_no_favorites_positive,
            i,
            i,
            false,
            null,
            30
        );
        // Closing goes through ViewCloseAction, which holds the controller from the constructor.
        $receiver.setNegativeButton(dralalio.launcher.R.string.dialog_no_favorites_negative, new ViewCloseAction(dialog));
        return Unit.INSTANCE;
    }
}
