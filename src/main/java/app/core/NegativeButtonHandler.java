package app.core;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The Sesame dialog's keep-disabled button. Without pro (settingsEnabled false) the dialog came
 * from the pro promotion, which is dismissed for good; otherwise from the permission prompt, which
 * counts as seen (SesamePromptAction).
 */
public final class NegativeButtonHandler implements Function2<ItemState, View, Unit> {
    public final boolean settingsEnabled;
    public final SesameIntegration integration;

    public NegativeButtonHandler(boolean settingsEnabled, SesameIntegration integration) {
        this.settingsEnabled = settingsEnabled;
        this.integration = integration;
    }

    @Override
    public Unit invoke(ItemState state, View view) {
        new SesamePromptAction(settingsEnabled, integration).invoke(state, view);
        return Unit.INSTANCE;
    }
}
