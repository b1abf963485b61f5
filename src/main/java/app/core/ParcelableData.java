/*
 * A Parcelable holding an extras Bundle, a Feature array, a count and telemetry options.
 * writeToParcel writes them as fields 1 to 4 inside one object header, and ParcelableDataCreator
 * builds instances from parcels.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableData extends AbstractParcelable {
  public static final Parcelable.Creator<ParcelableData>
          CREATOR = new ParcelableDataCreator();

  public Bundle extras;

  public Feature[] items;

  public int count;

  public TelemetryOptions info;

  /**
   * Leaves every field null or zero until it is assigned.
   */
  public ParcelableData() {}

  public ParcelableData(
          Bundle extras,
          Feature[] items,
          int count,
          TelemetryOptions info) {
    this.extras = extras;
    this.items = items;
    this.count = count;
    this.info = info;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    // 20293 marks an object header
    int header = SafeParcelWriter.SQHNP7HQIQedZ2SYzYWw5x8mz3b8H(parcel, 20293);
    // The numbers 1 to 4 tag each field in the parcel. Renumbering or reordering them changes the
    // written layout.
    SafeParcelWriter.writeBundle(parcel, 1, this.extras, false);
    SafeParcelWriter.writeTypedArray(parcel, 2, this.items, flags, false);
    int count = this.count;
    // The count has no typed writer here: this header call for field 3 must directly precede the
    // raw writeInt.
    SafeParcelWriter.EPSCt7zQJfdRYnv7dvGf(parcel, 3, 4);
    parcel.writeInt(count);
    SafeParcelWriter.writeParcelable(parcel, 4, info, flags, false);
    SafeParcelWriter.finishObjectHeader(parcel, header);
  }
}
