/*
 * Builds activity options carrying a custom enter and exit animation, returned as an
 * ActivityOptionsImpl that turns them into a launch Bundle.
 */
package app.core;

import android.app.ActivityOptions;
import android.content.Context;
import android.os.Bundle;

public class ActivityOptionsCompat {
    public static ActivityOptionsCompat makeCustomAnimation(Context context, int enterResId, int exitResId) {
        return new ActivityOptionsImpl(ActivityOptions.makeCustomAnimation(context, enterResId, exitResId));
    }

    public Bundle toBundle() {
        throw null;
    }
}
