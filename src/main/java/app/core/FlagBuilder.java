package app.core;

import android.net.Uri;

/**
 * Builds typed flag holders bound to a given {@link Uri}.
 */
public final class FlagBuilder {

    /**
     * Create a new boolean flag.
     *
     * @param path         flag path
     * @param defaultValue default value
     * @return a BooleanFlag instance
     */
    public final com.google.android.gms.internal.measurement.wvF5cGvCAOop9xdid9ZiF<Boolean> booleanFlag(String path, boolean defaultValue){
        return new BooleanFlag(this, path, defaultValue);
    }

    /**
     * Create a new long flag.
     *
     * @param path flag path
     * @param defaultValue default value
     * @return a LongFlag instance
     */
    public final com.google.android.gms.internal.measurement.wvF5cGvCAOop9xdid9ZiF<Long> longFlag(String path, long defaultValue){
        return new LongFlag(this, path, defaultValue);
    }

    public final Uri uri;

    public FlagBuilder(Uri uri) {
        this.uri = uri;
    }

}
