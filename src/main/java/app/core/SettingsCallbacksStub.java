/*
 * Handles binder transactions for the settings-callbacks interface. It reads a SettingsResult from
 * the incoming parcel and passes the outcome to the task of the stored pendingCall. A status whose
 * N7nazCHiLLn is zero or less is delivered as a SettingsResponse. Otherwise the status is wrapped
 * in a ResolvableApiException when iygktiAoGTj() is true, or in a plain ApiException, and given to
 * bUcpRvbpAxJLD.
 */
package app.core;

import android.os.Parcel;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;

import java.util.Objects;

public abstract class SettingsCallbacksStub extends StubBinder implements RemoteServiceInterface {
    public SettingsCallbacksStub() {
        super("com.google.android.gms.location.internal.ISettingsCallbacks", 0);
    }

    @Override
    public final boolean handleTransaction(final int code, final Parcel source, final Parcel dest, final int flags) {
        // Only code 1 is handled; returning false leaves other codes unanswered here.
        if (code != 1)
            return false;

        final SettingsResult result = ParcelReader.readParcelable(source, SettingsResult.CREATOR);

        // This assumes every concrete subclass is a SettingsCallbacks; any other subclass throws
        // ClassCastException here.
        final SettingsCallbacks callbacks = (SettingsCallbacks) this;
        final PendingCall holder = callbacks.pendingCall;
        // A transaction with no pendingCall set throws NullPointerException before any task is
        // touched.
        Objects.requireNonNull(holder);

        final Status status = result.status;
        if (status.N7nazCHiLLn <= 0) {
            final CompletionSource completionSource = holder.completionSource;
            completionSource.task.PoYUdx8fpi8METAfw8v750J(new SettingsResponse(result));
        } else {
            ApiException exception;
            if (status.iygktiAoGTj()) {
                final CompletionSource completionSource = holder.completionSource;
                exception = new ResolvableApiException(status);
                completionSource.task.bUcpRvbpAxJLD(exception);
            } else {
                final CompletionSource completionSource = holder.completionSource;
                exception = new ApiException(status);
                completionSource.task.bUcpRvbpAxJLD(exception);
            }
        }
        // Because pendingCall is cleared, a second code-1 transaction fails at the null check
        // above.
        callbacks.pendingCall = null;
        return true;
    }
}
