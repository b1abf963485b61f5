package app.core;

import android.view.View;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The Sesame dialog's disable button: the permission is taken back (not seen), so the integration
 * disconnects; the settings switch that opened the dialog (if any) turns off.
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
        PreferenceStore.putBoolean(integration.host.preferences, "dralalio.launcher.key.SESAME_PERMISSION_SEEN", false);
        integration.updateConnection();
        integration.requestPermissionPrompt();
        TogglePreference toggle = togglePref == null ? null : togglePref.get();
        if (toggle != null) {
            toggle.setChecked(false);
        }
        return Unit.INSTANCE;
    }
}
