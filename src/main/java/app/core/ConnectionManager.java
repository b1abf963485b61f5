/*
 * Drives a Google Play services API client connection. It keeps the context, handler and client
 * settings, plus the scopes read from those settings, and takes its client builder from the static
 * clientBuilder at construction. Its three callbacks route events: the int-argument one calls
 * connect on apiClient again, the ConnectionResult one forwards the result to callbacks, and the
 * Bundle one passes this manager to apiClient.onConnected. Neither apiClient nor callbacks is set
 * here, so both must be assigned before any callback fires.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.common.api.I2Ymrd6SJj1ZBps$dyJ12pdUCa6WZUAJse4KVufhlt;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.internal.dyJ12pdUCa6WZUAJse4KVufhlt$I2Ymrd6SJj1ZBps;

import java.util.Set;

public final class ConnectionManager extends AbstractConnectionManager
        implements com.google.android.gms.common.api.I2Ymrd6SJj1ZBps$lkGmsXlkBCsKuIk7M7,
        I2Ymrd6SJj1ZBps$dyJ12pdUCa6WZUAJse4KVufhlt {
    /**
     * Shared default; each constructor copies the current value into its own builder, so
     * reassigning it affects only managers built later.
     */
    public static com.google.android.gms.common.api.lkGmsXlkBCsKuIk7M7$lkGmsXlkBCsKuIk7M7<? extends ApiClient, ApiOptions> clientBuilder = DefaultBuilders.builder;
    public ApiClient apiClient;
    public ConnectionResultHandler callbacks;
    public final Context context;
    public final Handler handler;
    public com.google.android.gms.common.internal.dyJ12pdUCa6WZUAJse4KVufhlt clientSettings;
    public Set<Scope> scopes;
    public final com.google.android.gms.common.api.lkGmsXlkBCsKuIk7M7$lkGmsXlkBCsKuIk7M7<? extends ApiClient, ApiOptions> builder;

    public ConnectionManager(Context context, Handler handler,
            com.google.android.gms.common.internal.dyJ12pdUCa6WZUAJse4KVufhlt settings) {
        com.google.android.gms.common.api.lkGmsXlkBCsKuIk7M7$lkGmsXlkBCsKuIk7M7<? extends ApiClient, ApiOptions> builder2 = clientBuilder;
        this.context = context;
        this.handler = handler;
        this.clientSettings = settings;
        // Scopes are copied from the settings once here and are not updated if the settings object
        // changes.
        this.scopes = settings.ZEuG2mb5Nsj1pUyFuF8Wn5;
        this.builder = builder2;
    }

    @Override
    public final void JAxC9uSdV9jjZmGrSLskKh2jj52A(int cause) {
        this.apiClient.connect();
    }

    /**
     * The callbacks object must implement the cast interface, or this throws ClassCastException.
     */
    @Override
    public final void SQHNP7HQIQedZ2SYzYWw5x8mz3b8H(ConnectionResult result) {
        ((dyJ12pdUCa6WZUAJse4KVufhlt$I2Ymrd6SJj1ZBps) this.callbacks).ZEuG2mb5Nsj1pUyFuF8Wn5(result);
    }

    @Override
    public final void stl1SIVB62(Bundle connectionHint) {
        this.apiClient.onConnected(this);
    }
}
