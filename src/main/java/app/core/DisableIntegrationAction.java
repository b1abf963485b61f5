package app.core;

import android.view.View;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The Sesame dialog's disable button: Sesame is asked to turn the integration off; the settings
 * switch that opened the dialog (if any) follows.
 */
public final class DisableIntegrationAction implements Function2<ItemState, View, Unit> {
    public final SesameIntegration integration;
    public final WeakReference<TogglePreference> togglePref;

    public DisableIntegrationAction(SesameIntegration integration, WeakReference<TogglePreference> togglePref) {
        this.integration = integration;
        this.togglePref = togglePref;
    }

    @Override
    public Unit invoke(ItemState state, View view) {
        integration.setIntegrationEnabled(false, togglePref);
        return Unit.INSTANCE;
    }
}
