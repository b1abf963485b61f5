/*
 * Runnable that finishes a connection attempt once its result is known. It first looks up the
 * registration's entry in the manager's map. If the attempt succeeded, it marks the registration.
 * It then either hands the stored callback to the client, when the client's qttoMAhkMwEv check is
 * true, or calls the client's N7nazCHiLLn with null and its B7OTo4S3u5W9fSpseYZ0Gek value. If the
 * attempt failed, the result goes to the entry.
 */
package com.google.android.gms.common.api.internal;

import core.ClientCallback;
import app.core.ConnectionResult;

import com.google.android.gms.common.api.lkGmsXlkBCsKuIk7M7$BsRRX40BqnN8;

/**
 * Continues a connection once its result is known: on success the client is connected,
 * otherwise the failure is passed to the registered entry.
 */
public final class IRHO48wbA1crlQkHFAojmYj implements Runnable {

    public final dyJ12pdUCa6WZUAJse4KVufhlt$I2Ymrd6SJj1ZBps N7nazCHiLLn;
    public final ConnectionResult qttoMAhkMwEv;

    public IRHO48wbA1crlQkHFAojmYj(dyJ12pdUCa6WZUAJse4KVufhlt$I2Ymrd6SJj1ZBps registration, ConnectionResult result) {
        this.N7nazCHiLLn = registration;
        this.qttoMAhkMwEv = result;
    }

    @Override
    public final void run() {
        dyJ12pdUCa6WZUAJse4KVufhlt$I2Ymrd6SJj1ZBps conn = this.N7nazCHiLLn;
        dyJ12pdUCa6WZUAJse4KVufhlt$lkGmsXlkBCsKuIk7M7 registrationEntry = conn.val$JAxC9uSdV9jjZmGrSLskKh2jj52A.FTruXpgTTwcC0H.get(conn.ZEuG2mb5Nsj1pUyFuF8Wn5);
        if (registrationEntry == null) {
            // With no entry there is nothing to report to, so the result is dropped.
            return;
        }
        if (this.qttoMAhkMwEv.isSuccess()) {
            this.N7nazCHiLLn.GfoNNpoQj67k1wW7fXT = true;
            if (this.N7nazCHiLLn.jAtptGc3KfYpxf3p.qttoMAhkMwEv()) {
                dyJ12pdUCa6WZUAJse4KVufhlt$I2Ymrd6SJj1ZBps registration = this.N7nazCHiLLn;
                if (registration.GfoNNpoQj67k1wW7fXT) {
                    ClientCallback callback = registration.B7OTo4S3u5W9fSpseYZ0Gek;
                    if (callback != null) {
                        // The callback is passed only when one was stored; a null callback skips
                        // this step silently.
                        registration.jAtptGc3KfYpxf3p.N7nazCHiLLn(callback, registration.lB9xd4wdPRpNGiFDopRt);
                    }
                }
            } else {
                try {
                    lkGmsXlkBCsKuIk7M7$BsRRX40BqnN8 client = this.N7nazCHiLLn.jAtptGc3KfYpxf3p;
                    client.N7nazCHiLLn(null, client.B7OTo4S3u5W9fSpseYZ0Gek());
                } catch (SecurityException e) {
                    // If the call throws a SecurityException, the client is disconnected with a
                    // message.
                    this.N7nazCHiLLn.jAtptGc3KfYpxf3p.lB9xd4wdPRpNGiFDopRt("Failed to get service from broker.");
                    // The entry then gets a new ConnectionResult with code 10, not the successful
                    // result this runnable holds.
                    registrationEntry.lB9xd4wdPRpNGiFDopRt(new ConnectionResult(10), null);
                }
            }
        } else {
            registrationEntry.lB9xd4wdPRpNGiFDopRt(this.qttoMAhkMwEv, null);
        }
    }
}
