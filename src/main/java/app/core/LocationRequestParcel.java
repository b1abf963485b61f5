/*
 * Parcelable request that bundles a list of location requests with two boolean flags and client
 * settings. The static creator rebuilds instances, and writeToParcel writes the fields as one
 * block of numbered fields.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.location.LocationRequest;

import java.util.Collections;
import java.util.List;

public final class LocationRequestParcel extends ParcelableBase {
    @RecentlyNonNull
    public static final Parcelable.Creator<LocationRequestParcel> CREATOR = new LocationRequestParcelCreator();
    public final boolean enabled;
    public final List<LocationRequest> locationRequests;
    public final boolean clientFlag;
    public ClientSettings clientSettings;

    public LocationRequestParcel(List<LocationRequest> locationRequests, boolean enabled, boolean clientFlag, ClientSettings clientSettings) {
        this.locationRequests = locationRequests;
        this.enabled = enabled;
        this.clientFlag = clientFlag;
        this.clientSettings = clientSettings;
    }

    @Override
    public void writeToParcel(@RecentlyNonNull Parcel parcel, int i) {
        // The position returned here is passed to endHeader at the end, so every field write must
        // stay between the two calls.
        int headerPosition = ParcelWriter.beginHeader(parcel, 20293);
        // Field 1 holds the requests, written through an unmodifiable view of the list.
        ParcelWriter.writeList(parcel, 1, Collections.unmodifiableList(this.locationRequests), false);
        boolean enabled = this.enabled;
        // Each boolean is written as an int, 1 or 0, after a header for its field id with size 4,
        // which is the byte size of an int.
        ParcelWriter.writeFieldHeader(parcel, 2, 4);
        parcel.writeInt(enabled ? 1 : 0);
        boolean clientFlag = this.clientFlag;
        ParcelWriter.writeFieldHeader(parcel, 3, 4);
        parcel.writeInt(clientFlag ? 1 : 0);
        // Field ids skip 4, so the client settings go under id 5.
        ParcelWriter.writeParcelable(parcel, 5, this.clientSettings, i, false);
        ParcelWriter.endHeader(parcel, headerPosition);
    }
}
