package com.mod;

import android.app.Activity;

/**
 * Stand-in for an injected start-up dialog that is not part of this app: the home activity calls
 * it first in onCreate, and it shows nothing.
 */
public final class dlg {
    private dlg() {}

    public static void Show(Activity activity) {
    }
}
