/*
 * Bridges a Play services task's success callback into a coroutine by resuming the stored
 * continuation with the delivered Location.
 */
package app.core;
import com.google.android.gms.tasks.OnSuccessListener;
import kotlin.coroutines.Continuation;

import android.location.Location;

public final class LocationSuccessListener<TResult> implements OnSuccessListener {
    public final Continuation<Location> continuation;

    public LocationSuccessListener(Continuation<? super Location> continuation) {
        this.continuation = (Continuation<Location>) continuation;
    }

    @Override
    public void onSuccess(Object obj) {
        Location location;
        // A non-Location result throws ClassCastException here, while a null result is passed on
        // unchanged.
        location = (Location) obj;
        this.continuation.resumeWith(location);
    }
}
