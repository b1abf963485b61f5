/*
 * Factory override that builds a LocationApiClient from the given context, looper, callbacks,
 * failure listener and client settings. It always names the client "locationServices".
 */
package app.core;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.I2Ymrd6SJj1ZBps$dyJ12pdUCa6WZUAJse4KVufhlt;
import com.google.android.gms.common.api.lkGmsXlkBCsKuIk7M7$BsRRX40BqnN8;
import com.google.android.gms.common.api.lkGmsXlkBCsKuIk7M7$I2Ymrd6SJj1ZBps$I2Ymrd6SJj1ZBps;

public final class LocationClientBuilder
        extends com.google.android.gms.common.api.lkGmsXlkBCsKuIk7M7$lkGmsXlkBCsKuIk7M7<LocationApiClient, lkGmsXlkBCsKuIk7M7$I2Ymrd6SJj1ZBps$I2Ymrd6SJj1ZBps> {
    @Override
    public final lkGmsXlkBCsKuIk7M7$BsRRX40BqnN8 ZEuG2mb5Nsj1pUyFuF8Wn5(Context context, Looper looper,
            com.google.android.gms.common.internal.dyJ12pdUCa6WZUAJse4KVufhlt clientSettings, Object options,
            com.google.android.gms.common.api.I2Ymrd6SJj1ZBps$lkGmsXlkBCsKuIk7M7 connectionCallbacks,
            I2Ymrd6SJj1ZBps$dyJ12pdUCa6WZUAJse4KVufhlt failureListener) {
        // This cast throws ClassCastException if options is of any other type, while null passes.
        // The cast value is not handed to the client.
        com.google.android.gms.common.api.lkGmsXlkBCsKuIk7M7$I2Ymrd6SJj1ZBps apiOptions = (lkGmsXlkBCsKuIk7M7$I2Ymrd6SJj1ZBps$I2Ymrd6SJj1ZBps) options;
        // The arguments go in a different order from the parameter list: callbacks and failure
        // listener come before the client settings.
        return new LocationApiClient(
                context,
                looper,
                connectionCallbacks,
                failureListener,
                "locationServices",
                clientSettings
        );
    }
}
