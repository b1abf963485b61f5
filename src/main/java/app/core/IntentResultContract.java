/*
 * An activity-result contract that uses its input as the launch Intent and wraps the result code
 * and data in an ActivityResult.
 */
package app.core;

import android.content.Context;
import android.content.Intent;

public final class IntentResultContract extends ActivityResultContract {

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        return new ActivityResult(resultCode, intent);
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        // Any input that is not an Intent throws ClassCastException.
        return (Intent) input;
    }
}
