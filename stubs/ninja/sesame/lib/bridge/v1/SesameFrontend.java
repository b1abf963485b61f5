package ninja.sesame.lib.bridge.v1;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Sesame launcher bridge, which no registry serves. The bridge talks to the
 * Sesame app (package ninja.sesame.app.edge); here it connects when that app is installed, keeps
 * the integration switch the app would keep, and runs a shortcut's action by starting its intent.
 * It has no usage history, so it knows no recent shortcuts.
 */
public final class SesameFrontend {
    static final String SESAME_PACKAGE = "ninja.sesame.app.edge";
    private static boolean connected;
    private static boolean integrationEnabled;

    private SesameFrontend() {
    }

    public static void init(Context context, SesameInitOnComplete callback) {
        connected = isInstalled(context);
        if (callback == null) return;
        if (connected) callback.onConnect();
        else callback.onDisconnect();
    }

    public static void disconnect(Context context) {
        connected = false;
    }

    public static boolean getIntegrationState(Context context) {
        return connected && integrationEnabled && isInstalled(context);
    }

    public static void setIntegrationState(Context context, boolean enabled, IntegrationOnComplete callback) {
        boolean done = isInstalled(context);
        if (done) integrationEnabled = enabled;
        if (callback != null) {
            callback.onComplete(done);
        }
    }

    public static List<SesameShortcut> getRecentComponentShortcuts(ComponentName component, boolean includeOwn, int limit) {
        return Collections.emptyList();
    }

    public static boolean runAction(Context context, SesameShortcut.Action action) {
        if (!connected || action == null) return false;
        try {
            context.startActivity(Intent.parseUri(action.intentUri, 0).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean isInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(SESAME_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
