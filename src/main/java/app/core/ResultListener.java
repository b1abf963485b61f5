/*
 * Single-method callback that receives a ConnectionResult, marked as non-null.
 */
package app.core;

import androidx.annotation.RecentlyNonNull;

public interface ResultListener {
    public void onResult(@RecentlyNonNull ConnectionResult result);
}
