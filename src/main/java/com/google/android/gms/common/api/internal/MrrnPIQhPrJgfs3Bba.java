/*
 * Telemetry callback that reports a finished task. It builds a MethodInvocation from the request
 * id, a pair of outcome codes and optional timing. It wraps that in a ProbeResult and sends it as
 * message 18 on the manager's handler. The static helper checks the telemetry options of one
 * connection. onComplete combines those with the global TelemetryConfigHolder settings, which can
 * stop the report or override sampling and the limit.
 */
package com.google.android.gms.common.api.internal;

import android.os.Handler;

import app.core.ConnectionResult;
import app.core.GoogleApi;
import app.core.MethodInvocation;
import app.core.ParcelableData;
import app.core.ProbeResult;
import app.core.Task;
import app.core.TelemetryCallback;
import core.TelemetryConfig;
import app.core.TelemetryConfigHolder;
import app.core.TelemetryOptions;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

/**
 * Once a task completes, sends its outcome together with the telemetry settings to the
 * manager's handler.
 */
public final class MrrnPIQhPrJgfs3Bba<T> implements TelemetryCallback<T> {

    public final dyJ12pdUCa6WZUAJse4KVufhlt qttoMAhkMwEv;
    public final int N7nazCHiLLn;
    public final GoogleApi<?> bUcpRvbpAxJLD;
    public final long PoYUdx8fpi8METAfw8v750J;

    public MrrnPIQhPrJgfs3Bba(dyJ12pdUCa6WZUAJse4KVufhlt manager, int requestId, GoogleApi<?> api, long durationMillis) {
        this.qttoMAhkMwEv = manager;
        this.N7nazCHiLLn = requestId;
        this.bUcpRvbpAxJLD = api;
        this.PoYUdx8fpi8METAfw8v750J = durationMillis;
    }

    /**
     * Returns the connection's telemetry options if they are enabled for the given id and the
     * entry is still below their limit, otherwise null.
     */
    public static TelemetryOptions jAtptGc3KfYpxf3p(dyJ12pdUCa6WZUAJse4KVufhlt$lkGmsXlkBCsKuIk7M7<?> apiInstance, int id) {
        // The cast expects the entry's client to be of that class; onComplete checks this with
        // instanceof before calling.
        ParcelableData connectionInfo = ((com.google.android.gms.common.internal.lkGmsXlkBCsKuIk7M7) apiInstance.ZEuG2mb5Nsj1pUyFuF8Wn5).vEg0oyiWkKv6eiNLVPJ9IYw;
        TelemetryOptions config = connectionInfo == null ? null : connectionInfo.info;
        if (config == null || !config.enabled) {
            return null;
        }
        int[] ids = config.featureIds;
        boolean found = false;
        // A null id list accepts every id. Otherwise the id must be in the list: with ids {3, 7},
        // id 7 passes and id 5 returns null.
        if (ids != null) {
            int length = ids.length;
            int index = 0;
            while (true) {
                if (index >= length) {
                    break;
                } else if (ids[index] == id) {
                    found = true;
                    break;
                } else {
                    index++;
                }
            }
            if (!found) {
                return null;
            }
        }
        // The entry's counter must stay below the limit. For example, a counter of 100 with a
        // limit of 100 returns null.
        if (apiInstance.uh9Rgq0iwCv6OM8pafH >= config.limit) {
            return null;
        }
        return config;
    }

    @Override
    public final void onComplete(Task<T> task) {
        // Nothing is reported unless the manager's check passes.
        if (!this.qttoMAhkMwEv.EPSCt7zQJfdRYnv7dvGf()) {
            return;
        }
        // Timing is kept only when a positive duration was given.
        boolean timed = this.PoYUdx8fpi8METAfw8v750J > 0L;

        TelemetryConfig telemetryConfig = TelemetryConfigHolder.getInstance().config;
        int flags;
        int source;
        int limit;
        if (telemetryConfig != null) {
            if (!telemetryConfig.enabled) {
                return;
            }
            // A global sampled flag of false turns off timing even when the duration is positive.
            timed &= telemetryConfig.sampled;
            flags = telemetryConfig.flags;
            limit = telemetryConfig.limit;
            source = telemetryConfig.source;
            dyJ12pdUCa6WZUAJse4KVufhlt$lkGmsXlkBCsKuIk7M7 registrationEntry = this.qttoMAhkMwEv.FTruXpgTTwcC0H.get(this.bUcpRvbpAxJLD);
            if (registrationEntry != null && registrationEntry.ZEuG2mb5Nsj1pUyFuF8Wn5.ZEuG2mb5Nsj1pUyFuF8Wn5()
                    && registrationEntry.ZEuG2mb5Nsj1pUyFuF8Wn5 instanceof com.google.android.gms.common.internal.lkGmsXlkBCsKuIk7M7) {
                TelemetryOptions options = jAtptGc3KfYpxf3p(registrationEntry, this.N7nazCHiLLn);
                // Null options mean the connection does not accept this id or is at its limit, so
                // the task is not reported.
                if (options == null) {
                    return;
                }
                // The connection's options replace the global sampling choice and limit, while
                // flags and source still come from the global config.
                if (options.sampled) {
                    timed = this.PoYUdx8fpi8METAfw8v750J > 0L;
                } else {
                    timed = false;
                }
                limit = options.limit;
            }
        } else {
            // With no global config, fixed defaults are used: flags 5000, source 0 and limit 100.
            flags = 5000;
            source = 0;
            limit = 100;
        }
        int statusCode;
        int errorCode;
        // The outcome code pairs are: success 0/0; canceled 100/-1; ApiException gives its status
        // code plus the connection error code, or -1; any other exception 101/-1.
        if (task.isSuccessful()) {
            statusCode = 0;
            errorCode = 0;
        } else if (task.isCanceled()) {
            statusCode = 100;
            errorCode = -1;
        } else {
            Exception exception = task.getException();
            if (exception instanceof ApiException) {
                Status status = ((ApiException) exception).qttoMAhkMwEv;
                statusCode = status.N7nazCHiLLn;
                ConnectionResult conn = status.iygktiAoGTj;
                errorCode = conn == null ? -1 : conn.errorCode;
            } else {
                statusCode = 101;
                errorCode = -1;
            }
        }
        long measuredMillis;
        long timestamp;
        // An untimed invocation carries zero for both the duration and the timestamp.
        if (timed) {
            measuredMillis = this.PoYUdx8fpi8METAfw8v750J;
            timestamp = System.currentTimeMillis();
        } else {
            measuredMillis = 0L;
            timestamp = 0L;
        }
        MethodInvocation invocation = new MethodInvocation(this.N7nazCHiLLn, statusCode, errorCode, measuredMillis, timestamp);
        Handler handler = this.qttoMAhkMwEv.qttoMAhkMwEv;
        // The invocation is wrapped with source, flags and limit, and sent to the manager's
        // handler as message 18.
        handler.sendMessage(handler.obtainMessage(18,
                new ProbeResult(invocation, source, flags, limit)));
    }
}
