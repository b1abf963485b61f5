/*
 * Rebuilds a LocationRequestSet from a parcel written in SafeParcel field format. createFromParcel
 * reads tagged fields until it reaches the bound returned by the first reader call. It keeps
 * fields with ids 1 and 5 through 14 in locals and then passes them all to the constructor. Fields
 * that never appear keep the defaults set before the loop.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.LocationRequest;

import java.util.List;

public final class RequestParcelCreator implements Parcelable.Creator {
   @Override
   public final Object[] newArray(int size) {
      // The array is typed as LocationRequestSet so that it can hold the objects createFromParcel
      // returns.
      return new LocationRequestSet[size];
   }

   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.qttoMAhkMwEv(parcel);
      // These are the defaults for missing fields. entries falls back to the shared default list,
      // longValue to Long.MAX_VALUE, the strings to null and the flags to false.
      List entries = LocationRequestSet.defaultList;
      LocationRequest request = null;
      long longValue = 9223372036854775807L;
      boolean flag7 = false;
      boolean flag8 = false;
      boolean flag9 = false;
      String text6 = null;
      boolean flag11 = false;
      boolean flag12 = false;
      String text10 = null;
      String text13 = null;

      // If the same id appears twice, the later value overwrites the earlier one.
      while (parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // the low 16 bits of the header hold the field id
         switch (65535 & header) {
            case 1:
               request = SafeParcelReader.ZEuG2mb5Nsj1pUyFuF8Wn5(parcel, header, LocationRequest.CREATOR);
               break;
            case 2:
            case 3:
            case 4:
            // Ids 2, 3, 4 and any unknown id all go to this one reader call, and none of their
            // values is stored.
            default:
               SafeParcelReader.Lj4ceSQK2B62JtN1RC0kW7(parcel, header);
               break;
            case 5:
               entries = SafeParcelReader.JAxC9uSdV9jjZmGrSLskKh2jj52A(parcel, header, RequestEntry.CREATOR);
               break;
            case 6:
               text6 = SafeParcelReader.B7OTo4S3u5W9fSpseYZ0Gek(parcel, header);
               break;
            case 7:
               flag7 = SafeParcelReader.EPSCt7zQJfdRYnv7dvGf(parcel, header);
               break;
            case 8:
               flag8 = SafeParcelReader.EPSCt7zQJfdRYnv7dvGf(parcel, header);
               break;
            case 9:
               flag9 = SafeParcelReader.EPSCt7zQJfdRYnv7dvGf(parcel, header);
               break;
            case 10:
               text10 = SafeParcelReader.B7OTo4S3u5W9fSpseYZ0Gek(parcel, header);
               break;
            case 11:
               flag11 = SafeParcelReader.EPSCt7zQJfdRYnv7dvGf(parcel, header);
               break;
            case 12:
               flag12 = SafeParcelReader.EPSCt7zQJfdRYnv7dvGf(parcel, header);
               break;
            case 13:
               text13 = SafeParcelReader.B7OTo4S3u5W9fSpseYZ0Gek(parcel, header);
               break;
            case 14:
               longValue = SafeParcelReader.stl1SIVB62(parcel, header);
         }
      }

      // Receives the same end value once the loop has stopped at or past it, before the object is
      // built.
      SafeParcelReader.SQHNP7HQIQedZ2SYzYWw5x8mz3b8H(parcel, end);
      return new LocationRequestSet(request, entries, text6, flag7, flag8, flag9, text10, flag11, flag12, text13, longValue);
   }
}
