package app.core;

import android.view.View;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The Sesame dialog's enable button: Sesame is asked to turn the integration on; once it has, the
 * permission prompt counts as seen, the integration connects and the prompt goes, and the
 * settings switch that opened the dialog (if any) turns on (IntegrationStateAction).
 */
public final class EnableIntegrationAction implements Function2<ItemState, View, Unit> {
    public final SesameIntegration integration;
    public final WeakReference<TogglePreference> togglePref;

    public EnableIntegrationAction(SesameIntegration integration, WeakReference<TogglePreference> togglePref) {
        this.integration = integration;
        this.togglePref = togglePref;
    }

    @Override
    public Unit invoke(ItemState state, View view) {
        new IntegrationStateAction(integration, togglePref).invoke(state, view);
        return Unit.INSTANCE;
    }
}
