package ninja.sesame.lib.bridge.v1.access;

import android.net.Uri;

import java.io.File;

/**
 * Stand-in for the Sesame bridge library's icon provider (not served), through which cached
 * shortcut icons are shared (ShortcutIconCache). Only the member called: the URI of an icon file.
 */
public final class IconProvider {
    public static Uri jAtptGc3KfYpxf3p(File iconFile) {
        return Uri.fromFile(iconFile);
    }
}
