package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Koin definition that hands out an instance that already exists: LauncherInitializer registers
 * itself with one of these, so every lookup of its type returns that same object. The scope and
 * parameters are not read.
 */
public final class InstanceProvider extends Lambda implements Function2 {
    public final Object instance;

    public InstanceProvider(Object instance) {
        super(2);
        this.instance = instance;
    }

    @Override
    public Object invoke(Object scope, Object parameters) {
        return this.instance;
    }
}
