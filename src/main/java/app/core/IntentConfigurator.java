/*
 * Applies launch flags to an intent through IntentFlags, then sets the intent's source bounds to
 * the view's bounds from ViewAnimUtils.
 */
package app.core;

import android.content.Intent;
import android.view.View;

public final class IntentConfigurator {
    public static void configureIntent(Intent intent, boolean isLockIntent, int settings, View view) {
        IntentFlags.apply(intent, isLockIntent, settings);
        intent.setSourceBounds(ViewAnimUtils.getBounds(view));
    }
}
