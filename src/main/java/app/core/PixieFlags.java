/*
 * Exposes one boolean flag from the measurement package's flag source, with a default of false.
 * isEnabled reads the flag's current value on each call, and isAvailable always reports true.
 */
package app.core;

import com.google.android.gms.internal.measurement.wvF5cGvCAOop9xdid9ZiF;

public final class PixieFlags implements FlagProvider {
    public static final wvF5cGvCAOop9xdid9ZiF<Boolean> pixieEesFlag;

    static {
        UriFlagFactory factory = new UriFlagFactory(PackageFlagSource.forPackage("com.google.android.gms.measurement"));
        wvF5cGvCAOop9xdid9ZiF<Boolean> booleanFlag = factory.booleanFlag("measurement.module.pixie.ees", false);
        pixieEesFlag = booleanFlag;
    }

    @Override
    public final boolean isEnabled() {
        return pixieEesFlag.B7OTo4S3u5W9fSpseYZ0Gek().booleanValue();
    }

    @Override
    public final boolean isAvailable() {
        return true;
    }
}
