/*
 * An accessibility service that ignores every event and interruption; its only job is to publish
 * the connected instance in a static weak reference, set on connect and cleared on unbind.
 */
package dralalio.launcher.lock_screen;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.view.accessibility.AccessibilityEvent;

import java.lang.ref.WeakReference;

public final class LockScreenService extends AccessibilityService {
    public static final LockScreenService$Companion Companion = new LockScreenService$Companion();
    public static WeakReference<LockScreenService> instance;

    @Override
    public final void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public final void onInterrupt() {
    }

    @Override
    public final void onServiceConnected() {
        instance = new WeakReference<>(this);
    }

    @Override
    public final boolean onUnbind(Intent intent) {
        instance = null;
        // Returning false tells the system not to call onRebind when clients bind again.
        return false;
    }
}
