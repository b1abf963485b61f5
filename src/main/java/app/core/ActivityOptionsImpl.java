/*
 * Subclass that holds one platform ActivityOptions and produces its Bundle by delegating toBundle
 * to it.
 */
package app.core;

import android.app.ActivityOptions;
import android.os.Bundle;

public class ActivityOptionsImpl extends ActivityOptionsCompat {
    /**
     * Set once in the constructor; toBundle calls through it, so a null value would fail there.
     */
    public final ActivityOptions mActivityOptions;

    public ActivityOptionsImpl(ActivityOptions activityOptions) {
        this.mActivityOptions = activityOptions;
    }

    @Override
    public Bundle toBundle() {
        return this.mActivityOptions.toBundle();
    }
}
