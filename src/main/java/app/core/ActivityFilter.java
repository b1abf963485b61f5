package app.core;

import android.content.pm.ActivityInfo;

/**
 * Decides whether a resolved activity may be the target of a built action.
 */
public interface ActivityFilter {
    /**
     * @param activityInfo        the candidate activity info
     * @return                    true if the target {@code activity} is acceptable
     */
    boolean accept(ActivityInfo activityInfo);
}
