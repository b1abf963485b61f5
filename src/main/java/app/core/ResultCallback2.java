/*
 * Callback that receives the non-null result of a call.
 */
package app.core;

import androidx.annotation.RecentlyNonNull;

public interface ResultCallback2<R extends CallResult> {
    void onResult(@RecentlyNonNull R result);
}
