/*
 * Rebuilds a Scope from a parcel by reading tagged fields up to the end position and passing the
 * version and uri to the Scope constructor; newArray serves the Parcelable framework's array
 * creation.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ScopeCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.qttoMAhkMwEv(parcel);
      int version = 0;
      String uri = null;

      // Field 1 fills version, field 2 fills uri, and any other field goes to
      // Lj4ceSQK2B62JtN1RC0kW7 with its header; absent fields leave version 0 and uri null.
      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // the low 16 bits of the header hold the field id
         int fieldId = 0xffff & header;
         if (fieldId != 1) {
            if (fieldId != 2) {
               SafeParcelReader.Lj4ceSQK2B62JtN1RC0kW7(parcel, header);
            } else {
               uri = SafeParcelReader.B7OTo4S3u5W9fSpseYZ0Gek(parcel, header);
            }
         } else {
            version = SafeParcelReader.FTruXpgTTwcC0H(parcel, header);
         }
      }

      SafeParcelReader.SQHNP7HQIQedZ2SYzYWw5x8mz3b8H(parcel, end);
      return new Scope(version, uri);
   }

   @Override
   public final Object[] newArray(int size) {
      return new Scope[size];
   }
}
