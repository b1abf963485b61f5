package app.core;

import android.view.View;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The Sesame dialog's enable button: the permission prompt counts as seen, so the integration
 * connects and the prompt goes; the settings switch that opened the dialog (if any) turns on.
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
        PreferenceStore.putBoolean(integration.host.preferences, "dralalio.launcher.key.SESAME_PERMISSION_SEEN", true);
        integration.updateConnection();
        integration.requestPermissionPrompt();
        TogglePreference toggle = togglePref == null ? null : togglePref.get();
        if (toggle != null) {
            toggle.setChecked(true);
        }
        return Unit.INSTANCE;
    }
}
