/*
 * Singleton one-argument Kotlin lambda that fills a DialogConfigBuilder for the dialog offering
 * more icon packs.
 */
package app.core;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import dralalio.launcher.R;

public final class IconPackDialogAction extends Lambda<Unit> implements Function1<DialogConfigBuilder, Unit> {
    public final static IconPackDialogAction INSTANCE = new IconPackDialogAction();

    public IconPackDialogAction() {
        // Arity 1, matching Function1.
        super(1);
    }

    /**
     * Sets the title and message, a positive button wired to DialogClickListener.INSTANCE and a
     * cancel button with no listener, then returns Unit.
     */
    @Override
    public Unit invoke(DialogConfigBuilder dialogConfigBuilder) {
        DialogConfigBuilder $receiver = dialogConfigBuilder;
        $receiver.setTitle(R.string.dialog_title_get_more_icon_packs);
        DialogConfigBuilder.setMessageRes($receiver, R.string.dialog_no_icon_pack_text, false, 2);
        DialogConfigBuilder.setButton($receiver, R.string.dialog_no_icon_pack_positive, 0, 0, false, DialogClickListener.INSTANCE, 14);
        $receiver.setNegativeButton(R.string.button_cancel, null);
        return Unit.INSTANCE;
    }
}
