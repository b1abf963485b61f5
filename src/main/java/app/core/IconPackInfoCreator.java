/*
 * Rebuilds a Feature from a Parcel in SafeParcel form: it reads the end position, walks field
 * headers until it gets there, keeps three known fields and builds the Feature from them.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class IconPackInfoCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int n) {
        return new Feature[n];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.qttoMAhkMwEv(parcel);
        // Defaults used when a field is absent: s is -1, v is 0 and api is null.
        long s = -1;
        int v = 0;
        String api = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of each header give the field id: 1 fills api, 2 fills v and 3 fills
            // s. Any other id is passed with its header to SafeParcelReader.
            int n2 = header & '\uffff';
            if (n2 != 1) {
                if (n2 != 2) {
                    if (n2 != 3) {
                        SafeParcelReader.Lj4ceSQK2B62JtN1RC0kW7(parcel, header);
                    } else {
                        s = SafeParcelReader.stl1SIVB62(parcel, header);
                    }
                }
                else {
                    v = SafeParcelReader.FTruXpgTTwcC0H(parcel, header);
                }
            }
            else {
                api = SafeParcelReader.B7OTo4S3u5W9fSpseYZ0Gek(parcel, header);
            }
        }
        SafeParcelReader.SQHNP7HQIQedZ2SYzYWw5x8mz3b8H(parcel, end);
        return new Feature(api, v, s);
    }
}
