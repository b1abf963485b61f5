package app.core

import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.OnSuccessListener
import kotlin.Result
import kotlin.coroutines.Continuation

class SuccessListener(
    private val continuation: Continuation<Exception?>
) : OnSuccessListener<LocationSettingsResponse> {

    // Success is reported as "no exception".
    override fun onSuccess(result: LocationSettingsResponse?) {
        val cont = this.continuation
        // Null means success; the LocationSettingsResponse itself is discarded.
        cont.resumeWith(Result.success(null))
    }
}
