package ninja.sesame.lib.bridge.v1.access;

import android.app.Activity;
import android.os.Bundle;

import app.core.ShortcutIconCache;

/**
 * Stand-in for the Sesame bridge library's relay screen (not served): it opens the shortcut that a
 * relay intent of ShortcutIconCache.buildRelayUris names, and closes.
 */
public final class RelayActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShortcutIconCache.launchShortcut(this, getIntent());
        finish();
    }
}
