/*
 * Base for IInterface-typed clients that carry an account and a set of scopes taken from a
 * settings object. The constructor checks that both listeners are non-null, wraps them in adapter
 * objects and hands them to the superclass, along with a value derived from the context and
 * ApiAvailability.instance. It then keeps the account and the scope set for the accessors below.
 */
package com.google.android.gms.common.internal;

import android.accounts.Account;
import android.content.Context;
import android.os.IInterface;
import android.os.Looper;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import app.core.ApiAvailability;
import app.core.ConnectionListener;
import app.core.ResultListener;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;

public abstract class I2Ymrd6SJj1ZBps<T extends IInterface> extends lkGmsXlkBCsKuIk7M7<T>
        implements com.google.android.gms.common.api.lkGmsXlkBCsKuIk7M7$BsRRX40BqnN8 {

    public final Account LEQXW02YA4z0W4prET1Hx5R;
    public final Set<Scope> D1u9LZLzqjmtiYvyisuiW8Nh;

    public I2Ymrd6SJj1ZBps(@RecentlyNonNull Context context, @RecentlyNonNull Looper looper,
                               int clientId, @RecentlyNonNull dyJ12pdUCa6WZUAJse4KVufhlt settings,
                               @RecentlyNonNull ConnectionListener listener,
                               @RecentlyNonNull ResultListener failedListener)
    {
        // A null listener or failedListener throws NullPointerException with the message "null
        // reference" before the superclass constructor runs.
        super(context, looper, Ho177nb94TsroZO1beY3psskje.jAtptGc3KfYpxf3p(context),
                ApiAvailability.instance,
                clientId,
                new a8kXD1IAQ7CLyEFK6XNXL9N5QJV(Objects.requireNonNull(listener, "null reference")),
                new OER6GTgGZ9HPD5elQZl(Objects.requireNonNull(failedListener, "null reference")),
                settings.JAxC9uSdV9jjZmGrSLskKh2jj52A);
        this.LEQXW02YA4z0W4prET1Hx5R = settings.jAtptGc3KfYpxf3p;
        Set<Scope> scopes = settings.B7OTo4S3u5W9fSpseYZ0Gek;

        for (Scope scope : scopes)
            if (!scopes.contains(scope))
                throw new IllegalStateException("Expanding scopes is not permitted, use implied scopes instead");
        // The settings' own set is stored, not a copy, so both scope accessors return that same
        // object.
        this.D1u9LZLzqjmtiYvyisuiW8Nh = scopes;
    }

    // Inherited methods

    @Override
    public Set<Scope> B7OTo4S3u5W9fSpseYZ0Gek() {
        // Yields the stored scopes only while qttoMAhkMwEv() is true, and an immutable empty set
        // otherwise.
        return qttoMAhkMwEv() ? D1u9LZLzqjmtiYvyisuiW8Nh : Collections.emptySet();
    }

    @Override
    @RecentlyNonNull
    public final Set<Scope> VpOiz4figTu5mh5wcVGKqLckrt1() {
        return this.D1u9LZLzqjmtiYvyisuiW8Nh;
    }

    @Override
    @RecentlyNullable
    public final Account eR6Oof4dB4g0K2y3oW() {
        return this.LEQXW02YA4z0W4prET1Hx5R;
    }
}
