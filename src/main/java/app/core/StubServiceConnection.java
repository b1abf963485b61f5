/*
 * Implements ServiceConnection together with the lkGmsXlkBCsKuIk7M7$BsRRX40BqnN8 interface and
 * holds no state. The query methods answer with fixed values: an empty scope set, an empty Feature
 * array, zero, false or null. N7nazCHiLLn and jAtptGc3KfYpxf3p return without acting. Every other
 * method, including both ServiceConnection callbacks, ends by throwing NullPointerException, so
 * any call to one of them fails.
 */
package app.core;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.lkGmsXlkBCsKuIk7M7$BsRRX40BqnN8;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;

public final class StubServiceConnection implements ServiceConnection, lkGmsXlkBCsKuIk7M7$BsRRX40BqnN8 {

    @Override
    public final Set<Scope> B7OTo4S3u5W9fSpseYZ0Gek() {
        // The shared empty set cannot be modified; adding to it throws
        // UnsupportedOperationException.
        return Collections.emptySet();
    }

    @RecentlyNonNull
    @Override
    public final Feature[] EPSCt7zQJfdRYnv7dvGf() {
        // A new zero-length array on each call, so callers can loop over it without a null check.
        return new Feature[0];
    }

    @Override
    public final void N7nazCHiLLn(final ClientSettings clientSettings, final Set<Scope> set) {
    }

    @Override
    public final void jAtptGc3KfYpxf3p(
            @RecentlyNonNull final com.google.android.gms.common.internal.lkGmsXlkBCsKuIk7M7$BsRRX40BqnN8 callbacks) {

    }

    @Override
    public final void onServiceDisconnected(@RecentlyNonNull final ComponentName componentName) {
        // throw null raises NullPointerException, so delivering this callback fails at once.
        throw null;
    }

    @RecentlyNonNull
    @Override
    public final String hduaQ1GUICE3BWtWTIr64bwP4Mo4p() {
        // requireNonNull on a literal null throws NullPointerException with the message "null
        // reference" before the next line runs.
        Objects.requireNonNull(null, "null reference");
        throw null;
    }

    @Override
    public final int JAxC9uSdV9jjZmGrSLskKh2jj52A() {
        return 0;
    }

    @Override
    public final void uh9Rgq0iwCv6OM8pafH(
            @RecentlyNonNull final com.google.android.gms.common.internal.lkGmsXlkBCsKuIk7M7$I2Ymrd6SJj1ZBps callbacks) {
        Thread.currentThread();
        throw null;
    }

    @Override
    public final boolean GfoNNpoQj67k1wW7fXT() {
        return false;
    }

    @Override
    public final boolean SQHNP7HQIQedZ2SYzYWw5x8mz3b8H() {
        Thread.currentThread();
        throw null;
    }

    @Override
    public final boolean qttoMAhkMwEv() {
        return false;
    }

    @Override
    public final void Lj4ceSQK2B62JtN1RC0kW7() {
        Thread.currentThread();
        throw null;
    }

    @Override
    public final void onServiceConnected(@RecentlyNonNull final ComponentName componentName,
            @RecentlyNonNull final IBinder binder) {
        // Same as the disconnect callback: connecting fails with NullPointerException before the
        // binder is looked at.
        throw null;
    }

    @Override
    public final boolean ZEuG2mb5Nsj1pUyFuF8Wn5() {
        Thread.currentThread();
        throw null;
    }

    @RecentlyNullable
    @Override
    public final String FTruXpgTTwcC0H() {
        // Returns null, as the annotation allows, so callers must handle a missing value.
        return null;
    }

    @Override
    public final void lB9xd4wdPRpNGiFDopRt(@RecentlyNonNull final String s) {
        Thread.currentThread();
        throw null;
    }
}
