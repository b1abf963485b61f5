package app.core;

import java.lang.ref.WeakReference;

import ninja.sesame.lib.bridge.v1.IntegrationOnComplete;

/**
 * Sesame's answer to a change of the integration switch. Turning it on also turns on the home
 * search gesture and counts the permission prompt as seen; then the cards and the connection
 * follow the new state, and so do the settings switch (if it still exists) and the listeners.
 */
public final class IntegrationStateCallback implements IntegrationOnComplete {
    public final boolean enabled;
    public final SesameIntegration owner;
    public final WeakReference<?> reference;

    public IntegrationStateCallback(boolean enabled, SesameIntegration owner, WeakReference<?> reference) {
        this.enabled = enabled;
        this.owner = owner;
        this.reference = reference;
    }

    @Override
    public void onComplete(boolean succeeded) {
        // On failure nothing changes.
        if (!succeeded) {
            return;
        }
        if (enabled) {
            PreferenceStore.putBoolean(owner.host.preferences, "dralalio.launcher.key.HOME_SEARCH", true);
            PreferenceStore.putBoolean(owner.host.preferences, "dralalio.launcher.key.SESAME_PERMISSION_SEEN", true);
        }
        owner.refreshState();
        owner.updateConnection();
        Object preference = reference == null ? null : reference.get();
        if (preference instanceof TogglePreference) {
            ((TogglePreference) preference).setChecked(owner.isIntegrationEnabled());
        }
        owner.permissionEvents.tryEmit(owner.isIntegrationEnabled());
    }
}
