/*
 * Holds an account name, three flags and a Context, and writes them as a parcel with numbered
 * fields 1 to 5. The constructor unwraps the incoming binder into a Context, and writeToParcel
 * wraps it again as a binder, so the object carries a plain Context between the two steps. CREATOR
 * supplies the reading side.
 */
package app.core;

import android.content.Context;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class ClientInfoParcel extends SafeParcelableBase {
    public static final Parcelable.Creator<ClientInfoParcel> CREATOR;
    public final Context context;
    public final boolean forced;
    public final String accountName;
    public final boolean primary;
    public final boolean secure;

    static {
        CREATOR = new ClientInfoParcelCreator();
    }

    public ClientInfoParcel(String accountName, boolean primary, boolean secure, IBinder context, boolean forced) {
        super();
        this.accountName = accountName;
        this.primary = primary;
        this.secure = secure;
        this.context = (Context) BinderObjectWrapper.unwrap(ObjectWrapperStub.asInterface(context));
        this.forced = forced;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The returned position marks the header and must be passed to finishObjectHeader after
        // every field is written.
        int j = ParcelWriter.beginObjectHeader(dest, 20293);
        ParcelWriter.writeString(dest, 1, accountName, false);
        boolean primary = this.primary;
        // Each boolean is written as a field header declaring 4 bytes, followed by an int: 1 for
        // true, 0 for false.
        ParcelWriter.writeHeader(dest, 2, 4);
        dest.writeInt(primary ? 1 : 0);
        boolean secure = this.secure;
        ParcelWriter.writeHeader(dest, 3, 4);
        dest.writeInt(secure ? 1 : 0);
        Context context = this.context;
        ParcelWriter.writeBinder(dest, 4, new BinderObjectWrapper<>(context), false);
        boolean forced = this.forced;
        ParcelWriter.writeHeader(dest, 5, 4);
        dest.writeInt(forced ? 1 : 0);
        ParcelWriter.finishObjectHeader(dest, j);
    }
}
