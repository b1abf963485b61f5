package ninja.sesame.lib.bridge.v1;

import android.content.ComponentName;
import android.content.Context;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Sesame launcher bridge, which no registry serves. The bridge talks to the
 * Sesame app over its own service; this machine has no such app, so the bridge never connects:
 * init reports a disconnect, the integration stays off (turning it on fails), there are no recent
 * shortcuts and no action runs.
 */
public final class SesameFrontend {
    private SesameFrontend() {
    }

    public static void init(Context context, SesameInitOnComplete callback) {
        if (callback != null) {
            callback.onDisconnect();
        }
    }

    public static void disconnect(Context context) {
    }

    public static boolean getIntegrationState(Context context) {
        return false;
    }

    public static void setIntegrationState(Context context, boolean enabled, IntegrationOnComplete callback) {
        if (callback != null) {
            callback.onComplete(!enabled);
        }
    }

    public static List<SesameShortcut> getRecentComponentShortcuts(ComponentName component, boolean includeOwn, int limit) {
        return Collections.emptyList();
    }

    public static boolean runAction(Context context, SesameShortcut.Action action) {
        return false;
    }
}
