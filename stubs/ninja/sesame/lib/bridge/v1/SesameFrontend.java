package ninja.sesame.lib.bridge.v1;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Stand-in for the Sesame launcher bridge, which no registry serves. The bridge talks to the
 * Sesame app (package ninja.sesame.app.edge); here it connects when that app is installed, keeps
 * the integration switch the app would keep, and runs a shortcut's action by starting its intent.
 * The recent shortcuts of each app component are the ones handed to {@link #addRecentShortcut}
 * (the Sesame app learns them from use), kept in memory, most recent first.
 */
public final class SesameFrontend {
    static final String SESAME_PACKAGE = "ninja.sesame.app.edge";
    private static boolean connected;
    private static boolean integrationEnabled;
    private static final Map<ComponentName, List<SesameShortcut>> recentShortcuts = new HashMap<>();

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

    /** The Sesame app saw this shortcut of the component used: it becomes that component's most recent one. */
    public static synchronized void addRecentShortcut(ComponentName component, SesameShortcut shortcut) {
        List<SesameShortcut> recent = recentShortcuts.computeIfAbsent(component, key -> new ArrayList<>());
        recent.removeIf(known -> Objects.equals(known.id, shortcut.id));
        recent.add(0, shortcut);
    }

    /**
     * The component's recent shortcuts, newest first, at most limit of them; the app's own entry (an
     * appComponent shortcut of that component) only with includeOwn. Sesame shares them only while
     * connected with the integration on.
     */
    public static synchronized List<SesameShortcut> getRecentComponentShortcuts(ComponentName component, boolean includeOwn, int limit) {
        List<SesameShortcut> result = new ArrayList<>();
        if (!connected || !integrationEnabled) return result;
        for (SesameShortcut shortcut : recentShortcuts.getOrDefault(component, Collections.emptyList())) {
            if (result.size() >= limit) break;
            boolean own = "appComponent".equals(shortcut.type) && shortcut.componentName != null
                    && component.equals(ComponentName.unflattenFromString(shortcut.componentName));
            if (includeOwn || !own) result.add(shortcut);
        }
        return result;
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
