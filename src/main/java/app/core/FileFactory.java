/*
 * A Koin factory lambda that returns a newly built ModuleHolderTypeface, needing nothing from its
 * scope or parameters.
 */
package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Koin definition of the single ModuleHolderTypeface.
 */
public final class FileFactory extends Lambda implements Function2 {
    public static final FileFactory INSTANCE = new FileFactory();

    public FileFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        return new ModuleHolderTypeface();
    }
}
