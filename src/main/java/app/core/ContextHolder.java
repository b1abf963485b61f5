/*
 * Keeps the Android Context handed to its constructor in a public field.
 */
package app.core;

import android.content.Context;

public class ContextHolder extends StateBase {
    public Context context;

    public ContextHolder(Context static_environment) {
        context = static_environment;
    }
}
