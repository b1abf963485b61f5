/*
 * A Parcelable Result that pairs a Status with a ResultPayload. getStatus returns the stored
 * status. writeToParcel writes the status as field 1 and the payload as field 2 inside one object
 * header, as in ParcelableData.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.api.Status;

public final class StatusResult extends AbstractParcelable implements Result {
    @RecentlyNonNull
    public static final Parcelable.Creator<StatusResult> CREATOR = new StatusResultCreator();
    public final Status status;
    public final ResultPayload payload;

    public StatusResult(@RecentlyNonNull Status status, ResultPayload payload) {
        this.status = status;
        this.payload = payload;
    }

    @RecentlyNonNull
    @Override
    public Status getStatus() {
        return this.status;
    }

    @Override
    public void writeToParcel(@RecentlyNonNull Parcel dest, int flags) {
        // The returned position must be passed to finishObjectHeader once both fields are written.
        int dataPos = SafeParcelWriter.SQHNP7HQIQedZ2SYzYWw5x8mz3b8H(dest, 20293);
        SafeParcelWriter.writeParcelable(dest, 1, this.status, flags, false);
        SafeParcelWriter.writeParcelable(dest, 2, this.payload, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, dataPos);
    }
}
